/*
 * Handles the response of an ad-by-position request for one fixed position. It takes the first two
 * ads' ids, hands them to AdManager, inflates the AdLayout given at construction with them, and
 * reports success or failure under the actionParam "preInitAdBig". It keeps no state besides the
 * layout and the position, and it ignores the subscription handle and completion.
 */
package app.newsdetail.support

import android.os.Build
import androidx.concurrent.futures.RxSchedulingHelpers
import androidx.core.os.ReportHelpers
import com.fentedex.common.data.BaseResponse
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.common.utils.ConnectivityMonitor
import com.fentedex.news.data.ListArticle
import com.galviza.ad.AdLayout
import com.galviza.ad.AdManager
import io.reactivex.disposables.Disposable
import io.reactivex.Observer

class AdResponseObserver(private val layout: AdLayout) : Observer<BaseResponse<List<ListArticle.Ad>>> {

    /**
     * This fixed position is sent only as the report referrer; it plays no part in making the
     * request.
     */
    private val position = "microblogDetailImageContentAd"

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(response: BaseResponse<List<ListArticle.Ad>>) {

        //获取广告id
        val list = response.data
        // A null data list or one with fewer than two ads gives null ids, which still reach
        // concat, checkId and inflate.
        val ad1 = list?.getOrNull(0)
        val ad2 = list?.getOrNull(1)

        val adId1 = ad1?.advertisingId
        val adId2 = ad2?.advertisingId
        val id = RxSchedulingHelpers.concat(adId1, adId2)

        AdManager.holder.firstProLoad()

        AdManager.checkId(id)

        //预加载广告
        layout.inflate(id)

        val builder = Report.Builder()
        builder.systemVersion = ConnectivityMonitor.getInstance().networkType
        builder.followTopics = CollectionUtils.followTopics()
        builder.deviceModel = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT
        builder.progress = "getAd_byPos_request"
        builder.referrer = position
        builder.actionParam = "preInitAdBig"
        builder.action = "request_success"
        ReportHelpers.submit(builder)
    }

    override fun onError(e: Throwable) {
        // The throwable itself is not reported.
        val builder = Report.Builder()
        builder.systemVersion = ConnectivityMonitor.getInstance().networkType
        builder.followTopics = CollectionUtils.followTopics()
        builder.deviceModel = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT
        builder.progress = "getAd_byPos_request"
        builder.referrer = position
        builder.actionParam = "preInitAdBig"
        builder.action = "request_failed"
        ReportUtils.submitReport(builder.build())
    }

    override fun onComplete() {}
}

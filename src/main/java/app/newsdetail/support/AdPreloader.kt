/*
 * Starts the preloading of a position's ads: the ids of the first two ads of a list go to
 * AdManager, and loadNineAdLayout fetches that list from the server by ad position, then inflates
 * a NineTwoNineAdLayout with the result. applyAdIds does only the id step, for a list that is
 * already at hand. Each request is reported three ways under the same progress, referrer and
 * actionParam: "sendRequest" before it goes out, then "request_failed" or "request_success". In
 * both paths firstProLoad, checkId and inflate run in that order.
 */
package app.newsdetail.support

import android.content.Context
import android.os.Build
import androidx.concurrent.futures.RxSchedulingHelpers
import androidx.core.os.ReportHelpers
import com.fentedex.common.data.BaseResponse
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.common.utils.ConnectivityMonitor
import com.fentedex.common.utils.RxExecutors
import com.fentedex.news.data.ListArticle
import com.fentedex.news.network.ApiService
import com.galviza.ad.AdManager
import com.galviza.ad.NineTwoNineAdLayout
import io.reactivex.disposables.Disposable
import io.reactivex.Observer

 object AdPreloader {

    @JvmStatic
    fun applyAdIds(list: List<ListArticle.Ad>?) {
        // getOrNull gives null for a null list or a missing index, so a one-ad list yields adId2 =
        // null and an empty list two null ids; both are still passed on to concat.
        val ad1 = list?.getOrNull(0)
        val ad2 = list?.getOrNull(1)

        val adId1 = ad1?.advertisingId
        val adId2 = ad2?.advertisingId
        val id = RxSchedulingHelpers.concat(adId1, adId2)

        AdManager.holder.firstProLoad()

        AdManager.checkId(id)

    }

    @JvmStatic
    fun loadNineAdLayout(
        context: Context,
        adPosition: String?,
        listener: NineTwoNineAdLayout.OnAdClickListener?
    ): NineTwoNineAdLayout {
        // The layout is returned before the request ends; it is only inflated later in onNext, and
        // inflate is never called on it if the request fails.
        val adLayout = NineTwoNineAdLayout(context)

        adLayout.setAdLoadListenerNine(listener)

        val builder = Report.Builder()
        // systemVersion holds the current network type, and deviceModel is brand, model and SDK
        // level joined by underscores, so brand "B" and model "M" on SDK 33 give "B_M_33".
        builder.systemVersion = ConnectivityMonitor.getInstance().networkType
        builder.followTopics = CollectionUtils.followTopics()
        builder.deviceModel = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT
        builder.progress = "getAd_byPos_request"
        builder.referrer = adPosition
        builder.actionParam = "preInitAd"
        builder.action = "sendRequest"
        ReportUtils.submitReport(Report(builder))

        val request = ApiClient.createService(ApiService::class.java)
            .requestAdByPos(adPosition)
        val executor = RxExecutors.executor
        RxSchedulingHelpers.ioToMain(request)
            .subscribe(object : Observer<BaseResponse<List<ListArticle.Ad>>> {
                override fun onSubscribe(d: Disposable) {}

                // The throwable is not read; only the failure and its position are reported.
                override fun onError(e: Throwable) {
                    val errorBuilder = Report.Builder()
                    errorBuilder.systemVersion = ConnectivityMonitor.getInstance().networkType
                    errorBuilder.followTopics = CollectionUtils.followTopics()
                    errorBuilder.deviceModel = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT
                    errorBuilder.progress = "getAd_byPos_request"
                    errorBuilder.referrer = adPosition
                    errorBuilder.actionParam = "preInitAd"
                    errorBuilder.action = "request_failed"
                    ReportUtils.submitReport(errorBuilder.build())
                }

                override fun onNext(response: BaseResponse<List<ListArticle.Ad>>) {
                    //获取广告id
                    val list = response.data
                    val ad1 = list?.getOrNull(0)
                    val ad2 = list?.getOrNull(1)

                    val adId1 = ad1?.advertisingId
                    val adId2 = ad2?.advertisingId
                    // These are the same id steps as applyAdIds, run on the response's data.
                    val id = RxSchedulingHelpers.concat(adId1, adId2)

                    AdManager.holder.firstProLoad()

                    AdManager.checkId(id)

                    //预加载广告
                    adLayout.inflate(id)

                    val successBuilder = Report.Builder()
                    successBuilder.systemVersion = ConnectivityMonitor.getInstance().networkType
                    successBuilder.followTopics = CollectionUtils.followTopics()
                    successBuilder.deviceModel = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT
                    successBuilder.progress = "getAd_byPos_request"
                    successBuilder.referrer = adPosition
                    successBuilder.actionParam = "preInitAd"
                    successBuilder.action = "request_success"
                    ReportHelpers.submit(successBuilder)
                }

                override fun onComplete() {}
            })

        return adLayout
    }
}

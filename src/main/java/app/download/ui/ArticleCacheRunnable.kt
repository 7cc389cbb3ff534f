/*
 * Bundles three small background jobs behind one Runnable, and run() picks one by kind. They are a
 * single-item refresh in the download center adapter, caching a pushed article string under its
 * parsed id, and saving a tribe record to the local database before notifying a listener. The
 * first and second fields carry each job's inputs untyped, and every branch casts them. Whoever
 * builds the object must pair kind with matching objects, or run() throws ClassCastException.
 */
package app.download.ui

import android.text.TextUtils
import app.download.model.DownloadRecord
import app.push2.NoInternetPushCache
import com.fentedex.common.BaseApp
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.news.data.DBManager
import com.fentedex.news.data.ListArticle
import com.fentedex.news.download.common.DownloadCenterActivity
import com.fentedex.news.fcm.ListArticleTypeToken
import com.fentedex.news.fcm.NotifyDataManager
import com.fentedex.news.tribe.TribeBatchHelper
import com.fentedex.news.tribe.data.TribeInfo
import com.google.gson.Gson

class ArticleCacheRunnable : Runnable {
    // kind selects which of the bundled tasks run() performs
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun run() {
        when (kind) {
            0 -> {
                val docId = first as DownloadCenterActivity
                val diffResult = second as DownloadRecord
                // Refreshes the record with a one-element payload list holding 19 rather than a
                // null payload, which the null-payload refresh in NotifyRunnable kind 0 passes
                // instead.
                docId.taskAdapter.updateItem(diffResult, CollectionUtils.singletonList(19))
            }
            1 -> {
                val receiver = first as NotifyDataManager
                val articleStr = second as String
                // Malformed JSON yields null instead of an exception, so nothing is cached for it.
                val articleRecord = try {
                    Gson().fromJson<ListArticle>(articleStr, ListArticleTypeToken().type)
                } catch (unused: Exception) {
                    null
                }
                // Only articles with a non-empty id are cached, and the raw JSON string, not the
                // parsed object, is stored under that id.
                if (articleRecord != null && !TextUtils.isEmpty(articleRecord.id)) {
                    NoInternetPushCache.put(articleRecord.id, articleStr)
                }
            }
            else -> {
                val tribeInfo = first as TribeInfo
                val listener = second as TribeBatchHelper.OnFinishListener?
                tribeInfo.lastPost = tribeInfo.posts
                // lastPost was copied from posts just above, so the inserted row carries both
                // equal. The listener runs only after the insert returns, on the same thread that
                // runs this Runnable.
                DBManager.getInstance(BaseApp.getAppContext()).myTribeDao().insert(tribeInfo)
                if (listener != null) {
                    listener.onFinish()
                }
            }
        }
    }
}

/*
 * Runnable whose type code picks one of four actions on target. Type 0 refreshes the float ball's
 * task count, type 1 reveals the comment view of a push news detail screen, and any other type
 * calls c on the target. Type 2 is an offline caching pass: it walks uncached articles up to the
 * free capacity, fetches missing bodies with a synchronous call that blocks the running thread,
 * marks articles cached, preloads their images into Glide's disk cache, and starts video preloads.
 * If any article in range was dropped, it enqueues a retry worker.
 */
package app.floating

import android.text.TextUtils
import android.util.Log
import android.view.View
import app.fame.ActivityActionRunnable
import app.media.preload.OfflineDownloadTask
import app.media.preload.PreloadManager
import com.fentedex.common.BaseApp
import com.fentedex.common.network.ApiClient
import com.fentedex.common.utils.AppExecutors
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.news.data.ListArticle
import com.fentedex.news.data.ListOfflineArticle
import com.fentedex.news.data.ListOfflineRepository
import com.fentedex.news.network.ApiService
import com.fentedex.news.newsdetail.push.PushNewsDetailActivity
import com.fentedex.news.offline.ImageLoadListener
import com.fentedex.news.offline.OfflineCapacity
import com.fentedex.news.offline.OfflineDownloadManager
import com.fentedex.news.offline.OfflineExtractorsFactory
import com.fentedex.news.offline.OfflineRetryWorker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.m1_2

class OfflineTask(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val controller = target as FloatBallController
                controller.updateCount()
            }
            1 -> {
                val activity = target as PushNewsDetailActivity
                activity.pushBinding.progressBar.visibility = View.GONE
                activity.pushBinding.commentView.visibility = View.VISIBLE
                // Runs code 4 on the same activity 5000 ms after the comments are shown.
                ThreadUtils.postToMainDelayed(ActivityActionRunnable(activity, 4), 5 * 1000L)
            }
            2 -> {
                val unCachedArticles =
                    ListOfflineRepository.get(BaseApp.getAppContext()).unCachedArticles
                val cachedCount =
                    ListOfflineRepository.get(BaseApp.getAppContext()).cachedCount
                // Free slots left: with capacity 20 and 17 cached, remaining is 3, so at most 3
                // articles are handled; zero or less skips the loop.
                val remaining = OfflineCapacity.getCapacity() - cachedCount
                var allCached = true
                var index = 0
                while (index < unCachedArticles.size && index < remaining) {
                    val offlineArticle = unCachedArticles[index]
                    // Set to null whenever the entry is dropped; a null here at the end of the
                    // loop body marks the pass as not fully cached.
                    var article: ListOfflineArticle? = offlineArticle
                    val mArticle: ListArticle? = offlineArticle.article
                    // Entries without article data are dropped. Retryable types are kept as they
                    // are, skippable types only if a body exists or can be fetched, and every
                    // other type is dropped.
                    if (mArticle == null) {
                        article = null
                    } else if (!OfflineDownloadManager.isRetryableCode(mArticle.type)) {
                        if (OfflineDownloadManager.isSkippableCode(mArticle.type)) {
                            // An empty body is fetched with the "offline" flag; only a successful
                            // response with bizCode 10000 and non-null data stores the body.
                            if (TextUtils.isEmpty(mArticle.body)) {
                                var saved = false
                                val arSingleArticle = ApiClient.createService(ApiService::class.java)
                                    .getArticleDetail(mArticle.id, "offline")
                                try {
                                    val response = arSingleArticle.execute()
                                    if (response.isSuccessful && response.body() != null && response.body()!!
                                            .bizCode == 10000
                                    ) {
                                        val data = response.body()!!
                                            .data
                                        if (data != null) {
                                            offlineArticle.article.body = data.body
                                            ListOfflineRepository.get(BaseApp.getAppContext()).save(
                                                offlineArticle
                                            )
                                            saved = true
                                        }
                                    }
                                } catch (e: Exception) {
                                    // A network or parsing failure is logged and counts as not
                                    // saved.
                                    Log.e(
                                        "offline",
                                        Log.getStackTraceString(e)
                                    )
                                }
                                // On any fetch failure the entry is also deleted from the
                                // repository, not just skipped.
                                if (!saved) {
                                    ListOfflineRepository.get(BaseApp.getAppContext()).delete(offlineArticle.id)
                                    article = null
                                }
                            }
                        } else {
                            article = null
                        }
                    }
                    if (article != null) {
                        if (article.article != null) {
                            val cacheArticle = article.article
                            val list = ArrayList<String>()
                            val microblogVOS = cacheArticle.microblogVOS
                            // Retryable types with one micro blog give its thumbnail, webp and
                            // link image; several blogs give each blog's thumbnail; skippable
                            // types give all imgUrls.
                            if (OfflineDownloadManager.isRetryableCode(cacheArticle.type) && microblogVOS != null) {
                                if (microblogVOS.size == 1 && cacheArticle.microblogVOS[0] != null) {
                                    val blog = cacheArticle.microblogVOS[0]
                                    if (!TextUtils.isEmpty(blog.thumbnail)) {
                                        list.add(blog.thumbnail)
                                    }
                                    if (!TextUtils.isEmpty(blog.webpUrl)) {
                                        list.add(blog.webpUrl)
                                    }
                                    if (!TextUtils.isEmpty(blog.linkImage)) {
                                        list.add(blog.linkImage)
                                    }
                                } else if (cacheArticle.microblogVOS.size > 1) {
                                    for (blog in cacheArticle.microblogVOS) {
                                        if (blog == null || TextUtils.isEmpty(blog.thumbnail)) {
                                            continue
                                        }
                                        list.add(blog.thumbnail)
                                    }
                                }
                            } else if (OfflineDownloadManager.isSkippableCode(cacheArticle.type)) {
                                val imgUrls = cacheArticle.imgUrls
                                if (imgUrls != null) {
                                    list.addAll(imgUrls)
                                }
                            }
                            val publisher = cacheArticle.publisher
                            // The author logo is added for any type that reached this point.
                            if (publisher != null && !TextUtils.isEmpty(publisher.authorLogo)) {
                                list.add(cacheArticle.publisher.authorLogo)
                            }
                            // The entry is saved as cached before any image request runs, and each
                            // request reports to an ImageLoadListener built for this article.
                            article.setCached(true)
                            ListOfflineRepository.get(BaseApp.getAppContext()).save(article)
                            for (s in list) {
                                // Source data is kept on disk and the memory cache is skipped, so
                                // the pass fills the disk cache without holding images in memory.
                                Glide.with(BaseApp.getAppContext()).load(s)
                                    .listener(ImageLoadListener(article) as com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .skipMemoryCache(true)
                                    .preload()
                            }
                        }
                        // Articles of type 16 also get their first micro blog's origin URL preloaded
                        val videoArticle = article.article
                        if (videoArticle != null && videoArticle.type == 16) {
                            val blogs = videoArticle.microblogVOS
                            if (blogs != null && !blogs.isEmpty()) {
                                val blog = blogs[0]
                                if (blog != null) {
                                    val preloadManager = PreloadManager.getInstance()
                                    val id = videoArticle.id
                                    val originUrl = blog.originUrl
                                    val callback = OfflineExtractorsFactory()
                                    // A blank origin URL skips the preload; otherwise it runs on
                                    // the AppExecutors pool rather than on this thread.
                                    if (!TextUtils.isEmpty(originUrl)) {
                                        AppExecutors.getInstance().execute(
                                            OfflineDownloadTask(preloadManager, originUrl, id, callback)
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // A missing article, a wrong type or a failed fetch all mark the pass as
                        // incomplete.
                        allCached = false
                    }
                    index++
                }
                if (!allCached) {
                    // One retry is enqueued per pass, however many entries were dropped.
                    OfflineRetryWorker.enqueue()
                }
            }
            else -> {
                val exoTarget = target as m1_2
                exoTarget.c()
            }
        }
    }
}

package app.history

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.fentedex.news.config.Config
import app.model.event.ArticleDetailEvent
import com.fentedex.common.network.ApiClient
import com.fentedex.common.utils.EmailUtils
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.data.ListArticle
import com.fentedex.news.data.MicroBlog
import com.fentedex.news.fcm.ArticleIdObserver
import com.fentedex.news.network.ApiService

object AppUtils {
    /**
     * Overwritten by every link that handleDeepLink handles and never cleared here.
     */
    @JvmField
    var currentArticle: ListArticle? = null

    /**
     * 处理push点击后打开的 morebuzz:// 链接，只处理from为push、ongoing或debug的
     * news_article_detail 和 micro_blog_detail（非视频）两种跳转。
     * @param handOff 要处理的uri
     * @param args 附带的title、pic等字段
     * @param isMain 为false时不处理
     *
     * @return 是否已处理
     */
    fun handleDeepLink(handOff: Uri, args: Bundle?, isMain: Boolean): Boolean {
        // Returns before the Uri is parsed, so nothing is stored, posted or logged.
        if (!isMain) {
            return false
        }

        return if (TextUtils.equals("morebuzz", handOff.scheme)) {
            // A morebuzz link with no host cannot pick a target and is not handled.
            val api = handOff.host ?: return false
            val params = EmailUtils.getQueryParams(handOff)
            val from = params["from"]
            // A missing from value or any other value skips to the false at the end without
            // logging.
            if (
                TextUtils.equals(from, "push")
                || TextUtils.equals(from, "ongoing")
                || TextUtils.equals(from, "debug")
            ) {
                val id = params["id"]
                var listArticle: ListArticle? = null
                when (api) {
                    "news_article_detail" -> {
                        // 从缓存中找，不存在则创建
                        listArticle = Config.findArticle(id)
                        if (listArticle == null) {
                            listArticle = ListArticle()
                            listArticle.id = id
                            // A new news article gets showStyle 7 and a micro blog gets 5, so a
                            // placeholder never fails the showStyle check further down.
                            listArticle.showStyle = 7
                            if (args != null) {
                                // 先使用push附带的标题和图片
                                listArticle.title = args.getString("title")
                                val pic = args.getString("pic")
                                if (!TextUtils.isEmpty(pic)) {
                                    listArticle.imgUrls = arrayListOf(pic)
                                }
                            }
                        }
                        // Set again outside the null check, so an article found in the cache also
                        // opens with showStyle 7.
                        listArticle.showStyle = 7
                    }
                    "micro_blog_detail" -> {
                        // A video micro blog (isVideo=true) leaves listArticle null, is logged as
                        // null and returns false.
                        if (!TextUtils.equals(params["isVideo"], "true")) {
                            listArticle = Config.findArticle(id)
                            if (listArticle == null) {
                                listArticle = ListArticle()
                                listArticle.id = id
                                listArticle.showStyle = 5
                                args?.apply {
                                    listArticle.title = getString("title")
                                    val pic = getString("pic")
                                    if (!TextUtils.isEmpty(pic)) {
                                        // The single pic URL fills all four image fields of one
                                        // MicroBlog.
                                        listArticle.microblogVOS = arrayListOf(MicroBlog().apply {
                                            fuzzyUrl = pic
                                            linkImage = pic
                                            thumbnail = pic
                                            webpUrl = pic
                                        })
                                    }
                                }
                            }
                        }
                    }
                }
                if (listArticle != null) {
                    // Only a cached micro blog can reach here with showStyle 0, because news
                    // articles are forced to 7 and placeholders get 5 or 7.
                    if (listArticle.showStyle != 0) {
                        currentArticle = listArticle
                        RxEventBus.Holder.INSTANCE.post(ArticleDetailEvent())
                        val articleId = listArticle.id
                        // 刷新本地数据
                        val currentArticle = this.currentArticle
                        if (currentArticle != null && TextUtils.equals(articleId, currentArticle.id)) {
                            // Requests the article's content so the local copy is refreshed;
                            // ArticleIdObserver receives the result together with articleId.
                            androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(ApiClient.create(ApiService::class.java).getContentStatic(articleId))
                                .subscribe(ArticleIdObserver(articleId))
                        }
                        return true
                    } else {
                        Log.e("f", "listArticle has no showStyle")
                    }
                } else {
                    Log.e("f", "listArticle is null")
                }
            }
            // Reached when from is not accepted or no usable article was found.
            false
        } else {
            false
        }
    }

    /**
     * A search word or item name as a report value: URL-encoded (UTF-8) and cut to 100
     * characters; null gives "".
     */
    @JvmStatic
    fun encodeTruncated(value: String?): String {
        // Null input becomes an empty value rather than the text "null".
        if (value == null) return ""
        val encoded = java.net.URLEncoder.encode(value, "UTF-8")
        // The cut counts encoded characters: 40 characters that each take 3 UTF-8 bytes encode to
        // 40 × 9 = 360 characters, and only the first 100 are kept.
        return if (encoded.length > 100) encoded.substring(0, 100) else encoded
    }
}

/*
 * Builds Post objects for reposts and shares and hands each one to PostService by starting it with
 * the post in the "post" extra, and also keeps a list of recently chosen tribes in preferences.
 * sharePost forwards a finished post unchanged. shareToPlatform and shareWithType both build a
 * type "5" post whose preSource holds the quoted content's id and content type. shareWithType also
 * parses the quoted article from JSON, writes a "//@name : title" line and gathers mention and
 * hashtag patterns in an off-screen MentionEditText, so that BasePostActivity's converter can
 * extract the hashtags. reportEvent reads the history through SelectTribeActivity.HistoryLoader
 * and writes it back under "tribe_history_" plus CountryManager.getLanguage2().
 */
package app.publish

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.country.CountryManager
import com.fentedex.common.data.Post
import com.fentedex.common.data.TribesBean
import com.fentedex.common.utils.PreferenceUtils
import com.google.gson.Gson
import com.news.publication.data.UserSearch
import com.news.publication.data.repost.ListArticle
import com.news.publication.service.PostService
import com.news.publication.ui.BasePostActivity
import com.news.publication.ui.SelectTribeActivity
import com.news.publication.widget.MentionEditText
import app.account.PostReporter

class PostActions : PostReporter {

    /**
     * The caller's post goes to PostService as it is; nothing in it is checked or changed here.
     */
    override fun sharePost(context: Context, post: Post) {
        val intent = Intent(context, PostService::class.java)
        intent.putExtra("post", post)
        context.startService(intent)
    }

    /**
     * type becomes the quoted content's contentType and content_Id its id; a null text is stored
     * as null.
     */
    override fun shareToPlatform(context: Context, type: Int, text: String?, content_Id: String?) {
        val intent = Intent(context, PostService::class.java)
        val data = Post()
        data.type = "5"
        data.text = text
        val quote = Post.PreSource()
        quote.id = content_Id
        quote.contentType = type
        data.preSource = quote
        intent.putExtra("post", data)
        context.startService(intent)
    }

    /**
     * save the selected tribe to the front of the tribe history
     */
    override fun reportEvent(id: String?, name: String?, logo: String?) {
        val tribe = TribesBean()
        tribe.id = id
        tribe.name = name
        tribe.logo = logo
        //drop an existing entry of the same tribe
        val history = SelectTribeActivity.HistoryLoader.loadHistory()
        // Removes at most one entry with the same id, so choosing a tribe again moves it to the
        // front instead of listing it twice; == on nullable ids also matches two null ids.
        val iterator = history.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            if (bean.id == tribe.id) {
                iterator.remove()
                break
            }
        }
        //add current select tribe to first offset, then save to preference
        history.add(0, tribe)
        // Keeps ten entries at most: nine stored tribes plus the new one gives 10, and all are
        // saved; ten stored plus a new one gives 11, and subList(0, 10) drops the oldest at the
        // end.
        if (history.size > 10) {
            val saveHistory = history.subList(0, 10)
            val store = Gson().toJson(saveHistory)
            // Each language has its own key, so switching language shows a separate history;
            // apply() writes in the background.
            PreferenceUtils.prefs().edit()
                .putString("tribe_history_" + CountryManager.getLanguage2(), store)
                .apply()
        } else {
            val store = Gson().toJson(history)
            PreferenceUtils.prefs().edit()
                .putString("tribe_history_" + CountryManager.getLanguage2(), store)
                .apply()
        }
    }

    override fun shareWithType(
        type: Int,
        context: Context,
        text: String,
        contentId: String,
        content: String
    ) {
        // content must be the JSON of a ListArticle; malformed JSON makes Gson throw before any
        // post is built.
        val data = Gson().fromJson(content, ListArticle::class.java)
        val author = data.publisher
        val builder = StringBuilder()
        // The MentionEditText is never shown; it only holds the author and hashtag patterns that
        // convertMentions later reads.
        val editText = MentionEditText(context)
        // Without a publisher the builder stays empty, so the post text is empty even when text is
        // given, and only hashtags are collected.
        if (author != null) {
            if (!TextUtils.isEmpty(text)) {
                builder.append(text)
            }
            // Example: text "nice", author name "news" and title "T" give "nice//@news : T".
            builder.append("//@").append(author.name).append(" : ")
            if (!TextUtils.isEmpty(data.title)) {
                builder.append(data.title)
            }
            editText.setText(builder)
            val user = UserSearch()
            user.id = author.authorId
            user.nickname = author.name
            user.type = author.type
            editText.addMotionPattern(user)
        }
        // Hashtags are added whether or not the article has a publisher.
        val hashTags = data.hashTag
        if (hashTags != null) {
            for (tag in hashTags) {
                editText.addMotionPattern(tag)
            }
        }
        val intent = Intent(context, PostService::class.java)
        val postData = Post()
        postData.type = "5"
        //在此处只发送本地的文字,不要通过editText获取
        postData.text = builder.toString()
        postData.hashtags =
            BasePostActivity.MentionConverter.convertMentions(editText)
        // Links the repost to the quoted content in the same way as shareToPlatform.
        var sourceData = Post.PreSource()
        sourceData.id = contentId
        sourceData.contentType = type
        postData.preSource = sourceData
        intent.putExtra("post", postData)
        context.startService(intent)
    }
}

/*
 * Routes custom-scheme deep links to app screens. The string overload of openUri parses its input
 * and hands off to the Uri overload. That method refuses web URLs, then, for the deep-link scheme,
 * picks a destination by the URI host in a long chain of checks. Each matching branch starts a
 * screen and returns true, or returns false when a required query parameter is missing or empty.
 * Each call keeps its own state in locals: the launch context, the tracked current activity, refer
 * and from. Push-style branches also update read status and notification state and log an event
 * after launching. A host that matches no branch is resolved by buildIntentWithUri as an activity
 * class name, and verifyUri tells the bus which URIs this router claims.
 */
package app.deeplink

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.ReportHelpers
import com.fentedex.common.BaseApp
import com.fentedex.common.account.AccountManager
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ActivityTracker
import com.fentedex.common.utils.EmailUtils
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.activity.MainActivity
import com.fentedex.news.activity.MessageActivity
import com.fentedex.news.auth.LoginActivity
import com.fentedex.news.chat.ChatActivity
import com.fentedex.news.comment.RepliesActivity
import com.fentedex.news.download.common.DownloadCenterActivity
import com.fentedex.news.explore.FootballActivity
import com.fentedex.news.explore.ListenActivity
import com.fentedex.news.explore.NewsActivity
import com.fentedex.news.explore.VideoActivity
import com.fentedex.news.explore.LannetroActivity
import com.fentedex.news.fcm.NotificationUtils
import com.fentedex.news.follow.FollowRecommendListActivity
import com.fentedex.news.follow.homepage.ArticleAuthorActivity
import com.fentedex.news.follow.homepage.LeagueFollowLableActivity
import com.fentedex.news.follow.homepage.LocationActivity
import com.fentedex.news.follow.homepage.NewsTopicHomepageActivity
import com.fentedex.news.follow.homepage.TeamHomepageActivity
import com.fentedex.news.follow.homepage.VideoAuthorActivity
import com.fentedex.news.football.activity.MatchDetailsActivity
import com.fentedex.news.listening.activity.PodcastAuthorActivity
import com.fentedex.news.listening.activity.PodcastDetailActivity
import com.fentedex.news.microblog.ui.MicroBlogDetailActivity
import com.fentedex.news.myfollow.MyFollowersActivity
import com.fentedex.news.newsdetail.NewsDetailActivity
import com.fentedex.news.newsdetail.push.PushNewsDetailActivity
import com.fentedex.news.newsdetail.share.ShareActivity
import com.fentedex.news.search.ui.SearchActivity
import com.fentedex.news.search.ui.SearchResultActivity
import com.fentedex.news.synolor.SynoLorActivity
import com.fentedex.news.tribe.TribeHomePageActivity
import com.fentedex.news.user.ChangeUserInfoActivity
import com.fentedex.news.user.UserInfoActivity
import com.fentedex.news.user.UserInfoEditActivity
import com.fentedex.news.video.ui.RelatedVideoActivity
import com.fentedex.news.vote.activity.VoteDetailActivity
import com.fentedex.news.lannetro.activity.LannetroDetailsActivity
import com.fentedex.news.youtubelive.YoutubeLiveActivity
import com.amazonaws.auth.SplashPoolAndVideoLists
import com.netease.tech.uibus.UIBusService
import com.netease.tech.uibus.UIRouter
import com.galviza.news.more.ke.R
import app.country.CountryManager
import status.ReadStatusHelper
import app.config.FeatureFlags

/**
 * Implements UIRouter so the UI bus can hand it URIs. It has no fields, so nothing carries over
 * from one openUri call to the next.
 */
class DeepLinkRouter : UIRouter {

    /**
     * A null or empty string returns false without parsing. Anything else goes through Uri.parse,
     * which does not validate, so a malformed string still reaches the Uri overload and is judged
     * there.
     */
    override fun openUri(uri: String?, extras: Bundle?): Boolean {
        return if (!TextUtils.isEmpty(uri)) openUri(Uri.parse(uri), extras) else false
    }

    /**
     * Returns true when a screen was started, or when a push-style host is skipped under a test
     * monkey. Returns false when the URI is not for this router, a required parameter is missing,
     * or the fallback class lookup fails. Hosts are distinct strings, so at most one branch runs.
     */
    override fun openUri(uri: Uri, extras: Bundle?): Boolean {
        val scheme = uri.scheme
        // Web URLs are declined so another handler on the bus can take them. The comparison is
        // exact, so a scheme in another case is not treated as web here.
        if (HTTP == scheme || HTTPS == scheme) {
            return false
        }
        // Starts as the application context. Branches that start from it add
        // FLAG_ACTIVITY_NEW_TASK when it is not an Activity, because the platform requires a new
        // task when an activity is started from a non-Activity context. Only the "main" branch
        // swaps it for the current activity.
        var context: Context = BaseApp.getAppContext()
        if (SCHEME_DEEPLINK == uri.scheme) {
            // A deep link without a host, such as an opaque URI with nothing after the scheme,
            // cannot be routed. Returning here also means buildIntentWithUri never receives a null
            // host.
            val host = uri.host ?: return false
            ActivityTracker.getInstance()
            // May be null, for example when no activity is being tracked. Many branches start from
            // it when present, so the new screen joins the existing task, and otherwise fall back
            // to context plus NEW_TASK.
            val currentActivity = ActivityTracker.getCurrentActivity()
            val uiBusService = ServiceLocator.getService(UIBusService::class.java)
            // refer comes from the extras first and from the query only when the extras lack it or
            // hold an empty value. Example: extras refer="comment" with query refer=post gives
            // "comment".
            var refer: String? = if (extras != null) extras.getString("refer", null) else null
            if (TextUtils.isEmpty(refer)) {
                refer = EmailUtils.getQueryParams(uri)["refer"]
            }
            // from is read only from the query and is null when absent. Several screens below
            // receive it as is.
            val from = EmailUtils.getQueryParams(uri)["from"]

            if ("user_info_edit" == host) {
                launchActivity(context, UserInfoEditActivity::class.java)
                return true
            }

            if ("user_bio_edit" == host) {
                // Guests with no account info get false, so the edit screen only opens with the
                // current bio prefilled under "key_name".
                val userInfo = AccountManager.getInstance().userInfo ?: return false
                val currentBio = userInfo.bio
                val intent = Intent(context, ChangeUserInfoActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("title_property", 2)
                intent.putExtra("key_name", currentBio)
                context.startActivity(intent)
                return true
            }

            if ("home" == host) {
                // With a tracked activity, MainActivity is started from it with
                // FLAG_ACTIVITY_CLEAR_TASK. Without one, MessageActivity is started in a new task
                // that replaces any existing one.
                if (currentActivity != null) {
                    val mainIntent = Intent(currentActivity, MainActivity::class.java)
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    currentActivity.startActivity(mainIntent)
                } else {
                    val messageIntent = Intent(context, MessageActivity::class.java)
                    messageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(messageIntent)
                }
                return true
            }

            if ("followers" == host) {
                // The signed-in user's own id is passed, so this host always opens the current
                // user's follower list.
                val userId = AccountManager.getInstance().userId
                val intent = Intent(context, MyFollowersActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("KEY_USER_ID", userId)
                context.startActivity(intent)
                return true
            }


            // 重新登录
            if ("login" == host) {
                // refer picks the explanatory message the login screen shows. Any other refer
                // value, or none, leaves the "extraMsg" extra null.
                val extraMsg: String? = when {
                    "followbtn" == refer -> BaseApp.getAppContext().getString(R.string.follow_extra_msg)
                    "comment" == refer -> BaseApp.getAppContext().getString(R.string.comment_extra_msg)
                    "post" == refer -> BaseApp.getAppContext().getString(R.string.post_extra_msg)
                    else -> null
                }
                val intent = Intent(context, LoginActivity::class.java)
                intent.putExtra("extraMsg", extraMsg)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                return true
            }

            // chat_detail?fromUserId=xxx
            if ("chat_detail" == host) {
                // The elvis handles an absent key and the isEmpty check handles a present but
                // empty value, such as "fromUserId=". Both give false, and the id-based hosts
                // below follow the same pattern.
                val fromUserId = EmailUtils.getQueryParams(uri)["fromUserId"] ?: return false
                if (TextUtils.isEmpty(fromUserId)) {
                    return false
                }
                ChatActivity.startWithUserId(context, fromUserId, null)
                return true
            }

            // football_league?id=xxx
            if ("football_league" == host) {
                // Required league id. "football_league?id=" with no value returns false.
                val leagueId = EmailUtils.getQueryParams(uri)["id"] ?: return false
                if (TextUtils.isEmpty(leagueId)) {
                    return false
                }
                LeagueFollowLableActivity.start(context, leagueId)
                return true
            }
            // football_team?id=xxx
            if ("football_team" == host) {
                // Team id follows the same absent-or-empty rule as the league id.
                val teamId = EmailUtils.getQueryParams(uri)["id"] ?: return false
                if (TextUtils.isEmpty(teamId)) {
                    return false
                }
                TeamHomepageActivity.start(context, teamId)
                return true
            }
            // article_author?id=xxx
            if ("article_author" == host) {
                // Article author id. Only a non-empty value reaches the author screen.
                val authorId = EmailUtils.getQueryParams(uri)["id"] ?: return false
                if (TextUtils.isEmpty(authorId)) {
                    return false
                }
                ArticleAuthorActivity.start(context, authorId)
                return true
            }
            // news_topic_detail?id=xxx&from=xxx
            if ("news_topic_detail" == host) {
                // The id is required, while from is forwarded and may be null.
                val newsId = EmailUtils.getQueryParams(uri)["id"] ?: return false
                if (TextUtils.isEmpty(newsId)) {
                    return false
                }
                NewsTopicHomepageActivity.Navigator.start(context, newsId, from)
                return true
            }

            // tribe_home_page?id=xxx
            if ("tribe_home_page" == host) {
                // Tribe id must be non-empty.
                val tribeId = EmailUtils.getQueryParams(uri)["id"] ?: return false
                if (TextUtils.isEmpty(tribeId)) {
                    return false
                }
                TribeHomePageActivity.start(context, tribeId)
                return true
            }

            // video_author?id=xxx
            if ("video_author" == host) {
                // Video author id must be non-empty.
                val authorId = EmailUtils.getQueryParams(uri)["id"] ?: return false
                if (TextUtils.isEmpty(authorId)) {
                    return false
                }
                VideoAuthorActivity.start(context, authorId)
                return true
            }

            // location_home_page?id=xxx
            if ("location_home_page" == host) {
                // Location id must be non-empty.
                val locationId = EmailUtils.getQueryParams(uri)["id"] ?: return false
                if (TextUtils.isEmpty(locationId)) {
                    return false
                }
                LocationActivity.start(context, locationId)
                return true
            }

            // open_url?url=xxx
            if ("open_url" == host) {
                // The "url" parameter is re-dispatched through UIBusService rather than opened
                // here, so its own scheme decides which router handles it. A value with this
                // router's scheme re-enters openUri.
                val url = EmailUtils.getQueryParams(uri)["url"]
                if (TextUtils.isEmpty(url)) {
                    return false
                }
                val urlRouter = ServiceLocator.getService(UIBusService::class.java)
                // The nested router's result becomes this call's result. If no UIBusService is
                // registered, the result is false.
                return urlRouter?.openUri(Uri.parse(url), null) ?: false
            }

            if ("podcast_author" == host) {
                // Podcast author id must be non-empty.
                val authorId = EmailUtils.getQueryParams(uri)["id"] ?: return false
                if (TextUtils.isEmpty(authorId)) {
                    return false
                }
                PodcastAuthorActivity.start(context, authorId)
                return true
            }

            // videos play list
            if ("video_play_list_ab" == host) {
                // ab selects the list variant. Only an exact "A" or "B" picks a variant, and
                // anything else, including a missing or lower-case value, opens the default list.
                // The id is not checked here, so a missing id is passed on as null and the branch
                // still returns true.
                val params = EmailUtils.getQueryParams(uri)
                val ab = params["ab"]
                if (TextUtils.equals("A", ab)) {
                    SplashPoolAndVideoLists.openVideoListVariantAtId(context, params["id"], from, "A")
                } else if (TextUtils.equals("B", ab)) {
                    SplashPoolAndVideoLists.openVideoListVariantAtId(context, params["id"], from, "B")
                } else {
                    SplashPoolAndVideoLists.openVideoListAtId(context, params["id"], from)
                }
                return true
            }

            // 热门
            if ("trending" == host) {
                // Builds the page URL from FeatureFlags.trendingListUrl plus the language and
                // saved country code. Example: language "en", country "KE" gives
                // "<trendingListUrl>?lang=en&country=KE". The values are appended without
                // encoding, and the branch returns true whatever the bus returns.
                if (uiBusService != null) {
                    uiBusService.openUri(Uri.parse("${FeatureFlags.trendingListUrl}?lang=${CountryManager.getLanguage2()}&country=${CountryManager.getSavedCountryCode()}"), null)
                    return true
                }
                return false
            }

            //反馈
            if ("feed_back" == host) {
                if (uiBusService != null) {
                    // Same construction as the trending page, but on FeatureFlags.feedbackUrl. The
                    // branch returns false only when no bus service is registered.
                    uiBusService.openUri(Uri.parse("${FeatureFlags.feedbackUrl}?lang=${CountryManager.getLanguage2()}&country=${CountryManager.getSavedCountryCode()}"), null)
                    return true
                }
                return false
            }

            //micro_blog_detail?id=xxx
            if ("micro_blog_detail" == host) {
                val params = EmailUtils.getQueryParams(uri)
                // The id is required even though the video path reads params["id"] again below.
                val id = params["id"]
                if (TextUtils.isEmpty(id)) {
                    return false
                }
                // Only the exact string "true" counts, so "1" or "TRUE" gives false. isPush is
                // used only on the non-video path.
                val isPush = TextUtils.equals(params["isPush"], "true")
                val isVideo = TextUtils.equals(params["isVideo"], "true")
                // Video posts reuse the A/B list selection from video_play_list_ab. Other posts
                // open the micro-blog detail screen with no preloaded article.
                if (isVideo) {
                    val ab = params["ab"]
                    if (TextUtils.equals("A", ab)) {
                        SplashPoolAndVideoLists.openVideoListVariantAtId(context, params["id"], from, "A")
                    } else if (TextUtils.equals("B", ab)) {
                        SplashPoolAndVideoLists.openVideoListVariantAtId(context, params["id"], from, "B")
                    } else {
                        SplashPoolAndVideoLists.openVideoListAtId(context, params["id"], from)
                    }
                } else {
                    MicroBlogDetailActivity.launchWithArticleId(context, null, id, isPush, from)
                }
                return true
            }

            //news_coverage_detail?id=xxx
            if ("news_coverage_detail" == host) {
                // Under a test monkey this push-style host reports handled without opening
                // anything. That keeps automated runs out of the detail screens while the caller
                // still sees success.
                if (ActivityManager.isUserAMonkey()) {
                    return true
                }
                val id = EmailUtils.getQueryParams(uri)["id"] ?: return false
                if (TextUtils.isEmpty(id)) {
                    return false
                }
                // Opens the coverage screen without an article id, then updates read status and
                // marks the notification for this id as read.
                startSynoLor(context, id, null)
                ReadStatusHelper.markOpened(false)
                NotificationUtils.markNotificationAsRead(id)
                return true
            }
            //news_article_detail?id=xxx
            if ("news_article_detail" == host) {
                if (ActivityManager.isUserAMonkey()) {
                    return true
                }
                val params = EmailUtils.getQueryParams(uri)
                val id = params["id"]
                // isLocal and isPush are true only for the exact value "true".
                val isLocal = TextUtils.equals(params["isLocal"], "true")
                val isPush = TextUtils.equals(params["isPush"], "true")
                val specialCoverageId = params["specialCoverageId"]

                if (TextUtils.isEmpty(id)) {
                    return false
                }

                // An article with a special coverage id is shown inside that coverage screen
                // instead of the article detail screen. It gets the same bookkeeping and logging
                // as the normal path.
                if (!TextUtils.isEmpty(specialCoverageId)) {
                    startSynoLor(context, specialCoverageId, id)
                    ReadStatusHelper.markOpened(false)
                    NotificationUtils.markNotificationAsRead(id)
                    ReportUtils.logEvent(null, "0", "button_click", "refer_push_news")
                    return true
                }
                // Null when extras exist but lack the key, and an empty string when there are no
                // extras. Both count as empty for the check below.
                val playListName = if (extras != null) extras.getString("play_list_name") else ""

                if (currentActivity != null) {
                    // Push articles open PushNewsDetailActivity and others open
                    // NewsDetailActivity.
                    val intent = if (isPush) Intent(currentActivity, PushNewsDetailActivity::class.java) else Intent(currentActivity, NewsDetailActivity::class.java)
                    intent.putExtra("key_news_id", id)
                    intent.putExtra("is_local", isLocal)
                    intent.putExtra("play_list_name", playListName)
                    // A play list overrides the push flag. Example: playListName "top" with isPush
                    // true gives false, while an empty name gives isPush. The fallback branch
                    // below passes isPush directly.
                    val startPushFromMsg = if (!TextUtils.isEmpty(playListName)) false else isPush
                    intent.putExtra("start_push_from_message", startPushFromMsg)
                    intent.putExtra("ACTIVITY_FROM", from)
                    currentActivity.startActivity(intent)
                } else {
                    val intent = if (isPush) Intent(context, PushNewsDetailActivity::class.java) else Intent(context, NewsDetailActivity::class.java)
                    // Assigning flags replaces any existing ones, leaving only NEW_TASK, which is
                    // needed when starting from a non-Activity context.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("key_news_id", id)
                    intent.putExtra("is_local", isLocal)
                    intent.putExtra("start_push_from_message", isPush)
                    intent.putExtra("ACTIVITY_FROM", from)
                    intent.putExtra("play_list_name", playListName)
                    context.startActivity(intent)
                }
                // Runs after either launch path, so read status, the notification and the event
                // are updated exactly once per article open.
                ReadStatusHelper.markOpened(false)
                NotificationUtils.markNotificationAsRead(id)
                ReportUtils.logEvent(null, "0", "button_click", "refer_push_news")
                return true
            }

            // news_listening_detail?id=xxx
            if ("news_listening_detail" == host) {
                if (ActivityManager.isUserAMonkey()) {
                    return true
                }
                val params = EmailUtils.getQueryParams(uri)
                val id = params["id"]
                val specialCoverageId = params["specialCoverageId"]
                if (TextUtils.isEmpty(id)) {
                    return false
                }

                // A listening item with a coverage id is sent to the coverage screen, as with
                // articles.
                if (!TextUtils.isEmpty(specialCoverageId)) {
                    startSynoLor(context, specialCoverageId, id)
                    ReadStatusHelper.markOpened(false)
                    NotificationUtils.markNotificationAsRead(id)
                    ReportUtils.logEvent(null, "0", "button_click", "refer_push_listening")
                    return true
                }

                if (currentActivity != null) {
                    // Listening items always open NewsDetailActivity, never the push variant.
                    // "start_push_from_message" is set to true only on this tracked-activity path
                    // and left unset on the fallback path.
                    val intent = Intent(currentActivity, NewsDetailActivity::class.java)
                    intent.putExtra("key_news_id", id)
                    intent.putExtra("start_push_from_message", true)
                    intent.putExtra("ACTIVITY_FROM", from)
                    currentActivity.startActivity(intent)
                } else {
                    val intent = Intent(context, NewsDetailActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("key_news_id", id)
                    intent.putExtra("ACTIVITY_FROM", from)
                    context.startActivity(intent)
                }
                ReadStatusHelper.markOpened(false)
                NotificationUtils.markNotificationAsRead(id)
                ReportUtils.logEvent(null, "0", "button_click", "refer_push_listening")
                return true
            }

            // lannetro?loc=xxx
            if ("lannetro" == host) {
                // refer and loc are passed through unchecked and may be null, so this host always
                // returns true.
                LannetroActivity.start(context, refer, EmailUtils.getQueryParams(uri)["loc"])
                return true
            }

            //news_lannetro_detail?id=xxx
            if ("news_lannetro_detail" == host) {
                if (ActivityManager.isUserAMonkey()) {
                    return true
                }
                val params = EmailUtils.getQueryParams(uri)
                val id = params["id"]
                if (TextUtils.isEmpty(id)) {
                    return false
                }
                // The id travels under "VIDEO_ID". The tracked activity is used when present, with
                // a NEW_TASK fallback otherwise.
                if (currentActivity != null) {
                    val intent = Intent(currentActivity, LannetroDetailsActivity::class.java)
                    intent.putExtra("VIDEO_ID", id)
                    currentActivity.startActivity(intent)
                } else {
                    val intent = Intent(context, LannetroDetailsActivity::class.java)
                    intent.putExtra("VIDEO_ID", id)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
                ReadStatusHelper.markOpened(false)
                NotificationUtils.markNotificationAsRead(id)
                ReportUtils.logEvent(null, "1", "button_click", "refer_push_lannetro")
                return true
            }
            //news_youtube_detail?id=xxx
            if ("news_youtube_detail" == host) {
                if (ActivityManager.isUserAMonkey()) {
                    return true
                }

                val params = EmailUtils.getQueryParams(uri)
                val id = params["id"]
                val specialCoverageId = params["specialCoverageId"]

                if (TextUtils.isEmpty(id)) {
                    return false
                }

                // A YouTube item with a coverage id opens the coverage screen instead of the
                // video.
                if (!TextUtils.isEmpty(specialCoverageId)) {
                    startSynoLor(context, specialCoverageId, id)
                    ReadStatusHelper.markOpened(false)
                    NotificationUtils.markNotificationAsRead(id)
                    ReportUtils.logEvent(null, "1", "button_click", "refer_push_youtube")
                    return true
                }

                // Without a coverage id, the item opens the related-video screen, started from the
                // tracked activity.
                RelatedVideoActivity.start(currentActivity, id)
                ReadStatusHelper.markOpened(false)
                NotificationUtils.markNotificationAsRead(id)
                ReportUtils.logEvent(null, "1", "button_click", "refer_push_youtube")
                return true
            }
            //news_video_detail?id=xxx
            if ("news_video_detail" == host) {
                if (ActivityManager.isUserAMonkey()) {
                    return true
                }
                val params = EmailUtils.getQueryParams(uri)
                val id = params["id"]
                val specialCoverageId = params["specialCoverageId"]

                if (TextUtils.isEmpty(id)) {
                    return false
                }

                // Video items with a coverage id go to the coverage screen. Otherwise the default
                // video list opens at this id.
                if (!TextUtils.isEmpty(specialCoverageId)) {
                    startSynoLor(context, specialCoverageId, id)
                    ReadStatusHelper.markOpened(false)
                    NotificationUtils.markNotificationAsRead(id)
                    ReportUtils.logEvent(null, "1", "button_click", "refer_push_video")
                    return true
                }

                SplashPoolAndVideoLists.openVideoListAtId(context, id, from)
                ReadStatusHelper.markOpened(false)
                NotificationUtils.markNotificationAsRead(id)
                ReportUtils.logEvent(null, "1", "button_click", "refer_push_video")
                return true
            }

            //search?query=xxx
            if ("search" == host) {
                // The query may be null and is not checked, so an empty search screen still opens
                // and the branch returns true.
                val query = EmailUtils.getQueryParams(uri)["query"]
                SearchActivity.Navigator.start(context, 1, query, null)
                return true
            }
            //search_result?query=xxx
            if ("search_result" == host) {
                // Unlike "search", a result page needs a non-empty query, or the branch returns
                // false.
                val query = EmailUtils.getQueryParams(uri)["query"]
                if (TextUtils.isEmpty(query)) {
                    return false
                }
                SearchResultActivity.SearchLauncher.start(context, query)
                return true
            }

            //micro_blog_author?id=xxx
            if ("micro_blog_author" == host || "user_info" == host) {
                val userId = EmailUtils.getQueryParams(uri)["id"]
                if (TextUtils.isEmpty(userId)) {
                    return false
                }
                UserInfoActivity.start(context, userId, refer)
                return true
            }
            //main?tab=xxx
            if ("main" == host) {
                // This is the only branch that replaces context with the tracked activity. The
                // NEW_TASK check below therefore depends on whether an activity was tracked.
                if (currentActivity != null) {
                    context = currentActivity
                }
                val navIntent = Intent(context, MainActivity::class.java)

                // The tab defaults to 1 when the parameter is missing or not numeric, because
                // parseInt throws on null or text and the exception is swallowed. Example: tab=3
                // gives 3, tab=abc gives 1, and tab=-2 gives -2, since no range check is made.
                var currentTab = 1
                try {
                    currentTab = Integer.parseInt(EmailUtils.getQueryParams(uri)["tab"])
                } catch (ignore: Exception) {
                }

                navIntent.putExtra("DEFAULT_NAVIGATION_ITEM", currentTab)
                if (context !is Activity) {
                    navIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(navIntent)
                return true
            }
            // vote detail
            if ("vote_detail" == host) {
                val params = EmailUtils.getQueryParams(uri)
                val id = params["id"]
                if (TextUtils.isEmpty(id)) {
                    return false
                }
                // With a tracked activity, VoteDetailActivity's own start helper is used.
                // Otherwise the id is put under "key_id" directly.
                if (currentActivity != null) {
                    VoteDetailActivity.start(currentActivity, id)
                } else {
                    val intent = Intent(context, VoteDetailActivity::class.java)
                    intent.putExtra("key_id", id)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
                return true
            }

            if ("replies_detail" == host) {
                if (ActivityManager.isUserAMonkey()) {
                    return true
                }
                // replies_detail?postId=xxx&commentId=xxx
                val params = EmailUtils.getQueryParams(uri)
                val postId = params["postId"]
                val commentId = params["commentId"]
                // Both the post and comment ids are required, and either one missing gives false.
                if (TextUtils.isEmpty(postId) || TextUtils.isEmpty(commentId)) {
                    return false
                }
                if (currentActivity != null) {
                    val intent = Intent(currentActivity, RepliesActivity::class.java)
                    intent.putExtra("key_post_id", postId)
                    intent.putExtra("key_comment_id", commentId)
                    currentActivity.startActivity(intent)
                } else {
                    val intent = Intent(context, RepliesActivity::class.java)
                    intent.putExtra("key_post_id", postId)
                    intent.putExtra("key_comment_id", commentId)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
                // This host passes true to markOpened and marks no notification, unlike the other
                // push-style hosts, which pass false and mark the notification by id.
                ReadStatusHelper.markOpened(true)
                return true
            }
            // language not match
            if ("language_not_match" == host) {
                if (ActivityManager.isUserAMonkey()) {
                    return true
                }
                if (currentActivity != null) {
                    // The "language_not_match" extra tells MessageActivity why it was opened.
                    val intent = Intent(currentActivity, MessageActivity::class.java)
                    intent.putExtra("language_not_match", true)
                    currentActivity.startActivity(intent)
                } else {
                    val intent = Intent(context, MessageActivity::class.java)
                    intent.putExtra("language_not_match", true)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
                return true
            }
            // news
            if ("news" == host) {
                launchActivity(context, NewsActivity::class.java)
                return true
            }

            if ("video" == host) {
                // The video tab screen receives refer, which may be null.
                val intent = Intent(context, VideoActivity::class.java)
                if (context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                intent.putExtra("refer", refer)
                context.startActivity(intent)
                return true
            }

            // follow_recommend
            if ("follow_recommend_list" == host) {
                FollowRecommendListActivity.start(context, null)
                return true
            }

            // football
            if ("football" == host) {
                launchActivity(context, FootballActivity::class.java)
                return true
            }
            // podcast
            if ("podcast" == host) {
                launchActivity(context, ListenActivity::class.java)
                return true
            }

            if ("podcast_detail" == host) {
                val params = EmailUtils.getQueryParams(uri)
                val id = params["id"]
                if (TextUtils.isEmpty(id)) {
                    return false
                }
                // The id has already been checked as non-empty. The intent always carries NEW_TASK
                // and REORDER_TO_FRONT, so an existing PodcastDetailActivity in that task is
                // brought forward rather than stacked again.
                if (context != null && id != null) {
                    val intent = Intent(context, PodcastDetailActivity::class.java)
                    intent.putExtra("id", id)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    context.startActivity(intent)
                }
                return true
            }

            if ("share" == host) {
                // text, imageUrl and linkUrl are copied as they are, and a missing parameter
                // becomes a null extra.
                val params = EmailUtils.getQueryParams(uri)
                val shareIntent = Intent(context, ShareActivity::class.java)
                if (context !is Activity) {
                    shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                shareIntent.putExtra("text", params["text"])
                shareIntent.putExtra("imageUrl", params["imageUrl"])
                shareIntent.putExtra("linkUrl", params["linkUrl"])
                context.startActivity(shareIntent)
                return true
            }

            if ("download_center" == host) {
                val intent = Intent(context, DownloadCenterActivity::class.java)
                // The "EXTRA_FROM" marker is fixed for every entry through this host.
                intent.putExtra("EXTRA_FROM", "download_ntf")
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                return true
            }

            if ("news_live_detail" == host) {
                if (ActivityManager.isUserAMonkey()) {
                    return true
                }
                val liveId = EmailUtils.getQueryParams(uri)["id"]
                if (TextUtils.isEmpty(liveId)) {
                    return false
                }
                // The report is built and submitted only when starting from a tracked activity.
                // The fallback path sends none.
                if (currentActivity != null) {
                    YoutubeLiveActivity.start(currentActivity, liveId)
                    val builder = Report.Builder()
                    builder.contentId = liveId
                    builder.contentType = "9"
                    builder.eventType = "10"
                    builder.refer = "push"
                    ReportHelpers.submit(builder)
                } else {
                    val intent = Intent(context, YoutubeLiveActivity::class.java)
                    intent.putExtra("live_id", liveId)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
                // Read status and the notification are updated on both launch paths, keyed by the
                // live id.
                ReadStatusHelper.markOpened(false)
                NotificationUtils.markNotificationAsRead(liveId)
                return true
            }
            // 打开比赛详情
            if ("football_match_detail" == host) {
                if (ActivityManager.isUserAMonkey()) {
                    return true
                }
                // The match id must be non-empty, and it travels under "MATCH_ID" on both paths.
                val matchId = EmailUtils.getQueryParams(uri)["id"]
                if (TextUtils.isEmpty(matchId)) {
                    return false
                }
                if (currentActivity != null) {
                    val intent = Intent(currentActivity, MatchDetailsActivity::class.java)
                    intent.putExtra("MATCH_ID", matchId)
                    currentActivity.startActivity(intent)
                } else {
                    val intent = Intent(context, MatchDetailsActivity::class.java)
                    intent.putExtra("MATCH_ID", matchId)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
                ReadStatusHelper.markOpened(false)
                NotificationUtils.markNotificationAsRead(matchId)
                return true
            }
            // any other host is treated as a fully qualified activity class name
            (if (context == null) BaseApp.getAppContext() else context).let { it.startActivity(buildIntentWithUri(it, uri) ?: return false); return true }
        }
        // Reached for schemes that are neither web nor the deep-link scheme, including a null
        // scheme, since both comparisons fail on null.
        return false
    }

    /**
     * Builds an intent only if the host names a class found by the app's class loader, that class
     * is an Activity, and it resolves to an exported activity. Any failed check gives null.
     */
    private fun buildIntentWithUri(context: Context, deepLink: Uri): Intent? {
        val className = deepLink.host
        var activityClass: Class<*>? = null
        try {
            // Passing false for initialize means the lookup does not run the class's static
            // initializers.
            activityClass = Class.forName(className, false, context.classLoader)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        // Rejects names that exist but are not activities, for example a plain helper class.
        if (activityClass == null || !Activity::class.java.isAssignableFrom(activityClass)) {
            return null
        }

        val intent = Intent(context, activityClass)
        // Limits resolution to this app's own package.
        intent.setPackage(context.packageName)

        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // Every query parameter becomes a String extra under its own name. For a repeated name,
        // getQueryParameter returns the first value, so later duplicates are dropped.
        val queryParameters = EmailUtils.getQueryParameterNames(deepLink)

        for (parameterName in queryParameters) {
            intent.putExtra(parameterName, deepLink.getQueryParameter(parameterName))
        }

        // Resolution uses no extra flags. An activity that is not declared, or is declared as not
        // exported, gives null, and openUri then returns false.
        val activityInfo = intent.resolveActivityInfo(context.packageManager, 0)
        return if (activityInfo != null && activityInfo.exported) {
            intent
        } else {
            null
        }
    }

    /**
     * Claims only the deep-link scheme, matching what openUri handles. Web URIs and a null URI
     * give false.
     */
    override fun verifyUri(uri: Uri?): Boolean {
        return uri != null && SCHEME_DEEPLINK == uri.scheme
    }

    companion object {

        private const val HTTP = "http"
        private const val HTTPS = "https"
        /**
         * The custom scheme that both openUri and verifyUri compare against exactly.
         */
        private const val SCHEME_DEEPLINK = "morebuzz"

        /**
         * Shared by the simple hosts that need no extras. NEW_TASK is added only when the caller's
         * context is not an Activity.
         */
        @JvmStatic
        fun launchActivity(context: Context, clazz: Class<*>) {
            val intent = Intent(context, clazz)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startSynoLor(context: Context, coverageId: String?, pstId: String?) {
            ActivityTracker.getInstance()
            val activity = ActivityTracker.getCurrentActivity()
            val refer = "push"
            if (activity != null) {
                SynoLorActivity.launch(activity, coverageId, pstId, refer)
            } else {
                val intent = Intent(context, SynoLorActivity::class.java)
                intent.putExtra("followId", coverageId)
                intent.putExtra("ARTICLE_ID", pstId)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }

        @JvmStatic
        fun appendFromParam(url: String?, from: String?): String? {
            // Appends from only when url and from are both non-empty and url has no "from="
            // substring anywhere. Example: ("page", "push") gives "page?from=push", and
            // ("page?x=1", "push") gives "page?x=1&from=push". The value is not encoded.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(from) && !url!!.contains("from=")) {
                return if (url.contains("?")) {
                    "$url&from=$from"
                } else {
                    "$url?from=$from"
                }
            }
            // Returns the url unchanged, including null, when any condition above fails.
            return url
        }
    }

}

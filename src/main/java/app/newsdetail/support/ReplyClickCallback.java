/*
 * Serves two roles chosen by the caller. As a player-ready callback, the target is the detail
 * activity and the payload an article. As a tip click listener, the target is a comment info view
 * and the payload a feed comment. onPlayerReady may install a playlist and counts down the
 * activity's latch; it then pauses or resumes the current article, or jumps to it in the playlist,
 * and reports the click. Each method casts the fields, so a mismatched pair throws
 * ClassCastException.
 */
package app.newsdetail.support;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.data.FeedComment;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.fentedex.news.user.UserInfoActivity;
import com.fentedex.news.widget.CommentInfoView;
import com.galviza.news.more.ke.R;

import app.audio.PlaybackConnector;
import app.listening.AudioPlayer;
import app.util.ErrorTipBuilder;

import java.util.ArrayList;

public final class ReplyClickCallback implements PlaybackConnector.PlayerReadyCallback, ErrorTipBuilder.ErrorTipClickListener
{
    /**
     * KeyEvent.Callback is implemented by both activities and views, so one field can hold either
     * target.
     */
    public final KeyEvent.Callback target;
    public final Object payload;

    public ReplyClickCallback(KeyEvent.Callback target, Object payload)
    {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onPlayerReady(AudioPlayer player)
    {
        NewsDetailActivity activity = (NewsDetailActivity) target;
        ListArticle article = (ListArticle) payload;

        if (activity.isBannerShown)
        {
            // An empty list queues only this article under the activity's playlist name; otherwise
            // the whole list becomes the playlist. The flag is cleared afterwards, so a later
            // ready call does not install it again.
            if (activity.audioList != null && activity.audioList.isEmpty())
            {
                player.playArticle(article, activity.playListName);
            }
            else
            {
                player.setPlaylist(activity.playListName, (java.util.List) activity.audioList);
            }
            activity.isBannerShown = false;
        }

        // The latch, when set, is counted down after the playlist step and before any play or
        // pause.
        if (activity.latch != null) activity.latch.countDown();

        // For the current article the button toggles: if playing, it pauses and shows the play
        // icon; if not, it resumes at the saved position.
        if (TextUtils.equals(player.getCurrentArticleId(), article.id))
        {
            if (player.isPlaying())
            {
                player.pause();
                activity.listenPlayView.setImageResource(R.drawable.svg_detail_listening_play);

                Report.Builder builder = new Report.Builder();
                builder.itemId = article.id;
                builder.action = "button_click";
                builder.referrer = "listen_detail_pausebutton";
                androidx.core.os.ReportHelpers.submit(builder);
            }
            else
            {
                long position = player.getCurrentPosition();
                ArrayList paginatedItems = player.getPlaylistItems();
                int currentIndex = activity.indexOfArticle(article.id, paginatedItems);
                // Playback resumes only when the position is non-negative and the article is found
                // among the playlist items; otherwise only the click is reported. For example,
                // position 3000 at index 2 calls seekToWindow(2, 3000).
                if (position >= 0 && currentIndex >= 0)
                {
                    player.seekToWindow(currentIndex, position);
                    player.play();
                }

                Report.Builder builder = new Report.Builder();
                builder.itemId = article.id;
                builder.action = "button_click";
                builder.referrer = "listen_detail_playbutton";
                androidx.core.os.ReportHelpers.submit(builder);
            }
        }
        else
        {
            // For a different article the player jumps to its playlist index and plays. An index
            // of -1 means the article is absent, and nothing is played.
            ArrayList paginatedItems = player.getPlaylistItems();
            int currentIndex = activity.indexOfArticle(article.id, paginatedItems);
            if (currentIndex != -1)
            {
                player.seekTo(currentIndex);
                player.play();
            }

            Report.Builder builder = new Report.Builder();
            builder.itemId = article.id;
            builder.action = "button_click";
            builder.referrer = "listen_detail_playbutton";
            androidx.core.os.ReportHelpers.submit(builder);
        }
    }

    @Override
    public final void onClick()
    {
        CommentInfoView infoView = (CommentInfoView) target;
        FeedComment comment = (FeedComment) payload;

        // The profile opens from the view's context with the comment author's id and the source
        // label comment.
        UserInfoActivity.start(infoView.getContext(), comment.postUserId, "comment");

        Report.Builder builder = new Report.Builder();
        builder.channelId = infoView.pageName;
        builder.itemId = comment.commentId;
        builder.action = "hot_cmt_head_click";
        builder.actionParam = infoView.article.id;
        // The report carries the view's page name as channel, the comment id as item and the
        // view's channelId as referrer.
        builder.referrer = infoView.channelId;
        ReportUtils.submitReport(builder.build());
    }
}

/*
 * Handles the listen button for one article. It checks whether a player exists, whether the
 * activity's audio list is empty, and whether the player already holds this playlist with the
 * article in it. Depending on that, it may start loading the audio list and set isBannerShown, so
 * that the ready callback installs a playlist. It then connects through PlaybackConnector with a
 * ReplyClickCallback, which does the actual play or pause, and posts AudioEvent(1) on the event
 * bus.
 */
package app.newsdetail.support;

import android.text.TextUtils;
import android.view.View;

import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.newsdetail.NewsDetailActivity;

import app.audio.PlaybackConnector;
import app.listening.AudioEvent;
import app.listening.AudioPlayer;

import java.util.ArrayList;

public final class PlaylistClickListener implements View.OnClickListener
{
    public final NewsDetailActivity activity;
    public final ListArticle article;

    public PlaylistClickListener(NewsDetailActivity activity, ListArticle article)
    {
        this.activity = activity;
        this.article = article;
    }

    @Override
    public final void onClick(View listenPlayView)
    {

        AudioPlayer audioPlayer = PlaybackConnector.getInstance().player;
        if (audioPlayer != null)
        {
            // A null audioList does not count as empty here, so it takes the else branch and never
            // triggers loadAudioList.
            if (activity.audioList != null && activity.audioList.isEmpty())
            {
                AudioPlayer player = PlaybackConnector.getInstance().player;
                // If the player holds this activity's playlist and the article is found in its
                // items, nothing is loaded and the flag is left as it was.
                if (player != null && TextUtils.equals(player.getPlayListName(), activity.playListName))
                {
                    ArrayList paginatedItems = audioPlayer.getPlaylistItems();
                    int currentIndex = activity.indexOfArticle(article.id, paginatedItems);
                    if (currentIndex == -1)
                    {
                        activity.loadAudioList(article);
                        activity.isBannerShown = true;
                    }
                }
                else
                {
                    activity.loadAudioList(article);
                    activity.isBannerShown = true;
                }
            }
            else
            {
                // When the audio list is not empty, only the flag is set: when the playlist name
                // differs or the article is missing. ReplyClickCallback then installs the existing
                // list.
                AudioPlayer player = PlaybackConnector.getInstance().player;
                if (player != null && TextUtils.equals(player.getPlayListName(), activity.playListName))
                {
                    ArrayList paginatedItems = audioPlayer.getPlaylistItems();
                    int currentIndex = activity.indexOfArticle(article.id, paginatedItems);
                    if (currentIndex == -1)
                    {
                        activity.isBannerShown = true;
                    }
                }
                else
                {
                    activity.isBannerShown = true;
                }
            }
        }
        else
        {
            // Without a player no playlist check is possible, so the flag is set in any case and
            // the list is loaded when empty.
            if (activity.audioList != null && activity.audioList.isEmpty())
            {
                activity.loadAudioList(article);
            }
            activity.isBannerShown = true;
        }

        // Connecting and posting the event run on every path, after the flag has been decided,
        // because ReplyClickCallback reads isBannerShown when the player is ready.
        PlaybackConnector.getInstance().connect(new ReplyClickCallback(activity, this.article));
        RxEventBus.Holder.INSTANCE.post(new AudioEvent(1));
    }
}

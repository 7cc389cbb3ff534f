/*
 * Contract for a playlist audio player built on ExoPlayer types. Callers set or play a named
 * playlist of ListArticle items, or a single article with a refer tag. They drive playback with
 * prepare, play, pause, seeking, next and repeat mode. They observe it through a Player.Listener,
 * an AudioPlayerView event listener and PlaylistChangeListener callbacks.
 */
package app.listening;

import androidx.annotation.Nullable;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.listening.widget.AudioPlayerView;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import java.util.ArrayList;
import java.util.List;

public interface AudioPlayer {

    void addListener(Player.Listener listener);

    void setViewListener(AudioPlayerView.PlayerEventListener playerEventListener) ;

    void setPlaylist(String title, List<ListArticle> list);

    void playPlaylist(String title, boolean playFirst, List<ListArticle> list);

    void playArticle(ListArticle listArticle, String refer);

    /**
     * Go by the return types, not the names: getTrackSelector returns a Timeline, getPlayer
     * returns PlaybackParameters and getPlaybackInfo returns the SimpleExoPlayer.
     */
    Timeline getTrackSelector();

    PlaybackParameters getPlayer();

    ArrayList getPlaylistItems();

    String getPlaylistId();

    String getCurrentArticleId();

    void prepare();

    void play();

    void seekTo(int position);

    void pause();

    void reset();

    void release();

    boolean isPlaying();

    boolean hasNext();

    boolean next();

    boolean isInPlaylist(String articleId);

    int getPlaylistSize();

    String getPlayListName();

    boolean isBuffering();

    int getRepeatMode();

    void setRepeatMode(int mode);

    long getDuration();

    long getCurrentPosition();

    int getCurrentWindowIndex();

    SimpleExoPlayer getPlaybackInfo();

    void addPlaybackCallback(PlaylistChangeListener listener);

    /**
     * May return null, so callers must check before use.
     */
    @Nullable
    ListArticle getCurrentArticle();

    int getPlaybackState();

    void seekToWindow(int wId, long windowPosition);
}

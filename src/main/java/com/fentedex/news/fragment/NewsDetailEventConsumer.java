package com.fentedex.news.fragment;

import android.text.TextUtils;
import android.view.View;

import com.fentedex.news.adapter.ContentListener;
import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.galviza.news.more.ke.R;

import app.audio.PlaybackConnector;
import app.model.event.MatchPostHolder;
import io.reactivex.functions.Consumer;
import app.listening.AudioPlayer;
import app.listening.PlayModeItem;

/**
 * The kind value picks the branch. Kinds above 1 expect a NewsDetailActivity target and a
 * PlayModeItem result.
 */
public final class NewsDetailEventConsumer implements Consumer {
    public final int kind;

    public final Object target;

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0: {
                ArticleListFragment listFragment = (ArticleListFragment) target;
                MatchPostHolder holder = (MatchPostHolder) result;
                listFragment.presenter.updateCommentNum(holder.id, holder.count);
                return;
            }
            case 1: {
                ArticleListFragment listFragment = (ForyouFragment) target;
                ((ContentListener) listFragment.presenter).refreshItems();
                return;
            }
            default: {
                NewsDetailActivity activity = (NewsDetailActivity) target;
                PlayModeItem item = (PlayModeItem) result;
                int state = item.state;
                View loadingView = activity.loadingView;
                // The UI stays unchanged until the loading view, the listening panel and the
                // article all exist.
                if (loadingView != null && activity.listeningPanel != null && activity.article != null) {
                    switch (state) {
                        // These states hide the spinner and always show the play icon.
                        case -1:
                        case 1:
                        case 4:
                        case 5:
                        case 6:
                            loadingView.setVisibility(View.GONE);
                            activity.listenButton.setVisibility(View.VISIBLE);
                            activity.listenButton.setImageResource(R.drawable.svg_detail_listening_play);
                            break;
                        // The pause icon shows only when the connected player is playing this
                        // article. A player on another article, or a stopped one, leaves the play
                        // icon.
                        case 0: {
                            loadingView.setVisibility(View.GONE);
                            activity.listenButton.setVisibility(View.VISIBLE);
                            AudioPlayer player = PlaybackConnector.getInstance().player;
                            if (player != null && TextUtils.equals(player.getArticleId(), activity.article.id) && player.isPlaying()) {
                                activity.listenButton.setImageResource(R.drawable.svg_detail_listening_pause);
                                break;
                            }
                            activity.listenButton.setImageResource(R.drawable.svg_detail_listening_play);
                            break;
                        }
                        // The spinner shows only for this article's playback; for another article
                        // the views stay as they are.
                        case 2:
                        case 3: {
                            AudioPlayer player = PlaybackConnector.getInstance().player;
                            if (player != null && TextUtils.equals(player.getArticleId(), activity.article.id)) {
                                activity.loadingView.setVisibility(View.VISIBLE);
                                activity.listenButton.setVisibility(View.GONE);
                            }
                            break;
                        }
                        // Any state not listed leaves the views untouched.
                        default:
                            break;
                    }
                }
            }
        }
    }

    public NewsDetailEventConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}

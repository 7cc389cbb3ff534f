/*
 * One RxJava Consumer class serves two different targets, chosen by the kind fixed at
 * construction. With kind 0 the target is a MatchDetailsActivity, and each emitted MatchPostHolder
 * updates that screen's comment tab label and vote counts. Any other kind treats the target as an
 * AudioPlayerView, and each emission only calls alignToSide, ignoring the value.
 */
package com.fentedex.news.football.activity;

import android.text.TextUtils;
import android.view.KeyEvent;

import app.model.event.MatchPostHolder;
import app.util.DisplayFormatter;

import com.fentedex.news.data.MatchPostInfoResponse;
import com.fentedex.news.data.MatchStatistics;
import com.fentedex.news.data.Post;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.listening.widget.AudioPlayerView;
import com.google.android.material.tabs.TabLayout;
import com.galviza.news.more.ke.R;

public final class MatchDetailsConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    /**
     * Held as the broad KeyEvent.Callback type and cast in accept, so its real class must match
     * kind or the cast throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    public MatchDetailsConsumer(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.kind;
        switch (type) {
            case 0:
                MatchDetailsActivity matchDetailsActivity = (MatchDetailsActivity) this.target;
                MatchPostHolder matchPostHolder = (MatchPostHolder) obj;
                Match match = matchDetailsActivity.match;
                // Skips emissions for other posts, or when no match is loaded yet.
                if (match != null && TextUtils.equals(matchPostHolder.postId, match.getPostId())) {
                    int loseCount = 0;
                    TabLayout.Tab tabAt = matchDetailsActivity.tabLayout.getTabAt(1);
                    MatchPostInfoResponse matchPostInfoResponse = matchPostHolder.matchPostInfo;
                    Post post = matchPostInfoResponse.post;
                    // A missing post counts as zero comments. A non-numeric commentCount throws
                    // NumberFormatException out of accept. At 0 the tab label is left as it was.
                    int parseInt = Integer.parseInt(post == null ? "0" : post.commentCount);
                    if (parseInt > 0) {
                        tabAt.setText(matchDetailsActivity.getString(R.string.football_comments, DisplayFormatter.formatCountK(parseInt)));
                    }
                    String str = matchPostInfoResponse.selectType;
                    // Both flags only compare selectType with the literal strings and pass
                    // straight to updateVoteState; a null selectType makes both false.
                    boolean equals = "3".equals(str);
                    boolean equals2 = "0".equals(str);
                    MatchStatistics matchStatistics = matchPostInfoResponse.matchStatistics;
                    int parseInt2 = Integer.parseInt(matchStatistics == null ? "0" : matchStatistics.winSupp);
                    MatchStatistics matchStatistics2 = matchPostInfoResponse.matchStatistics;
                    if (matchStatistics2 != null) {
                        // loseCount keeps its initial 0 when statistics are absent, like the zero
                        // fallback used for winSupp.
                        loseCount = Integer.parseInt(matchStatistics2.loseSupp);
                    }
                    matchDetailsActivity.updateVoteState(parseInt2, loseCount, equals, equals2);
                    return;
                }
                return;
            default:
                AudioPlayerView audioPlayerView = (AudioPlayerView) this.target;
                audioPlayerView.alignToSide();
                return;
        }
    }
}

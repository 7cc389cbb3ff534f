/*
 * Event keyed by a post id and a list position. matchPostInfo is not final and stays null until it
 * is assigned after construction.
 */
package app.model.event;

import com.fentedex.news.data.MatchPostInfoResponse;

import event.BaseEvent;

public final class MatchPostHolder extends BaseEvent {
    public final String postId;
    public final int position;
    public MatchPostInfoResponse matchPostInfo;

    public MatchPostHolder(String mPostId, int position) {
        this.postId = mPostId;
        this.position = position;
    }
}

/*
 * Holds paging state in public fields with no logic, so callers must keep the fields consistent
 * with each other.
 */
package detailmodel;

import retrofit2.Call;

/** Payload of the comments' load-more row: the paging cursor and the request in flight. */
public class CommentLoadMoreData {
    public boolean hasMore;
    public boolean showNoMore;
    public String lastCommentId;
    public Call call;
}

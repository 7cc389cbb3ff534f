/*
 * Abstract loading steps for subclasses to fill in; loadMoreMePage takes the same author, self and
 * paging arguments as the profile-page query of VideoModel.
 */
package videocontract;

/** Loads the full-screen video screen: the first video, then more as the user swipes on. */
public abstract class VideoPresenterBase {

    public abstract void load(String videoId);

    public abstract void loadMore(String videoId);

    public abstract void loadMoreMePage(String videoId, String authorId, boolean isSelf, boolean isRefresh,
            int pageIndex);
}

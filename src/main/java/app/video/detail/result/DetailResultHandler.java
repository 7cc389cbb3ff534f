/*
 * Handles comment-load results for the video detail fragment by swapping the block of rows it
 * added last time for the newly delivered feed and comment rows. The shown list remembers exactly
 * which rows it added, so the next load removes only those from the fragment's items. Video
 * results and failures leave the list as it is.
 */
package app.video.detail.result;

import com.fentedex.news.data.ListVideo;
import com.fentedex.news.video.ui.VideoDetailFragment;
import com.fentedex.news.videodetail.VideoDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import app.video.detail.model.DetailItem;
import y3.DetailLoadListener;
import y3.VideoDetailLoader;

/**
 * Puts the comment rows that a comment load delivers at the end of the video detail list, in place
 * of the rows the previous load put there.
 */
public final class DetailResultHandler implements DetailLoadListener<Object, Object> {

    public final VideoDetailFragment fragment;
    public final VideoDetailLoader loader;
    private final List<DetailItem> shown = new ArrayList<>();

    public DetailResultHandler(VideoDetailFragment fragment, VideoDetailLoader loader) {
        this.fragment = fragment;
        this.loader = loader;
    }

    @Override
    public void onCommentsLoaded(ArrayList feedItems, ArrayList commentItems) {
        VideoDetailAdapter adapter = fragment.getAdapter();
        // A result that arrives while the fragment is detached or has no adapter is dropped, and
        // shown stays as it was.
        if (!fragment.isAdded() || adapter == null) {
            return;
        }
        List<DetailItem<?>> items = fragment.getItems();
        // This removes the rows this handler added last time; on the first call shown is empty, so
        // nothing is removed.
        items.removeAll(shown);
        shown.clear();
        // Feed rows go before comment rows. A null list is skipped, so two feed rows with null
        // comments add just two rows.
        if (feedItems != null) {
            shown.addAll(feedItems);
        }
        if (commentItems != null) {
            shown.addAll(commentItems);
        }
        for (DetailItem item : shown) {
            items.add(item);
        }
        // The whole list is refreshed because the removed rows may have been anywhere in it.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onVideoLoaded(ArrayList errors, ListVideo video, List detailItems) {
    }

    /** A failed load keeps the rows of the last good one. */
    @Override
    public void onFailed() {
    }
}

/*
 * Built per page with its position, a view type and the adapter. A click calls the adapter's
 * listener with that position, as the photo view's listener does, so a tap on either view of a
 * page reports the same position.
 */
package photo;

import android.view.View;

import com.fentedex.news.microblog.adpter.PhotoViewPageAdapter;

/**
 * A tap on a page's scale view reports the page position to the adapter's listener; type tells
 * the views apart (0 for the scale view).
 */
public final class PhotoScaleClickListener implements View.OnClickListener {
    public final int position;
    public final int type;
    public final PhotoViewPageAdapter adapter;

    public PhotoScaleClickListener(int position, int type, PhotoViewPageAdapter adapter) {
        this.position = position;
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPhotoClick(position);
    }
}

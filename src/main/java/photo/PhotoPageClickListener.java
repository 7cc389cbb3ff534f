/*
 * Built per page with the adapter and the page position. A click forwards that fixed position to
 * the adapter's listener and ignores the clicked view.
 */
package photo;

import android.view.View;

import com.fentedex.news.microblog.adpter.PhotoViewPageAdapter;

/** A tap on a page's photo view reports the page position to the adapter's listener. */
public final class PhotoPageClickListener implements View.OnClickListener {
    public final PhotoViewPageAdapter adapter;
    public final int position;

    public PhotoPageClickListener(PhotoViewPageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPhotoClick(position);
    }
}

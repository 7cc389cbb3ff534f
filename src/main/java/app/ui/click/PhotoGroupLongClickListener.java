/*
 * Forwards a long press on any view to the held photo group view's performLongClick and returns
 * its result as the consumed flag.
 */
package app.ui.click;

import android.view.View;

import com.fentedex.news.microblog.ui.view.PhotoGroupView;

public final class PhotoGroupLongClickListener implements View.OnLongClickListener {

    public final PhotoGroupView photoGroup;

    public PhotoGroupLongClickListener(PhotoGroupView photoGroup) {
        this.photoGroup = photoGroup;
    }

    @Override
    public boolean onLongClick(View v) {
        return photoGroup.performLongClick();
    }
}

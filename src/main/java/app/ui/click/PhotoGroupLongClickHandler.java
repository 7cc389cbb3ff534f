/*
 * Whatever view is long-pressed, the result comes from the photo group's own performLongClick, so
 * the event counts as handled only if the photo group handles it.
 */
package app.ui.click;

import android.view.View;

import com.fentedex.news.microblog.ui.view.PhotoGroupView;

/**
 * 将长按事件转交给图片组视图处理
 */
public final class PhotoGroupLongClickHandler implements View.OnLongClickListener {
    public final PhotoGroupView photoGroup;

    public PhotoGroupLongClickHandler(PhotoGroupView photoGroup) {
        this.photoGroup = photoGroup;
    }

    @Override
    public boolean onLongClick(View v) {
        return photoGroup.performLongClick();
    }
}

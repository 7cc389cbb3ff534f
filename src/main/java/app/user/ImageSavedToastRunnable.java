/*
 * Runnable that shows the image-saved toast from a string resource.
 */
package app.user;

import com.galviza.news.more.ke.R;

import app.util.ToastUtils;

public final class ImageSavedToastRunnable implements Runnable {
    @Override
    public void run() {
        ToastUtils.showResToast(R.string.image_saved);
    }
}

/*
 * A Glide target for a download delivered as a File. On success it hides the progress bar and
 * hands the scale view a file Uri; on failure it only hides the bar.
 */
package photo;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fentedex.news.microblog.adpter.PhotoViewPageAdapter;

/**
 * Receives a long image downloaded as a file and shows it in the scale view; the progress bar
 * goes away whether the download worked or not.
 */
public final class PhotoScaleTarget extends CustomTarget<java.io.File> {
    public final PhotoViewPageAdapter adapter;
    public final SubsamplingScaleImageView scaleView;
    public final ProgressBar progressBar;

    public PhotoScaleTarget(PhotoViewPageAdapter adapter, SubsamplingScaleImageView scaleView, ProgressBar progressBar) {
        this.adapter = adapter;
        this.scaleView = scaleView;
        this.progressBar = progressBar;
    }

    @Override
    public void onResourceReady(@NonNull java.io.File resource, @Nullable Transition<? super java.io.File> transition) {
        progressBar.setVisibility(View.GONE);
        // ImageSource.uri lets the scale view read and tile the file from disk itself rather than
        // receive one full bitmap.
        scaleView.setImage(ImageSource.uri(Uri.fromFile(resource)));
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * There is nothing to release, because the target keeps no bitmap, only the file already
     * handed to the view.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}

/*
 * Pager adapter that inflates one full-screen page per MicroBlog and shows its image in either a
 * PhotoView or a SubsamplingScaleImageView. GIFs and images of ordinary proportions go to the
 * PhotoView through ImageLoader. Images much taller than the screen are downloaded with Glide into
 * a PhotoScaleTarget, along with the scale view and a progress bar. Each inflated view is added to
 * and removed from the container directly and also serves as the page key, so isViewFromObject is
 * a plain identity check.
 */
package com.fentedex.news.microblog.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.data.MicroBlog;
import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.galviza.news.more.ke.R;

import photo.PhotoPageClickListener;
import photo.PhotoScaleClickListener;
import photo.PhotoScaleTarget;

import java.util.List;

public class PhotoViewPageAdapter extends PagerAdapter {

    public final Context context;
    public final List<MicroBlog> blogs;
    public final LayoutInflater inflater;
    public final PhotoClickListener listener;

    public PhotoViewPageAdapter(Context context, List<MicroBlog> blogs, PhotoClickListener listener) {
        this.context = context;
        this.blogs = blogs;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is inflated with attachToRoot false because it is added explicitly below, with
        // MATCH_PARENT in both directions.
        View view = inflater.inflate(R.layout.layout_photo_view_item, container, false);
        SubsamplingScaleImageView subsamplingScaleImageView = view.findViewById(R.id.scale_image_view);
        PhotoView photoView = view.findViewById(R.id.photo_view);

        MicroBlog microBlog = blogs.get(position);
        // The extension check ignores case, so ".GIF" matches too. GIFs skip the long-image test
        // entirely.
        if (microBlog.originUrl.toLowerCase().endsWith(".gif")) {
            subsamplingScaleImageView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            // The second URL is a preview: webpUrl when the list holds a single blog, otherwise
            // thumbnail.
            ImageLoader.loadAvatarImage(photoView, microBlog.originUrl, blogs.size() == 1 ? microBlog.webpUrl : microBlog.thumbnail, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
        } else {
            int screenWidth = DimenUtils.getScreenWidth(context);
            int screenHeight = DimenUtils.getScreenHeight(context);
            float scaleValue = 1.2f;
            // An image is long when its height/width ratio exceeds 1.2 times the screen's ratio.
            // On a 1080x1920 screen the limit is 1920*1.2/1080 ≈ 2.13, so a 1000x3000 image (3.0)
            // is long and a 1000x2000 one (2.0) is not. A zero image width or screen width gives
            // false before any division.
            boolean isLongImage = microBlog.width != 0
                    && screenWidth != 0
                    && microBlog.height * 1.0f / microBlog.width > screenHeight * scaleValue / screenWidth;
            if (isLongImage) {
                ProgressBar progressBar = view.findViewById(com.facebook.login.R.id.progress_bar);
                subsamplingScaleImageView.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                String url = microBlog.originUrl;
                // downloadOnly hands the target the downloaded file rather than a decoded image.
                Glide.with(context)
                        .downloadOnly()
                        .load(url)
                        .into(new PhotoScaleTarget(this, subsamplingScaleImageView, progressBar));

            } else {
                subsamplingScaleImageView.setVisibility(View.GONE);
                photoView.setVisibility(View.VISIBLE);
                ImageLoader.loadAvatarImage(photoView, microBlog.originUrl, blogs.size() == 1 ? microBlog.webpUrl : microBlog.thumbnail, R.drawable.ic_follow_default, R.drawable.ic_follow_default);

            }
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Both click wrappers get this adapter and the page position. With a null listener,
        // neither view gets a click handler.
        if (listener != null) {
            photoView.setOnClickListener(new PhotoPageClickListener(this, position));

            subsamplingScaleImageView.setOnClickListener(new PhotoScaleClickListener(position, 0, this));

        }


        return view;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public final int getCount() {
        // A null list yields zero pages.
        return blogs != null ? blogs.size() : 0;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface PhotoClickListener {
        /** A page's image was tapped. */
        void onPhotoClick(int position);
    }
}

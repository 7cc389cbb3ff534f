/*
 * Loads a URL into an ImageView through Glide, with placeholder and error drawables and full disk
 * caching. The load is skipped when the context is null, a finishing or destroyed activity, or the
 * URL is null or empty.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideImageLoader implements ImageLoader {

    @Override
    public final void load(Context context, String url, ImageView imageView, int placeHolderResourceId, int errorResourceId) {
        // Only load into a live context; a finishing or destroyed activity is skipped
        boolean b = false;
        if (context != null) {
            do {
                // A non-activity context, such as an application context, has no finishing state
                // to check, so it counts as live.
                if (!(context instanceof Activity)) {
                    b = true;
                    break;
                }
                Activity activity = (Activity) context;
                b = !(activity.isFinishing() || activity.isDestroyed());
            } while (false);
        }
        if (!b) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // DiskCacheStrategy.ALL keeps both the downloaded source data and the decoded, transformed
        // resource in Glide's disk cache.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeHolderResourceId)
                .error(errorResourceId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }
}

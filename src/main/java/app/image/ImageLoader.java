/*
 * Deprecated contract for loading a URL into an ImageView with placeholder and error resources.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

@Deprecated
public interface ImageLoader {

   void load(Context context, String url, ImageView imageView, int placeHolderResourceId, int errorResourceId);
}

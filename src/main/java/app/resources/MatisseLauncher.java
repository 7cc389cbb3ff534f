/*
 * Configures a media picker and starts it for a result. The constructor builds a PickerSpec keyed
 * by an id made from the MIME types and fills every option with defaults, which the setters then
 * adjust. launch sends only that id to MatisseActivity. It starts the activity from the weakly
 * held fragment while that fragment is alive, and otherwise from the activity.
 */
package app.resources;

import android.app.Activity;
import android.content.Intent;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.nn0;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ui.MatisseActivity;
import com.zhihu.matisse.ui.MatisseFragment;

import picker.PickerSpec;
import selection.OnSelectedListener;

import java.util.ArrayList;
import java.util.Set;

public final class MatisseLauncher {

  /**
   * Weak references to the page that receives the result; launch reads them at call time.
   */
  public final MatisseResultCallback refs;
  public final PickerSpec options;

  public MatisseLauncher(MatisseResultCallback refs, @NonNull Set<MimeType> mimeTypes) {
    this.refs = refs;
    // The id is each type's toString in the set's iteration order, then "false"; for types whose
    // strings are "a" and "b" it is "abfalse".
    StringBuilder builder = new StringBuilder();
    for (MimeType type : mimeTypes) {
      builder.append(type.toString());
    }
    builder.append(false);
    String id = builder.toString();
    // The same id is stored in the spec below and sent as the intent's "id" extra.
    options = PickerSpec.getInstance(id);
    options.showSingleMediaType = false;
    options.themeId = Styles.Matisse_Zhihu;
    options.countable = false;
    options.maxSelectable = 1;
    options.onSelectedListeners = null;
    options.capture = false;
    options.captureStrategy = null;
    options.spanCount = 3;
    options.gridExpectedSize = 0;
    options.thumbnailScale = 0.5F;
    options.imageEngine = new nn0(11);
    options.hasInited = true;
    options.originalable = false;
    options.autoHideToolbar = false;
    options.originalMaxSize = Integer.MAX_VALUE;
    options.showPreview = true;
    options.keepSelection = true;
    options.id = id;
    options.mimeTypeSet = mimeTypes;
    options.mediaTypeExclusive = false;
    options.orientation = -1;
  }

  /**
   * The picker that a page embeds: it hands the chosen items to its parent fragment, so neither
   * the callback's references nor the context are kept.
   */
  public static MatisseFragment create(@NonNull Set<MimeType> mimeTypes, int maxSelectable,
      MatisseResultCallback refs, Context context) {
    return MatisseFragment.newInstance(mimeTypes, maxSelectable);
  }

  public final void addOnSelectedListener(@NonNull OnSelectedListener listener) {
    // The constructor leaves the listener list null, so the list is made on the first add; adding
    // the same listener twice keeps both.
    if (options.onSelectedListeners == null) {
      options.onSelectedListeners = new ArrayList<>();
    }
    options.onSelectedListeners.add(listener);
  }

  public final void setMaxSelectable(int maxSelectable) {
    // Values below one are refused: 0 throws, 1 allows a single item.
    if (maxSelectable < 1) {
      throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
    }
    options.maxSelectable = maxSelectable;
  }

  /**
   * Sets a fixed scale of 0.85 in place of the constructor's 0.5.
   */
  public final void setThumbnailScale() {
    options.thumbnailScale = 0.85F;
  }


  public final void launch(int requestCode) {
    Activity activity = refs.activityRef.get();
    // If the activity has been collected, nothing is launched and no error is raised.
    if (activity == null) {
      return;
    }
    Intent intent = new Intent(activity, MatisseActivity.class);
    intent.putExtra("id", options.id);
    Fragment fragment = null;
    if (refs.fragmentRef != null) {
      fragment = refs.fragmentRef.get();
    }
    // Starting from the fragment delivers the result to the fragment's onActivityResult with the
    // same requestCode.
    if (fragment != null) {
      fragment.startActivityForResult(intent, requestCode);
    } else {
      activity.startActivityForResult(intent, requestCode);
    }

  }
}

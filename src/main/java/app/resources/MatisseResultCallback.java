/*
 * Holds the activity and fragment for MatisseLauncher as weak references, so a pending launcher
 * does not keep either page alive; either may read back null.
 */
package app.resources;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public final class MatisseResultCallback {

  public final WeakReference<Activity> activityRef;
  public final WeakReference<Fragment> fragmentRef;

  public MatisseResultCallback(Fragment fragment, Activity activity) {
    this.activityRef = new WeakReference<>(activity);
    this.fragmentRef = new WeakReference<>(fragment);
  }
}

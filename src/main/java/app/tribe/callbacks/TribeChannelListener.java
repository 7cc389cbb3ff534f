/*
 * Switches the child page shown in a TribesFragment when a channel tab is selected, using the
 * fragment's map of channel IDs to weak references as a page cache. One transaction hides every
 * cached page still alive, then shows, re-adds or creates the page for the selected channel.
 */
package app.tribe.callbacks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fentedex.news.adapter.FollowTabAdapter;
import com.fentedex.news.data.ChannelData;
import com.fentedex.news.tribe.TribeListFragment;
import com.fentedex.news.tribe.TribesFragment;
import com.galviza.news.more.ke.R;

import java.lang.ref.WeakReference;

public final class TribeChannelListener implements FollowTabAdapter.TabSelectListener {

  public final TribesFragment fragment;

  public TribeChannelListener(TribesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTabSelected(ChannelData channelData) {
    final FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
    Fragment currentFragment;
    // Entries that are missing or already collected are skipped, not removed from the map.
    for (String id : fragment.fragments.keySet()) {
      WeakReference<Fragment> currentWeakReference = fragment.fragments.get(id);
      if (currentWeakReference != null) {
        currentFragment = currentWeakReference.get();
        if (currentFragment != null) {
          transaction.hide(currentFragment);
        }
      }
    }
    WeakReference<Fragment> targetWeakReference = fragment.fragments.get(channelData.channelId);
    Fragment targetFragment = null;
    if (targetWeakReference != null) {
      targetFragment = targetWeakReference.get();
    }
    // A page that was never created or has been collected is built again with the channel data as
    // its argument, and the new reference replaces the stale one under the same channel ID.
    if (targetFragment == null) {
      targetFragment = new TribeListFragment();
      Bundle bundle = new Bundle();
      bundle.putParcelable("KEY_CHANNEL_DATA", channelData);
      targetFragment.setArguments(bundle);
      fragment.fragments.put(channelData.channelId, new WeakReference<>(targetFragment));
      transaction.add(R.id.container, targetFragment);
    } else if (targetFragment.isAdded()) {
      transaction.show(targetFragment);
    } else {
      transaction.add(R.id.container, targetFragment);
    }
    // Allowing state loss keeps the switch from throwing after the host has saved its state, but
    // the change may then be lost on restore.
    transaction.commitAllowingStateLoss();
  }
}

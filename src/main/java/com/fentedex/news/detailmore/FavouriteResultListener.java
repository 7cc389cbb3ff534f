/*
 * Applies the result of an add-favourite or cancel-favourite request to a MoreDialogFragment. On
 * success it flips the fragment's saved flag, adds the content id to or removes it from the
 * matching news or video id set, and persists the sets. It then updates the checkbox, hint and
 * toast text. The first save opens FirstSaveActivity in place of a toast. Success closes the host
 * activity after 600 ms, and failure closes it at once.
 */
package com.fentedex.news.detailmore;

import android.content.Intent;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.AppPreferences;
import com.fentedex.common.widget.ToastFactory;
import com.galviza.news.more.ke.R;

import favourite.FavouriteCallback;
import favourite.FavouriteManager;

import java.util.ArrayList;

/**
 * Save or remove
 */
public final class FavouriteResultListener implements FavouriteCallback {
    /**
     * The listener writes straight into this fragment's isSaved flag, views and savedToastText.
     */
    public final MoreDialogFragment fragment;

    public FavouriteResultListener(MoreDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // The flag is flipped rather than set. This only stays correct because onAccountRemoved
        // sends an add when unsaved and a cancel when saved.
        fragment.isSaved = !fragment.isSaved;
        if (fragment.isSaved) {
            FavouriteManager manager = FavouriteManager.getInstance();
            String type = String.valueOf(fragment.contentType);
            // Types 0 and 2 use newsIds and every other type uses videoIds, e.g. type 2 → newsIds
            // and type 1 → videoIds. This matches the lookup in MoreDialogFragment.onResume.
            if (!"0".equals(type) && !"2".equals(type)) {
                manager.videoIds.add(fragment.contentId);
                FavouriteManager.saveIds();
            } else {
                manager.newsIds.add(fragment.contentId);
                FavouriteManager.saveIds();
            }
        } else {
            FavouriteManager manager = FavouriteManager.getInstance();
            String type = String.valueOf(fragment.contentType);
            if (!"0".equals(type) && !"2".equals(type)) {
                manager.videoIds.remove(fragment.contentId);
                FavouriteManager.saveIds();
            } else {
                manager.newsIds.remove(fragment.contentId);
                FavouriteManager.saveIds();
            }
        }

        fragment.savedCheck.setChecked(fragment.isSaved);
        if (fragment.isSaved) {
            fragment.savedHint.setText(fragment.saveLaterView.getResources().getString(R.string.remove_from_saved));
            fragment.savedToastText = fragment.saveLaterView.getResources().getString(R.string.saved);
        } else {
            fragment.savedHint.setText(fragment.saveLaterView.getResources().getString(R.string.save_for_later));
            fragment.savedToastText = fragment.saveLaterView.getResources().getString(R.string.removed);
        }
        // firstSaved defaults to true, so only the first successful save opens FirstSaveActivity.
        // The flag is cleared even when there is no activity to start it from. Removals and later
        // saves always take the toast branch instead.
        if (((AppPreferences) BaseApp.getCache()).getBoolean2("firstSaved", true) && fragment.isSaved) {
            if (fragment.getActivity() != null) {
                Intent intent = new Intent(fragment.getActivity(), FirstSaveActivity.class);
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
            ((AppPreferences) BaseApp.getCache()).putBoolean2("firstSaved", false);
        } else {
            if (fragment.getActivity() != null) {
                ToastFactory.makeNormalToast(0, fragment.savedToastText).show();
            }
        }

        // The short delay keeps the updated checkbox and the toast on screen before closeDialog
        // finishes the activity.
        fragment.saveLaterView.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.closeDialog();
            }
        }, 600L);
    }

    @Override
    public void onFailed() {
        // Without an activity no toast is shown, but closeDialog is still called; it checks for
        // the activity itself.
        if (fragment.getActivity() != null) {
            ToastFactory.makeTopToast(0, fragment.getString(R.string.failed)).show();
        }
        fragment.closeDialog();
    }

    @Override
    public void onDataLoaded(ArrayList data) {

    }
}

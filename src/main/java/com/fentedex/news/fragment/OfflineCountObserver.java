/*
 * Observes the offline article count and shows it as "count/limit" on the for-you screen. It also
 * passes the count on to the main activity.
 */
package com.fentedex.news.fragment;

import androidx.lifecycle.Observer;

import com.fentedex.news.activity.MainActivity;
import com.fentedex.news.offline.OfflineCapacity;

public final class OfflineCountObserver implements Observer {
    public final ForyouFragment fragment;

    @Override
    public void onChanged(Object obj) {
        Integer num = (Integer) obj;
        if (fragment.offlineCountText != null) {
            StringBuilder builder = androidx.core.app.StringBuilderStart.of("", num, "/");
            // The limit is recomputed only on first use (loadCount 0) or when the count passes it,
            // and it never falls below the count. If the capacity is 50 and the count is 60, the
            // limit becomes 60, so the text reads "60/60".
            if (fragment.loadCount == 0 || fragment.loadCount < num) {
                OfflineCapacity.adjustCapacity();
                fragment.loadCount = Math.max(OfflineCapacity.getCapacity(), num);
            }
            builder.append(fragment.loadCount);
            fragment.offlineCountText.setText(builder.toString());
        }
        // The host activity is cast to MainActivity whenever one is attached.
        if (fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).setOfflineCount(num);
        }
    }

    public OfflineCountObserver(ForyouFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Keeps the Glide futures of submitted prefetches in one static list, guarded by the class lock
 * because both methods are synchronized. prefetch removes finished futures before adding a new
 * one, so the list holds only running ones. cancelAll clears each future through Glide with the
 * app context and then empties the list.
 */
package kotlin.jvm.internal;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.fentedex.common.BaseApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The app's image prefetch on Wi-Fi: images go to Glide's disk cache until the network changes. */
public final class ImagePrefetcher {
    private static final List<FutureTarget<File>> pending = new ArrayList<>();

    private ImagePrefetcher() {
    }

    /** Starts downloading the image into the disk cache; an empty url does nothing. */
    public static synchronized void prefetch(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        pending.removeIf(FutureTarget::isDone);
        // downloadOnly stores the fetched file in the disk cache without decoding it into an
        // image.
        pending.add(Glide.with(BaseApp.getAppContext()).downloadOnly().load(url).submit());
    }

    /** Cancels the prefetches still running. */
    public static synchronized void cancelAll() {
        for (FutureTarget<File> target : pending) {
            Glide.with(BaseApp.getAppContext()).clear(target);
        }
        pending.clear();
    }
}

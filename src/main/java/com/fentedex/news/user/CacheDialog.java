/*
 * Shows the current cache size in its message. On confirm it measures the size again, deletes the
 * internal and external cache folders on a new thread, then posts back through ThreadUtils to call
 * the listener with that measured size.
 */
package com.fentedex.news.user;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fentedex.common.utils.MediaUtil;
import com.fentedex.common.utils.ThreadUtils;
import com.galviza.news.more.ke.R;

/**
 * Asks before clearing the app's cache folders; the listener hears once they are emptied.
 */
public class CacheDialog extends AlertDialog {

    public interface CacheClearListener {
        void onCacheClear(AppCacheAD data);
    }

    public final CacheClearListener listener;

    public CacheDialog(Context context, CacheClearListener listener) {
        super(context);
        this.listener = listener;
        // This size text is computed once, on the calling thread, while the dialog is built.
        setMessage(context.getString(R.string.clear_cache_confirm, MediaUtil.getCacheSizeText(context)));
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.confirm), (dialog, which) -> clearCache());
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), (dialog, which) -> dismiss());
        setCanceledOnTouchOutside(true);
    }

    public void clearCache() {
        // The application context is used so the worker thread holds no reference to the dialog's
        // activity.
        final Context context = getContext().getApplicationContext();
        new Thread(() -> {
            // The size is taken before deleting, so the listener reports what was freed rather
            // than what remains.
            String size = MediaUtil.getCacheSizeText(context);
            MediaUtil.deleteRecursively(context.getCacheDir());
            MediaUtil.deleteRecursively(context.getExternalCacheDir());
            ThreadUtils.post(() -> {
                // With a null listener the folders are still cleared, but nothing is told.
                if (listener != null) {
                    listener.onCacheClear(new AppCacheAD(size));
                }
            });
        }).start();
    }
}

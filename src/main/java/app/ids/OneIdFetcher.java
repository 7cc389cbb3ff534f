/*
 * Runs a single provider query off the calling thread and reports the result through a
 * Handler.Callback, whether or not the query succeeds.
 */
package app.ids;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import app.athena.util.AthenaUtils;

/**
 * Reads the device's one id from the data service's provider on a background thread and hands it
 * to the callback as a message whose obj is the id ("" when none is found).
 */
public final class OneIdFetcher {
    public final Context context;
    public final Handler.Callback callback;

    public OneIdFetcher(Context context, Handler.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Each call starts a new thread. handleMessage is called directly on that thread, not through
     * a Handler, so the callback must post any UI work itself.
     */
    public void fetch() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String oneId = "";
                // A null cursor is allowed here: try-with-resources skips closing it.
                try (Cursor cursor = context.getContentResolver().query(
                        Uri.parse("content://com.transsion.dataservice.provider/property"),
                        null, "prop_key = ?", new String[]{"oneid"}, null)) {
                    if (cursor != null && cursor.moveToNext()) {
                        oneId = cursor.getString(0);
                    }
                } catch (Exception e) {
                    AthenaUtils.LOG.error("oneid query failed: " + e);
                }
                Message message = Message.obtain();
                message.obj = oneId;
                callback.handleMessage(message);
            }
        }, "OneIdFetcher").start();
    }
}

/*
 * Turns a successful download into a listener callback: response type 3 passes the raw bytes
 * through, and any other type decodes them into a BitmapDrawable wrapped in an AdImageHolder.
 * Delivery goes through the handler inherited from ResponseBaseListener when one exists, and
 * otherwise runs on the calling thread. The two branches do the same work. A decode exception
 * becomes an onRequestError with a fixed code instead of a success.
 */
package com.cloud.hisavana.sdk.common.http.listener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.util.Logger2;

import app.context.AppContextHolder;
import app.ads3.AdImageHolder;

public abstract class DrawableResponseListener extends ResponseBaseListener {

    public DrawableResponseListener() {
        super();
    }

    /**
     * Passing true leaves the handler null, so each callback runs synchronously on whatever thread
     * delivers the response.
     */
    public DrawableResponseListener(boolean runOnCurrentThread) {
        super(runOnCurrentThread);
    }

    public final void onServerRequestSuccess(int type, final int statusCode, final byte[] data, final String absolutePath) {
        // Type 3 skips decoding entirely, so the bytes arrive unchanged and the holder argument is
        // null.
        if (type == 3) {
            if (null != handler) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onRequestSuccess(statusCode, data, null);

                    }
                });
            } else {
                onRequestSuccess(statusCode, data, null);
            }
        } else {
            Drawable drawableRef = null;
            // Starts at 1 and becomes -1 only when decoding throws; the 1 is also the status
            // handed to AdImageHolder on success.
            int result = 1;
            try {
                // Null data throws at data.length, and the catch turns that into result -1.
                Bitmap mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                drawableRef = new BitmapDrawable(AppContextHolder.getContext().getResources(), mBitmap);
            } catch (Throwable throwable) {
                Logger2.getInstance().error(Log.getStackTraceString(throwable));
                result = -1;
            }
            final Drawable finalDrawableRef = drawableRef;
            final int finalResult = result;
            if (null != handler) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalResult == -1) {
                            // The reported code is 9013 with a fixed message, not the HTTP status
                            // code.
                            onRequestError(new TaErrorCode(9013, "parse bitmap error."));
                        } else {
                            // The raw bytes are replaced by an empty array once decoded, so
                            // consumers get the image only through AdImageHolder.
                            onRequestSuccess(statusCode, new byte[0], new AdImageHolder(finalResult, finalDrawableRef));
                        }
                    }
                });
            } else {
                if (result == -1) {
                    onRequestError(new TaErrorCode(9013, "parse bitmap error."));
                } else {
                    onRequestSuccess(statusCode, new byte[0], new AdImageHolder(finalResult, finalDrawableRef));
                }
            }
        }
    }

    /**
     * The holder is null for type 3 responses; for other types the holder carries the image and
     * data is empty.
     */
    public abstract void onRequestSuccess(int statusCode, byte[] data, AdImageHolder result);

}

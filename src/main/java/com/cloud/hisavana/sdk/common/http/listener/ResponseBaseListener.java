/*
 * Base for network listeners, fixing at construction which thread the callbacks run on. Start and
 * failure notifications are routed to onRequestStart and the abstract onRequestError. With a
 * handler, each notification is posted to that handler's looper; without one, it runs immediately
 * on the caller's thread.
 */
package com.cloud.hisavana.sdk.common.http.listener;

import android.os.Handler;
import android.os.Looper;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

public abstract class ResponseBaseListener {

    private static final int SUCCESS = 200;

    /**
     * Null means synchronous delivery; set once by the private constructor from the chosen looper.
     */
    protected Handler handler = null;

    public abstract void onRequestError(TaErrorCode taErrorCode);

    public void onRequestStart(int type) {

    }

    private ResponseBaseListener(Looper looper) {
        handler = looper != null ? new LooperHandler(looper) : null;
    }

    public ResponseBaseListener(boolean runOnCurrentThread) {
        this(runOnCurrentThread ? null : Looper.myLooper());
    }

    /**
     * Binds to the constructing thread's looper; on a thread without a looper, myLooper() returns
     * null, so delivery becomes synchronous.
     */
    public ResponseBaseListener() {
        this(Looper.myLooper());
    }


    /**
     * Both overloads wrap the code and message into a TaErrorCode and route it through the
     * TaErrorCode overload, so the same threading rule applies.
     */
    public void onServerRequestFailure(int code, String msg, Throwable throwable) {
        onServerRequestFailure(new TaErrorCode(code, "erro msg = " + msg));
    }

    public void onServerRequestFailure(int responseCode, byte[] errorResponse, Throwable e) {
        onServerRequestFailure(new TaErrorCode(responseCode, "erro msg = " + errorResponse));
    }

    public void onServerRequestStart(final int type) {

        if (null != handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onRequestStart(type);
                }
            });
        } else {
            onRequestStart(type);
        }

    }

    /**
     * When a handler exists, onRequestError runs only after this method has returned, on the
     * handler's thread.
     */
    public void onServerRequestFailure(final TaErrorCode adError) {
        if (null != handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onRequestError(adError);
                }
            });
        } else {
            onRequestError(adError);
        }
    }

    public final class LooperHandler extends Handler {
        public LooperHandler(Looper looper) {
            super(looper);
        }
    }
}

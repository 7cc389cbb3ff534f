// Stand-in for the Transsion push SDK (com.transsion.push, not served): the SDK's entry point. It
// keeps this install's client id and topics in the "sp_push" preferences and records the clicks and
// shows the app reports; messages come in through HandlerBroadcastReceiver.
package com.transsion.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.transsion.push.tracker.Tracker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private boolean debug;
    private boolean testEnv;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            com.transsion.core.CoreUtil.init(this.context);
        }
    }

    public Context getContext() {
        return context;
    }

    public boolean getDebug() {
        return debug;
    }

    public boolean getTestEnv() {
        return testEnv;
    }

    SharedPreferences prefs() {
        Context ctx = context != null ? context : com.transsion.core.CoreUtil.getContext();
        return ctx == null ? null : ctx.getSharedPreferences("sp_push", Context.MODE_PRIVATE);
    }

    /** Hands the listener this install's client id, made once and kept. */
    public void getClientId(IClientIdListener listener) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            listener.onFail("push not initialized");
            return;
        }
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", id).apply();
        }
        listener.onSuccess(id);
    }

    public void subscribeToTopic(String topic, IClientIdListener listener) {
        changeTopic(topic, true, listener);
    }

    public void unsubscribeFromTopic(String topic, IClientIdListener listener) {
        changeTopic(topic, false, listener);
    }

    private void changeTopic(String topic, boolean add, IClientIdListener listener) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            if (listener != null) {
                listener.onFail("push not initialized");
            }
            return;
        }
        Set<String> topics = new HashSet<>(prefs.getStringSet("topics", new HashSet<>()));
        if (add) {
            topics.add(topic);
        } else {
            topics.remove(topic);
        }
        prefs.edit().putStringSet("topics", topics).apply();
        if (listener != null) {
            listener.onSuccess(topic);
        }
    }

    public void trackClick(long messageId) {
        Tracker.getInstance().trackClick(messageId);
    }

    public void trackShow(long messageId) {
        Tracker.getInstance().trackShow(messageId, 0, System.currentTimeMillis(), true, 0);
    }
}

// Stand-in for the Netease data-collection SDK (dcsdk): walks a view tree and puts the SDK's
// recording listeners in place of the app's item-click, item-long-click and long-click listeners.
package com.netease.caipiao.dcsdk.callback.agent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.netease.caipiao.dcsdk.callback.CallbackType;
import com.netease.caipiao.dcsdk.callback.OnItemClickListenerImpl;
import com.netease.caipiao.dcsdk.callback.OnItemClickListenerWrapper;
import com.netease.caipiao.dcsdk.callback.OnItemLongClickListenerImpl;
import com.netease.caipiao.dcsdk.callback.OnItemLongClickListenerWrapper;
import com.netease.caipiao.dcsdk.callback.OnLongClickListenerImpl;
import com.netease.caipiao.dcsdk.callback.OnLongClickListenerWrapper;
import com.netease.caipiao.dcsdk.utils.FieldUtils;

public final class CallbackAgent {

    private CallbackAgent() {
    }

    /** Listeners already replaced are left as they are, so a tree can be walked again. */
    public static void replaceCallbacks(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            AdapterView.OnItemClickListener click = list.getOnItemClickListener();
            if (click != null && !(click instanceof OnItemClickListenerWrapper)) {
                list.setOnItemClickListener(new OnItemClickListenerWrapper<>(new OnItemClickListenerImpl(click)));
            }
            AdapterView.OnItemLongClickListener longClick = list.getOnItemLongClickListener();
            if (longClick != null && !(longClick instanceof OnItemLongClickListenerWrapper)) {
                list.setOnItemLongClickListener(new OnItemLongClickListenerWrapper<>(new OnItemLongClickListenerImpl(longClick)));
            }
        } else {
            View.OnLongClickListener longClick = readLongClickListener(view);
            if (longClick != null && !(longClick instanceof OnLongClickListenerWrapper)) {
                view.setOnLongClickListener(new OnLongClickListenerWrapper<>(new OnLongClickListenerImpl(longClick)));
            }
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                replaceCallbacks(group.getChildAt(i));
            }
        }
    }

    private static View.OnLongClickListener readLongClickListener(View view) {
        try {
            Object info = FieldUtils.readField(view, "mListenerInfo");
            Object listener = FieldUtils.readField(info, CallbackType.ON_LONG_CLICK.getCallbackName());
            return listener instanceof View.OnLongClickListener ? (View.OnLongClickListener) listener : null;
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}

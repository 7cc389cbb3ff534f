/*
 * Builds toasts with custom layouts from the application context, placed at the top of the screen.
 * Each factory method cancels the toast held in currentToast before replacing it, so a new toast
 * from this class takes the old one's place. makeTopToast uses a 66 dp offset and makeNormalToast
 * a different layout with a 90 dp offset; the other factories delegate to one of these two.
 * Callers must still call show().
 */
package com.fentedex.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.MainThread;

import app.res2.LayoutRes;
import app.res2.ViewResIds;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.DimenUtils;

@MainThread
public final class ToastFactory extends Toast {

    /**
     * 当前Toast
     */
    public static ToastFactory currentToast;

    /**
     * Resolves the string resource, then delegates; makeTopToast repeats the cancel.
     */
    public static ToastFactory makeText(int resId, int duration) {
        Context context = BaseApp.getAppContext();
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = makeTopToast(duration, context.getResources().getText(resId));
        return currentToast;
    }

    /**
     * 显示顶部的toast
     */
    public static ToastFactory makeTopToast(int duration, CharSequence text) {
        Context context = BaseApp.getAppContext();
        if (currentToast != null) {
            currentToast.cancel();
        }
        // 66 dp is converted to pixels and used as the y offset below the top edge.
        int topMargin = DimenUtils.dpToPx(66, context);

        Context mContext = BaseApp.getAppContext();
        if (currentToast != null) {
            currentToast.cancel();
        }
        ToastFactory toast = new ToastFactory(mContext);
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflate.inflate(LayoutRes.common_toast, null);
        TextView tv_message = root.findViewById(ViewResIds.message);
        tv_message.setText(text);

        toast.setView(root);
        toast.setGravity(Gravity.TOP, 0, topMargin);
        toast.setDuration(duration);
        currentToast = toast;

        return currentToast;
    }

    public static ToastFactory makeNormalToast(int duration, CharSequence text) {
        Context mContext = BaseApp.getAppContext();
        if (currentToast != null) {
            currentToast.cancel();
        }
        ToastFactory toast = new ToastFactory(mContext);
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflate.inflate(LayoutRes.common_toast_normal, null);
        TextView tv_message = root.findViewById(ViewResIds.message);
        tv_message.setText(text);

        toast.setView(root);
        toast.setGravity(Gravity.TOP, 0, DimenUtils.dpToPx(90, mContext));
        toast.setDuration(duration);
        currentToast = toast;

        return currentToast;
    }

    /**
     * Construct an empty Toast object.  You must call {@link #setView} before you
     * can call {@link #show}.
     *
     * @param context The context to use.
     */
    public ToastFactory(Context context) {
        super(context);
    }

    public static ToastFactory create(int duration, CharSequence text) {
        return makeNormalToast(duration, text);
    }

    /**
     * createSuccess and createError both return the same top-layout toast, with no styling of
     * their own; create and makeToast both return the normal one.
     */
    public static ToastFactory createSuccess(int duration, CharSequence text) {
        return makeTopToast(duration, text);
    }

    public static ToastFactory createError(int duration, CharSequence text) {
        return makeTopToast(duration, text);
    }

    public static ToastFactory makeToast(int duration, CharSequence text) {
        return makeNormalToast(duration, text);
    }
}

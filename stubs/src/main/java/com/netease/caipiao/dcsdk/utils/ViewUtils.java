// Stand-in for the Netease data-collection SDK (dcsdk): view helpers.
package com.netease.caipiao.dcsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.caipiao.dcsdk.constants.Constants;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static int getPixelByDip(Context context, int dip) {
        return getPixelByDip(context, (float) dip);
    }

    public static int getPixelByDip(Context context, float dip) {
        return (int) (context.getResources().getDisplayMetrics().density * dip + 0.5f);
    }

    /** A view's identifier: its page name and its view path, e.g. "Main_Home&DecorView/...". */
    public static String getViewIdentifier(String pageName, String viewPath) {
        return (pageName == null ? "" : pageName) + Constants.VIEW_ID_DIVIDER + (viewPath == null ? "" : viewPath);
    }

    /** The position in the nearest list (AdapterView or RecyclerView) that holds the view, or -1. */
    public static int getListPosition(View view) {
        View child = view;
        ViewParent parent = view != null ? view.getParent() : null;
        while (parent instanceof View) {
            if (parent instanceof AdapterView) {
                return ((AdapterView<?>) parent).getPositionForView(child);
            }
            if (parent instanceof RecyclerView) {
                return ((RecyclerView) parent).getChildAdapterPosition(child);
            }
            child = (View) parent;
            parent = parent.getParent();
        }
        return -1;
    }

    /** The activity a context stands for, unwrapping context wrappers, or null. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

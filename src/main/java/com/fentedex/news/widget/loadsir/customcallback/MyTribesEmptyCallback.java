/*
 * Empty state for a user's tribes list on layout_my_tribes_empty. If the layout has a tv_btn, that
 * button is shown only when userId equals the signed-in account's id, and clicking it goes to a
 * NavigationClickListener built with 4.
 */
package com.fentedex.news.widget.loadsir.customcallback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fentedex.common.account.AccountManager;
import com.fentedex.news.adapter.NavigationClickListener;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.galviza.news.more.ke.R;

public class MyTribesEmptyCallback extends Callback {

    public final String userId;

    public MyTribesEmptyCallback(String userId) {
        this.userId = userId;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_my_tribes_empty;
    }

    @Override
    public final void onViewCreated(Context context, View rootView) {
        // The null check lets the layout leave out tv_btn without a crash.
        TextView joinMore = rootView.findViewById(R.id.tv_btn);
        if (joinMore != null) {
            // The button is only shown on the current user's own page
            joinMore.setVisibility(TextUtils.equals(AccountManager.getInstance().userId, userId) ? View.VISIBLE : View.GONE);
            // The listener is attached even when the button is GONE, so it only takes effect when
            // the ids match.
            joinMore.setOnClickListener(new NavigationClickListener(context, 4));
        }
    }
}

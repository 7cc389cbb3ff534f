/*
 * Shows a tappable refresh row inside the feed. initViews finds the label and makes the whole row
 * clickable, and bindItemContent puts the refresh icon at the label's end.
 */
package com.fentedex.news.adapter.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.news.adapter.AdapterPresenter;
import com.galviza.news.more.ke.R;

import java.util.List;

public class MidRefreshViewHolder extends BaseViewHolder<EmptyData> {

    public static final int TYPE_REFRESH = 0;
    public TextView refreshText;

    public MidRefreshViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View rootView) {
        super(activity, fragment, rootView);
    }


    /**
     * Payload updates leave the row untouched; only a full bind redraws the icon.
     */
    @Override
    public final void bindPayloads(int position, AdapterPresenter adapterPresenter, List payloads) {
    }


    @Override
    public final void bindItemContent() {
        Drawable drawable = AppCompatResources.getDrawable(activity, R.drawable.ic_refresh);
        // Relative placement puts the icon on the end side, which is the right in left-to-right
        // layouts and the left in right-to-left ones.
        refreshText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public final void initViews(@NonNull View rootView) {
        refreshText = rootView.findViewById(R.id.mid_refresh_text);
        // The second argument is 0, the same value as TYPE_REFRESH.
        rootView.setOnClickListener(new MidRefreshClickListener(this, 0));
    }
}

/*
 * Shows a section heading taken from a ListenTitle item. Any other data hides the row by setting
 * it GONE.
 */
package com.fentedex.news.listening.adapter.hodler;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fentedex.news.data.BaseData;
import com.fentedex.news.listening.data.ListenTitle;
import com.galviza.news.more.ke.R;

public class ListenTitleViewHolder extends ListenBaseViewHolder {
    public TextView title;
    public ListenTitleViewHolder(@NonNull Activity activity, @NonNull View itemView, @NonNull Fragment fragment) {
        super(activity, itemView, fragment);
    }

    @Override
    public final void initView(View v) {
        title = v.findViewById(R.id.tv_title);
    }

    @Override
    public final void bind(BaseData data) {
        if (data instanceof ListenTitle) {
            // Visibility is restored because a recycled holder may have been hidden by an earlier
            // bind with other data.
            itemView.setVisibility(View.VISIBLE);
            title.setText(((ListenTitle) data).title);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }
}

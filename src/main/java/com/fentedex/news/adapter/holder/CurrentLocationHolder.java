/*
 * Shows the current city as a tappable row. Tapping it opens the city or state picker for a result
 * and logs the click. Right-to-left locales get a right-facing location icon.
 */
package com.fentedex.news.adapter.holder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.activity.SelectCityOrStateActivity;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.data.LocationModel;
import com.galviza.news.more.ke.R;

import locale.LocaleUtils;

import java.util.List;

public class CurrentLocationHolder extends BaseViewHolder<LocationModel> implements View.OnClickListener {

    public TextView locationText;

    /**
     * The holder's own references to the activity and fragment, which onClick uses to start the
     * picker.
     */
    public final FragmentActivity activity2;
    public final Fragment fragment3;

    public CurrentLocationHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
        activity2 = activity;
        fragment3 = fragment;
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        locationText = itemView.findViewById(R.id.tv_location);
        itemView.setOnClickListener(this);

        AppCompatImageView imageView = itemView.findViewById(R.id.iv_location_icon);
        // Right-to-left locales get the right-facing icon; otherwise the layout's default icon
        // stays.
        if (LocaleUtils.isRtl()) {
            imageView.setImageResource(R.drawable.icon_current_location_right);
        }
    }

    @Override
    public final void bindItemContent() {
        // Assumes data is set before binding.
        LocationModel locationModel = data;
        locationText.setText(locationModel.getCityDisplayName());
    }

    @Override
    public final void bindPayloads(int index, AdapterPresenter presenter, List<Object> payloads) {
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity2, SelectCityOrStateActivity.class);
        // The picker is started from the fragment, so its result with request code 1001 goes to
        // that fragment's onActivityResult.
        fragment3.startActivityForResult(intent, 1001);
        // Called right after the start call so the bottom slide animation applies to this
        // transition.
        activity2.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        ReportUtils.report(null, "0", "button_click", "local_news_current_city");
    }
}

/*
 * Shows a "read more" row for a grouped item. The row's label is the localized read-more string
 * followed by the group's subtitle name. Its exposure is reported under the group's subtitle id.
 * Taps on the whole row go to a ViewClickListener created with action code 1. Payload updates are
 * ignored, so the label changes only on a full rebind.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.report.Report;
import com.fentedex.news.activity.ViewClickListener;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.synolor.data.ReadMoreData;
import com.galviza.news.more.ke.R;

import java.util.List;

public class ReadMoreViewHolder extends BaseViewHolder<ReadMoreData> {
    public TextView titleText;
    public static final int DEFAULT_VALUE = 0;

    public ReadMoreViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void bindPayloads(int extra, AdapterPresenter presenter, List<Object> payloads) {

    }

    @Override
    public final void bindItemContent() {
        String string = titleText.getResources().getString(R.string.read_more);
        // The format puts a space and "#" between the two parts, so "More" and "Sports" give "More
        // #Sports".
        titleText.setText(String.format("%s #%s", string, data.getGroup().subtitleName));
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        titleText = itemView.findViewById(R.id.text);
        itemView.setOnClickListener(new ViewClickListener(this, 1));
    }

    @Override
    public final Report.Builder createReportBuilder(ListArticle item) {
        Report.Builder builder = new Report.Builder();
        // Channel and id come from the bound read-more data, while sid is taken from the item
        // passed in.
        builder.channel = data.getSynoLorId();
        builder.id = data.getGroup().subtitleId;
        builder.sid = item.sid;
        builder.type = "8";
        builder.action = "01";
        builder.refer = getRefer();
        return builder;
    }

}

/*
 * Shows a label's title and description, taken from a FollowLabelData passed in the intent under
 * key_follow_label_data. The back button routes through onBackPressed.
 */
package com.fentedex.news.follow.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.base.NewsBaseActivity;
import com.galviza.news.more.ke.R;

public class TopicDescriptionActivity extends NewsBaseActivity {
    public static final int DEFAULT_INT = 0;
    public FollowLabelData followLabelData;

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.followLabelData = (FollowLabelData) getIntent().getParcelableExtra("key_follow_label_data");
        setContentView(R.layout.activity_topic_desc);
        View backView = (AppCompatImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) findViewById(R.id.tv_desc);
        backView.setOnClickListener(view -> onBackPressed());
        // A missing extra leaves the title and description as the layout sets them. Topic labels
        // (SpCoverage or Tag) get a hash prefix, so the name Football shows as #Football, while
        // other types show the bare name.
        if (followLabelData != null) {
            if (TextUtils.equals("SpCoverage", followLabelData.followType) || TextUtils.equals("Tag", this.followLabelData.followType)) {
                tvTitle.setText(String.format("#%s", this.followLabelData.name));
            } else {
                tvTitle.setText(this.followLabelData.name);
            }
            tvDesc.setText(this.followLabelData.desc);
        }
    }
}

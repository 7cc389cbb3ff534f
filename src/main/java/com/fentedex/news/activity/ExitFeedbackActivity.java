/*
 * Builds the binding by hand from views found in the layout, then inflates one row per string in
 * exit_feedback_questions into the feedback layout. Every row starts unchecked, with its
 * sub-options and detail hidden. The last row becomes otherItem and gets a toggle listener, the
 * others an index listener, and each row's root a TopicActionClickListener. selRes and
 * selectEnabled are the state those listeners share with removeSelection and submit.
 */
package com.fentedex.news.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.ReportHelpers;

import com.fentedex.common.report.Report;
import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.databinding.ActivityExitFeedbackBinding;
import com.fentedex.news.databinding.ItemExitFeedbackBinding;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;

/**
 * The survey shown once when the user leaves the main screen: one row a reason, the last with a
 * text field. Each row's click listener keeps the keys of the checked reasons in selRes; submit
 * reports them with the text and closes the screen.
 */
public class ExitFeedbackActivity extends NewsBaseActivity {
    /** Checked reason keys, the row index as a string. */
    public final ArrayList<String> selRes = new ArrayList<>();
    /** Cleared once the answers are sent; a click then only unchecks. */
    public boolean selectEnabled = true;
    public ActivityExitFeedbackBinding binding;
    /**
     * The last question's row, whose input text goes into the report's extra field; null until
     * onCreate has inflated the rows.
     */
    public ItemExitFeedbackBinding otherItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_feedback);
        // The binding's root is the parent of ll_feedback cast to ConstraintLayout, so the layout
        // must nest ll_feedback directly inside one.
        binding = new ActivityExitFeedbackBinding((ConstraintLayout) findViewById(R.id.ll_feedback).getParent(),
                (AppCompatImageView) findViewById(R.id.iv_close), (LinearLayout) findViewById(R.id.ll_feedback),
                (TextView) findViewById(R.id.tv_title), (TextView) findViewById(R.id.tv_submit), findViewById(R.id.divider));
        binding.closeImage.setOnClickListener(v -> finish());
        String[] questions = getResources().getStringArray(R.array.exit_feedback_questions);
        for (int i = 0; i < questions.length; i++) {
            ItemExitFeedbackBinding item = ItemExitFeedbackBinding.inflate(getLayoutInflater());
            item.questionText.setText(questions[i]);
            item.checkIcon.setImageResource(R.drawable.ic_unsel_feedback);
            item.subOptions.setVisibility(View.GONE);
            item.detailView.setVisibility(View.GONE);
            item.inputEdit.setHint(R.string.exit_feedback_hint);
            // With three questions, rows 0 and 1 get FeedbackIndexClickListener, and row 2 gets
            // FeedbackToggleClickListener and becomes otherItem.
            if (i == questions.length - 1) {
                otherItem = item;
                item.checkIcon.setOnClickListener(new FeedbackToggleClickListener(i, this, item));
            } else {
                item.checkIcon.setOnClickListener(new FeedbackIndexClickListener(i, this, item));
            }
            item.rootLayout.setOnClickListener(new TopicActionClickListener(item, 0));
            binding.feedbackLayout.addView(item.getRoot());
        }
        binding.submitText.setOnClickListener(v -> submit());
    }

    /**
     * Removing a key that is not in the list changes nothing, but the submit state is still
     * re-evaluated.
     */
    public void removeSelection(String key) {
        selRes.remove(key);
        onSelectionChanged();
    }

    /** Submit is offered while at least one reason is checked. */
    public void onSelectionChanged() {
        binding.submitText.setEnabled(!selRes.isEmpty());
    }

    public void submit() {
        // An empty selection sends nothing and keeps the screen open.
        if (selRes.isEmpty()) {
            return;
        }
        selectEnabled = false;
        Report.Builder builder = new Report.Builder();
        builder.action = "exit_feedback";
        // Keys are joined in list order, so the keys "0" and "2" become "0,2".
        builder.actionParam = TextUtils.join(",", selRes);
        // The other row's text is sent whenever that row exists, even if its reason is unchecked;
        // an empty field sends an empty extra.
        if (otherItem != null && otherItem.inputEdit.getText() != null) {
            builder.extra = otherItem.inputEdit.getText().toString();
        }
        ReportHelpers.submit(builder);
        finish();
    }
}

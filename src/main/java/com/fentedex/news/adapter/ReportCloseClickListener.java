/*
 * Close-button listener on a follow-recommendation row. It first submits a "button_close" report
 * carrying the label and the owning adapter's report source. Then it opens a ReportDialog for the
 * label's id, wired back to the row through a TitleLongClickListener.
 */
package com.fentedex.news.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ActivityTracker;
import com.fentedex.news.detailmore.ReportDialog;

public final class ReportCloseClickListener implements View.OnClickListener {
  public final FollowRecommendListAdapter.FollowViewHolder holder;
  
  public final FollowLabelData label;
  
  public ReportCloseClickListener(FollowRecommendListAdapter.FollowViewHolder paramFollowViewHolder, FollowLabelData paramFollowLabelData) {
    this.holder = paramFollowViewHolder;
    this.label = paramFollowLabelData;
  }
  
  @Override
  public final void onClick(View paramView) {
    Report.Builder builder = new Report.Builder();
    builder.title = this.label.name;
    builder.itemId = this.label.id;
    builder.sourceType = "2";
    builder.action = "button_close";
    builder.referrer = this.holder.owner.reportSource;
    builder.actionParam = String.valueOf(this.label.recommendType);
    // The report is sent even when the dialog later cannot be shown.
    ReportUtils.submitReport(new Report(builder));
    String str = this.label.getId();
    Bundle bundle = new Bundle();
    ReportDialog reportDialog = new ReportDialog();
    // The dialog reads the label id from its arguments under "followId".
    bundle.putString("followId", str);
    reportDialog.setArguments(bundle);
    // Type 0 of TitleLongClickListener with this holder is what the dialog gets as its adapter
    // link.
    reportDialog.adapterHolder = new TitleLongClickListener(this.holder, 0);
    Activity activity = ActivityTracker.getInstance().getCurrentActivity();
    // Shown only when the current activity is a FragmentActivity; otherwise no dialog appears.
    if (activity instanceof FragmentActivity)
      reportDialog.show(((FragmentActivity)activity).getSupportFragmentManager(), ""); 
  }
}

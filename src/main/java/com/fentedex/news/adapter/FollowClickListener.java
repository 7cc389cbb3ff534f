/*
 * Follow-button listener for a recommended label. A click submits a "follow" report with the
 * label's name, id, source type "2", referrer "inbox_recommend" and its recommendType as text,
 * then asks FollowManager to follow the label. The clicked button is not used.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.widget.FollowButton;

public final class FollowClickListener implements FollowButton.FollowListener {
  public final FollowLabelData data;
  
  public FollowClickListener(FollowLabelData paramFollowLabelData) {
    this.data = paramFollowLabelData;
  }
  
  @Override
  public final void onFollowClick(FollowButton paramFollowButton) {
    Report.Builder builder = new Report.Builder();
    builder.title = this.data.name;
    builder.itemId = this.data.id;
    builder.sourceType = "2";
    builder.action = "follow";
    // A recommendType of 3 is sent as "3".
    builder.actionParam = String.valueOf(this.data.recommendType);
    builder.referrer = "inbox_recommend";
    ReportUtils.submitReport(builder.build());
    // The report goes out before the request and does not wait for its result; null is passed as
    // the second argument.
    FollowManager.getInstance().requestFollow(this.data, null);
  }
}

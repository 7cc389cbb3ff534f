/*
 * Binds one podcast category row: the constructor looks up the child views once, and bind fills
 * them from the FollowLabelData at a list position. The bound label stays in a public field, and
 * each bind gives the row a new ItemClickListener created with this holder. When reporting is
 * enabled, the new-update hint is hidden and the row's exposure layout gets a report builder for
 * the label.
 */
package app.podcast.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.widget.CircleImageView;
import com.fentedex.news.widget.base.exposure.view.ExConstraintLayout;
import com.galviza.news.more.ke.R;

import java.util.List;

import app.listeners.ItemClickListener;
import app.util.DisplayFormatter;

public final class PodcastCategoryHolder extends RecyclerView.ViewHolder {

  public static final int FLAG_NONE = 0;

  public final Activity activity;
  public final TextView titleView;
  public final TextView viewNumView;
  public final TextView updateHintView;
  public final ImageView listenFlagView;
  public final CircleImageView logoView;
  public FollowLabelData label;
  public final boolean reportEnabled;

  public PodcastCategoryHolder(Activity activity, boolean reportEnabled, @NonNull View itemView) {
    super(itemView);
    this.activity = activity;
    this.reportEnabled = reportEnabled;
    titleView = itemView.findViewById(R.id.pod_title);
    logoView = itemView.findViewById(R.id.pod_img);
    listenFlagView = itemView.findViewById(R.id.pod_listen_flag);
    viewNumView = itemView.findViewById(R.id.pod_view_num);
    updateHintView = itemView.findViewById(R.id.update_hint);
  }

  public void bind(int pos, List labels, boolean showReportSpace) {
    // An out-of-range position leaves the row showing whatever it was bound to before, and an
    // empty list always returns here.
    if (pos >= labels.size() || pos < 0) {
      return;
    }
    // The list is raw, so an element that is not a FollowLabelData throws ClassCastException.
    label = (FollowLabelData) labels.get(pos);
    titleView.setText(label.name);
    String viewNumText = DisplayFormatter.formatCountKLong(label.viewNum);
    viewNumView.setText(viewNumText);
    // A zero or negative count hides both the count text and the listen flag, so viewNum 0 shows
    // neither.
    int visibility = label.viewNum > 0 ? View.VISIBLE : View.GONE;
    viewNumView.setVisibility(visibility);
    visibility = label.viewNum > 0 ? View.VISIBLE : View.GONE;
    listenFlagView.setVisibility(visibility);
    itemView.setOnClickListener(new ItemClickListener(this, 3));
    visibility = !reportEnabled && label.isNew ? View.VISIBLE : View.GONE;
    updateHintView.setVisibility(visibility);
    // A null or empty logo URL shows the default drawable without calling ImageLoader; otherwise
    // that same drawable is passed to the loader.
    if (TextUtils.isEmpty(label.logo)) {
      logoView.setImageResource(R.drawable.ic_default);
    } else {
      ImageLoader.loadImage(activity, label.logo, logoView, R.drawable.ic_default);
    }
    // The cast runs even with reporting off and throws ClassCastException unless the row's root
    // view is an ExConstraintLayout.
    ExConstraintLayout exLayout = (ExConstraintLayout) itemView;
    if (reportEnabled) {
      Report.Builder builder = new Report.Builder();
      builder.name = label.name;
      builder.id = label.id;
      builder.category = "podcast_category";
      builder.actionCode = "01";
      builder.typeCode = "5";
      exLayout.setViewReportBuilder(builder);
    }
  }
}

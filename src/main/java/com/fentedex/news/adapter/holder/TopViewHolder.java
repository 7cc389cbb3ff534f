/*
 * Holds the views of a location header row: the current-location text and its container, a
 * FlowLayout, and the location and arrow icons.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.news.expandablerecycleradapter.ViewProducer;
import com.fentedex.news.offline.FlowLayout;
import com.galviza.news.more.ke.R;

public class TopViewHolder extends ViewProducer.DefaultEmptyViewHolder {
  public final TextView currentLocationText;
  public final LinearLayout locationContainer;
  public final FlowLayout flowLayout;
  public final ImageView locationIcon;
  public final ImageView rightArrowIcon;

  public TopViewHolder(View itemView) {
    // All views are looked up once here and kept in final fields, so callers only set their
    // content and never search the layout again.
    super(itemView);
    currentLocationText = itemView.findViewById(R.id.tv_current_location);
    locationContainer = itemView.findViewById(R.id.ll_current_location_container);
    flowLayout = itemView.findViewById(R.id.flow_layout);
    locationIcon = itemView.findViewById(R.id.iv_area_current_location);
    rightArrowIcon = itemView.findViewById(R.id.iv_area_right_arrow);
  }
}

/*
 * Binds a LinearLayout row that holds a divider and two nested layouts: a data-insight block and a
 * user-badge block. Each nested layout gets its own binding object. The static bind walks the
 * required views in a fixed order: divider, view_data_insight and its tv_insight,
 * view_user_badges, then iv_badge1 to iv_badge4 and tv_user_badges inside it. The first view it
 * cannot find stops binding with a NullPointerException that names that view's resource id. The
 * nested bindings are fully built before the outer binding is returned, so a caller never receives
 * a partly bound object.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentedex.news.widget.CircleImageView;
import com.galviza.news.more.ke.R;

public final class ItemUserCenterHolderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LayoutDataInsightBinding dataInsight;

  @NonNull
  public final LayoutUserBadgeBinding userBadges;

  public ItemUserCenterHolderBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LayoutDataInsightBinding viewDataInsight,
      @NonNull LayoutUserBadgeBinding viewUserBadges) {
    this.rootView = rootView;
    this.divider = divider;
    this.dataInsight = viewDataInsight;
    this.userBadges = viewUserBadges;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Uses two labelled blocks so the error message names the right id. Lookups in the root record
   * their id in id, and lookups inside the badges view record theirs in badgeId. tv_insight throws
   * directly instead of breaking out.
   */
  @NonNull
  public static ItemUserCenterHolderBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found, for the error message
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_data_insight;
      View viewDataInsight = ViewBindings.findChildViewById(rootView, id);
      if (viewDataInsight == null) {
        break missingId;
      }
      // tv_insight is searched inside viewDataInsight, not the root. If it is missing, the
      // exception is raised at once with its own message, because the outer missingId path would
      // report the id of view_data_insight instead.
      TextView tvInsight = ViewBindings.findChildViewById(viewDataInsight, R.id.tv_insight);
      if (tvInsight == null) {
        String missingInsightId = viewDataInsight.getResources().getResourceName(R.id.tv_insight);
        throw new NullPointerException("Missing required view with ID: ".concat(missingInsightId));
      }
      // Assumes view_data_insight is a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      LayoutDataInsightBinding binding_viewDataInsight =
          new LayoutDataInsightBinding((ConstraintLayout) viewDataInsight, tvInsight);

      id = R.id.view_user_badges;
      View viewUserBadges = ViewBindings.findChildViewById(rootView, id);
      if (viewUserBadges == null) {
        break missingId;
      }

      // badgeId plays the same role as id but for children of view_user_badges. Its name is
      // resolved by the fallback after the inner block.
      int badgeId;
      missingBadgeId: {
        badgeId = R.id.iv_badge1;
        CircleImageView ivBadge1 = ViewBindings.findChildViewById(viewUserBadges, badgeId);
        if (ivBadge1 == null) {
          break missingBadgeId;
        }

        badgeId = R.id.iv_badge2;
        CircleImageView ivBadge2 = ViewBindings.findChildViewById(viewUserBadges, badgeId);
        if (ivBadge2 == null) {
          break missingBadgeId;
        }

        badgeId = R.id.iv_badge3;
        CircleImageView ivBadge3 = ViewBindings.findChildViewById(viewUserBadges, badgeId);
        if (ivBadge3 == null) {
          break missingBadgeId;
        }

        badgeId = R.id.iv_badge4;
        CircleImageView ivBadge4 = ViewBindings.findChildViewById(viewUserBadges, badgeId);
        if (ivBadge4 == null) {
          break missingBadgeId;
        }

        badgeId = R.id.tv_user_badges;
        // The explicit type argument is needed because the result is not assigned to a variable.
        // Binding succeeds only if tv_user_badges exists, but this step checks only that it is
        // present.
        if (ViewBindings.<TextView>findChildViewById(viewUserBadges, badgeId) == null) {
          break missingBadgeId;
        }

        // Passes the four badge images in order 1 to 4. The badge root must be a ConstraintLayout
        // for this cast to succeed.
        LayoutUserBadgeBinding binding_viewUserBadges = new LayoutUserBadgeBinding(
            (ConstraintLayout) viewUserBadges, ivBadge1, ivBadge2, ivBadge3, ivBadge4);

        return new ItemUserCenterHolderBinding((LinearLayout) rootView, divider,
            binding_viewDataInsight, binding_viewUserBadges);
      }
      // Reached only by breaking out of missingBadgeId. For example, if iv_badge1 and iv_badge2
      // are found but iv_badge3 is not, the message names R.id.iv_badge3.
      String missingBadgeName = viewUserBadges.getResources().getResourceName(badgeId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingBadgeName));
    }
    // Reached only by breaking out of missingId, so id holds divider, view_data_insight or
    // view_user_badges, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

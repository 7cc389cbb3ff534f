/*
 * Shows a list of followed labels as rows with a logo, a name and a follow button, reading rows
 * straight from a list owned by the caller. Each bind stores the row's data in the item view's
 * tag, so the click handler always acts on what the row currently shows. A row click opens the
 * label. A button click first requires a signed-in account, then reports the action when hosted by
 * the followers or following activity. It follows at once, but an unfollow waits for a
 * confirmation dialog.
 */
package com.fentedex.news.myfollow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ViewHelpers;
import androidx.core.os.ReportHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.follow.homepage.FollowLabelRouter;
import com.fentedex.news.newsdetail.ReaderSwitchDialog;
import com.fentedex.news.widget.FollowButton;
import com.fentedex.news.widget.HeaderImageView;
import com.google.android.gms.internal.ads.cx0;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public class MyFollowingAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final String tabType;

    /**
     * The caller's list is kept by reference, not copied, so whoever changes it must also call the
     * matching notify method.
     */
    public final List<FollowLabelData> followList;

    public MyFollowingAdapter(FragmentActivity activity, ArrayList<FollowLabelData> dataList, String type) {
        tabType = type;
        this.activity = activity;
        this.followList = dataList;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bind(position);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets a FollowItemViewHolder, and onBindViewHolder casts to the abstract
        // ViewHolder, so any new row type must extend that class.
        return new FollowItemViewHolder(
                ViewHelpers.inflate(parent, R.layout.item_my_following, parent, false)
        );
    }

    @Override
    public final int getItemCount() {
        // A null list yields zero rows instead of a crash.
        return followList == null ? 0 : followList.size();
    }

    public final class FollowItemViewHolder extends ViewHolder implements View.OnClickListener {
        public final HeaderImageView logoView;
        public final TextView nameView;
        public final FollowButton followButton;

        public FollowItemViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.my_following_logo);
            nameView = itemView.findViewById(R.id.my_following_name);
            TextView mTvRecommend = itemView.findViewById(R.id.tv_recommend_reason);
            // The recommend-reason text is hidden in every row on this screen.
            mTvRecommend.setVisibility(View.GONE);
            followButton = itemView.findViewById(R.id.my_following_btn);
            // The button and the whole row share this listener, and onClick tells them apart by
            // view id.
            followButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void bind(int pos) {
            FollowLabelData data = followList.get(pos);

            // Reading the tag instead of the adapter position keeps clicks tied to the data of the
            // latest binding after the holder is recycled.
            itemView.setTag(data);//用于处理item点击事件

            // The Topics tab always shows a fixed drawable and ignores the item's own image.
            if ("Topics".equals(tabType)) {
                logoView.setImageResource(R.drawable.my_topic_logo);
            } else {
                FollowManager.getInstance().bindHeaderImage(logoView, data);
            }

            // Items of type Audio get the subscribe wording on the button, and all other types get
            // the follow wording.
            if (TextUtils.equals("Audio", data.followType)) {
                followButton.setFollowingString(BaseApp.getAppContext().getString(R.string.btn_subscribed), BaseApp.getAppContext().getString(R.string.btn_subscribe));
            } else {
                followButton.setFollowingString(BaseApp.getAppContext().getString(R.string.following), BaseApp.getAppContext().getString(R.string.follow));
            }

            String name = TextUtils.isEmpty(data.name) ? cx0.b(data.id) : data.name;
            nameView.setText(name);

            // The signed-in user's own entry hides the button, so nobody can follow themselves
            // from this list.
            if (TextUtils.equals(data.id, AccountManager.getInstance().userId)) {
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setFollowed(data.isFollowed);
                followButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onClick(View v) {
            String sourceType;
            String referrer;
            FollowLabelData followLabelData = (FollowLabelData) itemView.getTag();
            if (v.getId() != R.id.my_following_btn) {
                // Only these two host activities give a source type; any other host passes null to
                // the router.
                if (activity instanceof MyFollowersActivity) {
                    sourceType = "followers_page";
                } else if (activity instanceof MyFollowingActivity) {
                    sourceType = "following_page";
                } else {
                    sourceType = null;
                }

                FollowLabelRouter.openFollowLabel(activity, followLabelData, sourceType);
                return;
            }


            // With no account, only the login page opens: nothing is reported and no request is
            // sent.
            if (AccountManager.getInstance().getAccount() == null) {
                AccountManager.getInstance().openLoginPage(activity, null);
                return;
            }

            // The wanted action is the opposite of what the button shows now, not of the item's
            // stored flag.
            final boolean isFollow = !followButton.isFollowed();

            if (activity instanceof MyFollowersActivity) {
                referrer = "followers_page";
                Report.Builder builder = new Report.Builder();
                builder.title = followLabelData.name;
                builder.itemId = followLabelData.id;
                builder.sourceType = "2";
                builder.action = isFollow ? "follow" : "unfollow";
                builder.referrer = referrer;
                ReportHelpers.submit(builder);
            }
            //页面来源上报
            if (activity instanceof MyFollowingActivity) {
                referrer = "follow_topic_myfollowing";


                Report.Builder builder = new Report.Builder();
                builder.title = followLabelData.name;
                builder.itemId = followLabelData.id;
                builder.sourceType = "2";
                builder.action = isFollow ? "follow" : "unfollow";
                builder.referrer = referrer;
                ReportHelpers.submit(builder);
            }

            // Following needs no confirmation. The button shows loading until the callback sets
            // the result.
            if (isFollow) {//关注
                followButton.showLoading();
                FollowManager.getInstance().requestFollow(followLabelData, new FollowManager.FollowCallback() {
                    @Override
                    public void onResult(boolean isFollow) {
                        followButton.setFollowed(isFollow);
                    }

                    @Override
                    public void onError() {
                        // onError takes no argument, so isFollow here is the outer value (true),
                        // and the button goes back to unfollowed.
                        followButton.setFollowed(!isFollow);
                    }
                });
            } else {//取消关注
                // Title and confirm text go into the fields and also into the views when they
                // already exist, since the views may only be built later when the dialog is shown.
                final ReaderSwitchDialog dialog = new ReaderSwitchDialog(activity);
                dialog.title = activity.getString(R.string.you_sure_to_unfollow, TextUtils.isEmpty(followLabelData.name) ? cx0.b(followLabelData.id) : followLabelData.name);
                if (dialog.titleView != null) {
                    dialog.titleView.setText(dialog.title);
                }
                dialog.confirmText = activity.getString(R.string.ok);
                if (dialog.confirmView != null) {
                    dialog.confirmView.setText(dialog.confirmText);
                }
                dialog.listener = new ReaderSwitchDialog.ConfirmListener() {

                    @Override
                    public void onConfirm() {
                        if (activity instanceof MyFollowingActivity) {
                            // The exposure report is sent only when the user confirms, and only in
                            // the following activity.
                            ReportUtils.reportSimpleExposure(null, "2", "unfollow_topic_myfollowing", null);
                        }

                        followButton.showLoading();
                        FollowManager.getInstance().requestFollow(followLabelData, new FollowManager.FollowCallback() {
                            @Override
                            public void onResult(boolean isFollow) {
                                followButton.setFollowed(isFollow);
                            }

                            @Override
                            public void onError() {
                                // On failure the button is reset from the item's own followed flag
                                // rather than from the button's state.
                                followButton.setFollowed(followLabelData.isFollowed());
                            }
                        });
                        // The dialog closes as soon as the request starts, and the result arrives
                        // later through the callback.
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                };
                dialog.show();
            }
        }
    }

    /**
     * Base holder that lets the adapter bind any row by position alone, through the bind method
     * that each subclass implements.
     */
    public static abstract class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * 绑定数据到View
         */
        abstract void bind(int pos);
    }
}

/*
 * Binds an explore card that shows up to three post thumbnails, each with a video badge, and opens
 * the post that is tapped. initViews puts the three picture views and the three badge views into
 * two parallel lists, indexed 0 to 2. bindItemContent fills slot i from post i of data.post and
 * sends a show report for each slot it fills. onClick maps the tapped picture back to the same
 * index, so the list order in initViews must match the id order in onClick's switch. Video posts
 * open through openVideoListAtId and other posts open MicroBlogDetailActivity; each open also
 * sends a click report.
 */
package com.fentedex.news.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.data.ExplorePostData;
import com.fentedex.news.microblog.ui.MicroBlogDetailActivity;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

import skin.ColorUtils;

public class ExplorePostViewHolder extends BaseViewHolder<ExplorePostData> implements View.OnClickListener {

    /**
     * Picture slots in layout order. Slot i shows post i, and videoViews holds the matching badge
     * at the same index.
     */
    public ArrayList<ImageView> picViews;
    public ArrayList<ImageView> videoViews;

    public ExplorePostViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View view) {
        super(activity, fragment, view);
    }

    @Override
    public final void bindItemContent() {
        // Every slot is reset first because the holder is reused. Slots with no matching post keep
        // the default drawable and stay visible, and all badges start hidden.
        for (ImageView iv : picViews) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(ColorUtils.getDrawable(itemView.getContext(), R.drawable.ic_default));
        }
        for (ImageView iv : videoViews) {
            iv.setVisibility(View.GONE);
        }

        List<ExplorePostData.Post> listData = data.post;
        if (listData != null && listData.size() > 0) {
            itemView.setVisibility(View.VISIBLE);
            // Only min(slot count, post count) slots are filled. With 2 posts, slots 0 and 1 get
            // images and slot 2 keeps the default drawable.
            for (int i = 0; i < picViews.size(); i++) {
                if (listData.size() > i) {
                    ExplorePostData.Post post = listData.get(i);
                    ImageView iv = picViews.get(i);
                    ImageView ivVideo = videoViews.get(i);
                    if (!TextUtils.isEmpty(post.imgUrl)) {
                        ImageLoader.load(
                                itemView.getContext(),
                                post.imgUrl,
                                iv,
                                R.drawable.ic_default,
                                R.drawable.ic_default);
                    } else {
                        iv.setImageResource(R.drawable.ic_default);
                    }
                    // Because of the reset above, the badge shows only for a filled slot whose
                    // post reports isVideo().
                    ivVideo.setVisibility(post.isVideo() ?  View.VISIBLE : View.GONE);
                    //reportShow
                    Report.Builder builder = new Report.Builder();
                    builder.channelId = channelId;
                    builder.id = post.id;
                    builder.moduleName = "explore_post";
                    builder.operation = "01";
                    builder.page = getRefer();
                    androidx.core.os.ReportHelpers.submit(builder);
                }
            }

        } else {
            // A null or empty post list hides the whole card.
            itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initViews(@NonNull View view) {
        picViews = new ArrayList<>();
        videoViews = new ArrayList<>();
        ImageView iv0 = view.findViewById(R.id.iv_pic1);
        ImageView iv1 = view.findViewById(R.id.iv_pic2);
        ImageView iv2 = view.findViewById(R.id.iv_pic3);

        ImageView iv3 = view.findViewById(R.id.iv_video1);
        ImageView iv4 = view.findViewById(R.id.iv_video2);
        ImageView iv5 = view.findViewById(R.id.iv_video3);

        picViews.add(iv0);
        picViews.add(iv1);
        picViews.add(iv2);
        videoViews.add(iv3);
        videoViews.add(iv4);
        videoViews.add(iv5);

        for (ImageView iv : picViews) {
            iv.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View v) {
        if (data == null) return;
        // index stays -1 for any view other than the three pictures, so both navigation and
        // reporting are skipped.
        int index = -1;
        switch (v.getId()) {
            case R.id.iv_pic1:
                index = 0;
                break;
            case R.id.iv_pic2:
                index = 1;
                break;
            case R.id.iv_pic3:
                index = 2;
                break;
        }
        ExplorePostData.Post post = null;
        // The size check keeps a tap on a slot with no post, such as slot 2 when only 2 posts
        // exist, from reading past the list.
        if (index >= 0 && data.post != null && data.post.size() > index) {
            post = data.post.get(index);
        }
        // A post with a null or empty id is neither opened nor reported.
        if (post != null && !TextUtils.isEmpty(post.id)) {
            if (post.isVideo()) {
                com.amazonaws.auth.SplashPoolAndVideoLists.openVideoListAtId(activity, post.id, "explore_post");
            } else {
                MicroBlogDetailActivity.launchWithArticleId(activity, "explore", post.id, false, "explore_post");
            }
            //reportClick
            Report.Builder builder = new Report.Builder();
            builder.channelId = channelId;
            builder.id = post.id;
            builder.moduleName = "explore_post";
            builder.operation = "10";
            builder.page = getRefer();
            androidx.core.os.ReportHelpers.submit(builder);
        }
    }

}

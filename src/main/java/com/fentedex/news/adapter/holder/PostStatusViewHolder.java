/*
 * Shows the upload state of a post being published: a thumbnail chosen by post type, a tip text
 * and a progress bar, plus retry and delete buttons when the upload failed. Every bind, including
 * payload updates, starts by hiding the retry and delete buttons and then redraws everything from
 * data.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.widget.CircleImageView;
import com.galviza.news.more.ke.R;

import java.util.List;

public class PostStatusViewHolder extends BaseViewHolder<PostData> {

    public CircleImageView image;
    public ImageView playIcon;
    public TextView tipText;
    public ImageView retryButton, deleteButton;
    public ProgressBar progressBar;


    public PostStatusViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void bindPayloads(int position, AdapterPresenter adapterPresenter, List payloads) {
        bindItemContent();
    }

    @Override
    public final void bindItemContent() {
        retryButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);

        // Type "3" shows the first video path with a play icon, and "2" shows the first image
        // path. "4" and "1" use fixed link and text icons. An empty path list leaves the image as
        // it was.
        String type = data.post.type;
        if ("3".equals(type)) {
            playIcon.setVisibility(View.VISIBLE);
            if (data.post.videosPath != null && data.post.videosPath.size() > 0) {
                ImageLoader.display(image, data.post.videosPath.get(0), null, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
            }
        } else if ("2".equals(type)) {
            playIcon.setVisibility(View.GONE);
            if (data.post.imagePaths != null && data.post.imagePaths.size() > 0) {
                ImageLoader.display(image, data.post.imagePaths.get(0), null, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
            }
        } else if ("4".equals(type)) {
            image.setImageResource(R.drawable.ic_post_link);
            playIcon.setVisibility(View.GONE);
        } else if ("1".equals(type)) {
            image.setImageResource(R.drawable.ic_post_text);
            playIcon.setVisibility(View.GONE);
        }

        // 0: waiting to upload, 1: uploading with progress, 3: upload failed
        if (data.status == 0) {
            // Status 0 changes only the text, so the bar keeps whatever visibility it had before.
            tipText.setText(R.string.Uploading);
        } else if (data.status == 1) {
            tipText.setText(R.string.Uploading);
            progressBar.setVisibility(View.VISIBLE);
            // post.progress times 100 fills the 0 to 100 bar. The cast truncates, so 0.426 gives
            // 42 and 0.999 gives 99.
            int progress = (int) (data.post.progress * 100);
            progressBar.setProgress(progress);
        } else if (data.status == 3) {
            tipText.setText(R.string.post_failed_tip);
            progressBar.setVisibility(View.INVISIBLE);
            retryButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            // Listeners are attached only in the failed state, with new instances on each such
            // bind.
            retryButton.setOnClickListener(new PostStatusClickListener(this));
            deleteButton.setOnClickListener(new PostDeleteClickListener(this));
        }
    }

    @Override
    public final void initViews(@NonNull View rootView) {
        image = rootView.findViewById(R.id.img);
        playIcon = rootView.findViewById(R.id.play);
        tipText = rootView.findViewById(R.id.tip);
        retryButton = rootView.findViewById(R.id.retry);
        deleteButton = rootView.findViewById(R.id.delete);
        progressBar = rootView.findViewById(R.id.progress);
        // The maximum of 100 pairs with the times-100 scaling in bindItemContent.
        progressBar.setMax(100);
    }
}

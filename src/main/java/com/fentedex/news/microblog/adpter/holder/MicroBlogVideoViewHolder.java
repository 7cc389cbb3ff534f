/*
 * Feed row for a video microblog. It shows the first MicroBlog's preview and duration, plus a
 * download button whose icon follows the download status of that video's URL. When the video is
 * neither downloading nor downloaded, the holder's DownloadListener is registered weakly in
 * DownloadNotifyController under the holder's hash code. Its callbacks ignore any task whose key
 * differs from videoUrl and post icon changes to the main thread through updateDownloadStatus.
 * Finished and failed downloads also show a toast and submit a report.
 */
package com.fentedex.news.microblog.adpter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.os.ReportHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util2.AppRuntime;
import app.background.DownloadNotifyController;
import download.DownloadListener;
import app.download.ui2.DownloadUtils;
import download.task.DownloadTask;
import app.util.ToastUtils;

import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.adapter.holder.MicroBlogFeedVideoViewHolder;
import com.fentedex.news.data.ArticleSource;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.MicroBlog;
import com.galviza.news.more.ke.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class MicroBlogVideoViewHolder extends MicroBlogViewHolder {

    public AppCompatImageView previewImage;

    public TextView durationView;

    public AppCompatImageView downloadButton;

    /**
     * URL of the currently bound video, matched against task keys by the download callbacks; each
     * bind overwrites it.
     */
    public String videoUrl;
    /**
     * Last bound article, read by the listener when it builds reports.
     */
    public ListArticle article;
    public final MicroBlogFeedVideoViewHolder.DownloadClickListener clickListener;

    @Override
    public final void initViews(@NonNull View itemView) {
        super.initViews(itemView);
        previewImage = itemView.findViewById(R.id.iv_preview);
        durationView = itemView.findViewById(R.id.tv_duration);
        downloadButton = itemView.findViewById(R.id.preview_download);
    }

    public MicroBlogVideoViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment mRootFragment, @NonNull View itemView) {
        super(activity, mRootFragment, itemView);
        clickListener = new MicroBlogFeedVideoViewHolder.DownloadClickListener(activity);
    }

    @Override
    public final void bindData(ListArticle listArticle, boolean showDetailsDateTime, boolean isInDetailPage) {
        this.article = listArticle;
        super.bindData(listArticle, showDetailsDateTime, isInDetailPage);
        List<MicroBlog> microblogVOS = listArticle.microblogVOS;
        if (microblogVOS != null && microblogVOS.size() > 0) {
            ImageLoader.loadWebpImage(previewImage.getContext(), listArticle.microblogVOS.get(0).thumbnail, listArticle.microblogVOS.get(0).fuzzyUrl, previewImage, R.drawable.ic_default, R.drawable.ic_default);
            durationView.setText(AppRuntime.formatDuration(listArticle.microblogVOS.get(0).videoTime));

            MicroBlog microBlog = listArticle.microblogVOS.get(0);
            downloadButton.setTag(microBlog);

            // The single listener created in the constructor is changed in place: on each bind its
            // article is replaced and fromPage is cleared.
            clickListener.article = listArticle;
            clickListener.fromPage = null;
            downloadButton.setOnClickListener(clickListener);

            // Falls back to originUrl when no separate download URL exists. The chosen URL is both
            // the status lookup key and videoUrl.
            String videoDownloadUrl = TextUtils.isEmpty(microBlog.videoDownloadUrl) ? microBlog.originUrl : microBlog.videoDownloadUrl;
            videoUrl = videoDownloadUrl;

            String s = DownloadUtils.getStatus(videoDownloadUrl);
            if (DownloadUtils.isInProgress(s)) {
                downloadButton.setImageResource(R.drawable.icon_blog_video_dowloading);
            } else if (DownloadUtils.isCompleted(s)) {
                downloadButton.setImageResource(R.drawable.icon_blog_video_dowloaded);
            } else {
                downloadButton.setImageResource(R.drawable.icon_blog_video_dowload);
                // Only this branch registers the listener. The key is hashCode, so a rebind of the
                // same holder replaces its own entry, and the WeakReference does not by itself
                // keep the listener alive.
                DownloadNotifyController.listeners.put(MicroBlogVideoViewHolder.this.hashCode(), new WeakReference<>(downloadListener));
            }

            ArticleSource publisher = listArticle.publisher;
            // Sensitive publishers never show the button. Otherwise it is hidden when videoTime
            // exceeds 30 * 60 = 1800, so 1800 still shows it and 1801 hides it. INVISIBLE keeps
            // the button's space in the layout.
            if (publisher != null && publisher.isSensitive) {
                downloadButton.setVisibility(View.INVISIBLE);
            } else {
                downloadButton.setVisibility(microBlog.videoTime > 30 * 60 ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    /**
     * Every callback first compares the task key with videoUrl, so events for other videos or for
     * a previously bound item are dropped.
     */
    public final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public final void onStart(@NonNull DownloadTask downloadTask) {

        }

        @Override
        public final void onStop(@NonNull DownloadTask downloadTask) {
            if (TextUtils.equals(downloadTask.key, videoUrl)) {
                HashMap<String, String> statusMap = DownloadUtils.statusMap;
                // The stored status is re-read to tell a completed stop from a failed one. A
                // failure shows a toast and submits vd_failed with the network type name and the
                // article id.
                if (DownloadUtils.isCompleted(DownloadUtils.getStatus(downloadTask.key))) {
                    updateDownloadStatus(MicroBlogVideoViewHolder.this, downloadButton, "6");
                } else {
                    updateDownloadStatus(MicroBlogVideoViewHolder.this, downloadButton, "5");
                    ToastUtils.showResToast(R.string.download_failed);
                    if (MicroBlogVideoViewHolder.this.article != null) {
                        Report.Builder builder = new Report.Builder();
                        builder.action = "vd_failed";
                        builder.actionParam = NetworkUtils.getNetworkTypeName();
                        builder.itemId = MicroBlogVideoViewHolder.this.article.id;
                        ReportHelpers.submit(builder);
                    }
                }
            }
        }

        @Override
        public final void onDetach(@NonNull DownloadTask downloadTask) {
            // Detach is treated as a finished download: it posts a status, shows the success toast
            // and submits vd_done, whose progress field records whether the article is offline.
            if (TextUtils.equals(downloadTask.key, videoUrl)) {
                updateDownloadStatus(MicroBlogVideoViewHolder.this, downloadButton, "6");
                ToastUtils.showResToast(R.string.toast_video_downloaded);
                if (MicroBlogVideoViewHolder.this.article != null) {
                    Report.Builder builder = new Report.Builder();
                    builder.action = "vd_done";
                    builder.actionParam = NetworkUtils.getNetworkTypeName();
                    builder.sid = MicroBlogVideoViewHolder.this.article.sid;
                    if(article.isOffline) {
                        builder.progress = "Offline";
                    } else {
                        builder.progress = "Online";
                    }
                    builder.itemId = MicroBlogVideoViewHolder.this.article.id;
                    ReportHelpers.submit(builder);
                }
            }
        }

        @Override
        public final void onResume(@NonNull DownloadTask downloadTask) {
            if (TextUtils.equals(downloadTask.key, videoUrl)) {
                HashMap<String, String> statusMap = DownloadUtils.statusMap;
                // Resume re-checks the stored status the same way onStop does and posts a
                // different code for each outcome.
                if (DownloadUtils.isCompleted(DownloadUtils.getStatus(downloadTask.key))) {
                    updateDownloadStatus(MicroBlogVideoViewHolder.this, downloadButton, "6");
                } else {
                    updateDownloadStatus(MicroBlogVideoViewHolder.this, downloadButton, "2");
                }
            }
        }

        @Override
        public final void onPause(@NonNull DownloadTask downloadTask) {
            if (TextUtils.equals(downloadTask.key, videoUrl)) {
                updateDownloadStatus(MicroBlogVideoViewHolder.this, downloadButton, "3");
            }
        }

        @Override
        public final void onAttach(@NonNull DownloadTask downloadTask) {
            if (TextUtils.equals(downloadTask.key, videoUrl)) {
                updateDownloadStatus(MicroBlogVideoViewHolder.this, downloadButton, "4");
            }
        }
    };

    /**
     * The icon change is wrapped in a Runnable and posted with ThreadUtils.postToMain, so it runs
     * on the main thread whatever thread the download callback came from.
     */
    public static void updateDownloadStatus(MicroBlogVideoViewHolder holder, AppCompatImageView appCompatImageView, String status) {
        ThreadUtils.postToMain(new StatusUpdateRunnable(holder, appCompatImageView, status));
    }

    @Override
    public final String getReportSource() {
        return "micro_blog_video";
    }


}

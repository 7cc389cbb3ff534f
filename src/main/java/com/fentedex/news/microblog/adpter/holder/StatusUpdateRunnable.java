/*
 * Main-thread task that maps a download status string to one of three button icons. It tests
 * DownloadUtils.isInProgress, then isCompleted, and falls back to the plain download icon.
 */
package com.fentedex.news.microblog.adpter.holder;

import android.view.View;
import android.widget.ImageView;

import com.galviza.news.more.ke.R;

import app.download.ui2.DownloadUtils;

import java.util.HashMap;

class StatusUpdateRunnable implements Runnable {
	final MicroBlogVideoViewHolder holder;
	final View view;
	final String status;

	public StatusUpdateRunnable(MicroBlogVideoViewHolder holder, View downloadButton, String str) {
		this.holder = holder;
		this.view = downloadButton;
		this.status = str;
	}

	@Override
	public void run() {
		// A null view is skipped; any other view is cast to ImageView.
		if (this.view == null) return;
		HashMap<String, String> statusMap = DownloadUtils.statusMap;
		if (DownloadUtils.isInProgress(this.status)) {
			((ImageView) this.view).setImageResource(R.drawable.icon_blog_video_dowloading);
			return;
		}
		if (DownloadUtils.isCompleted(this.status)) {
			((ImageView) this.view).setImageResource(R.drawable.icon_blog_video_dowloaded);
			return;
		}
		((ImageView) this.view).setImageResource(R.drawable.icon_blog_video_dowload);
	}
}

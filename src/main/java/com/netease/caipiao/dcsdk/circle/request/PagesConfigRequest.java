/*
 * Uploads a page's screenshot as a multipart form so the page name can be registered. The public
 * methods return false while an upload is in flight. Otherwise they hand off to the snapshot
 * thread, which saves the bitmap to a file and posts it synchronously. The page name is recorded
 * on the Sprite once the request returns.
 */
package com.netease.caipiao.dcsdk.circle.request;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.netease.caipiao.dcsdk.SnapshotManager;
import com.netease.caipiao.dcsdk.Sprite;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PagesConfigRequest{
	private static final String URL = "https://collector.example/img/upload";
	/**
	 * Shared by all instances; set only around the blocking execute call, so it is true only while
	 * a post runs.
	 */
	private static volatile boolean requesting;

	private String filename;
	private String parentPage;
	private File file;

	/**
	 * 上传页面名称以及截图
	 * @param tag   页面唯一标志
	 * @param parentPage    父页面
	 * @param view  截图的View
	 * @return  是否已提交上传任务
	 */
	public static boolean configPage(final String tag, final String parentPage, View view) {
		// Checked when the call is made, but only set later inside postConfig on the snapshot
		// thread.
		if (requesting) {   //上一个请求尚未结束
			return false;
		}

		// The View is captured on the calling thread; only the file write and the upload move to
		// the snapshot thread.
		final Bitmap bitmap = SnapshotManager.getInstance().takeSnap(view);

		SnapshotManager.getInstance().commitToSnapshotThread(new Runnable() {
			@Override
			public void run() {
				// The tag serves both as the file name given to saveBitmapToFile and as the page
				// name recorded later.
				File file = SnapshotManager.getInstance().saveBitmapToFile(tag, bitmap);
				new PagesConfigRequest(tag, parentPage, file).postConfig();
			}
		});
		return true;
	}

	/**
	 * 上传页面名称以及截图
	 * @param tag   页面唯一标志
	 * @param parentPage    父页面
	 * @param bitmap  截图的Bitmap
	 * @return  是否已提交上传任务
	 */
	public static boolean configPage(final String tag, final String parentPage, final Bitmap bitmap) {
		if (requesting) {   //上一个请求尚未结束
			return false;
		}

		SnapshotManager.getInstance().commitToSnapshotThread(new Runnable() {
			@Override
			public void run() {
				File file = SnapshotManager.getInstance().saveBitmapToFile(tag, bitmap);
				new PagesConfigRequest(tag, parentPage, file).postConfig();
			}
		});
		return true;
	}

	public void postConfig() {

		// A missing file or an empty tag skips the upload entirely, and requesting is never set.
		if (file == null || TextUtils.isEmpty(filename)) {
			return;
		}

		MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("app", Sprite.getInstance().getAppKey())
				.addFormDataPart("os", "android")
				.addFormDataPart("version", Sprite.getInstance().getVersion())
				.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
		// The parentPage part is sent only when it has text.
		if (!TextUtils.isEmpty(parentPage)) {
			multipartBuilder.addFormDataPart("parentPage", parentPage);
		}
		MultipartBody requestBody = multipartBuilder.build();

		Request request = new Request.Builder()
				.url(URL)
				.post(requestBody)
				.build();

		Response response = null;
		try {
			requesting = true;
			response = Sprite.getInstance().getOkHttpClient().newCall(request).execute();
			// Runs as soon as execute returns without an IOException; an IOException leaves the
			// page name unrecorded.
			Sprite.getInstance().addPageName(filename);
		} catch (IOException e) {
			requesting = false;
		} finally {
			// Always clears the flag, whether the call succeeded or threw.
			requesting = false;
			// The response body is closed to release the connection; the body content is never
			// read.
			if (response != null) {
				ResponseBody body = response.body();
				if (body != null) {
					body.close();
				}
			}
		}
	}

	private PagesConfigRequest(String tag, String parentPage, File file) {
		this.filename = tag;
		this.parentPage = parentPage;
		this.file = file;
	}
}

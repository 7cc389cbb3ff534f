/*
 * Publishes a Post that arrives as the "post" parcelable extra of an intent. onStartCommand runs
 * first: it fills in a missing id and the default repost text, then broadcasts status 0 on
 * RxEventBus. onHandleIntent then picks a pipeline by post.type. Type "2" compresses and uploads
 * images before posting, type "3" compresses and uploads videos and their thumbnails, and every
 * other type is posted directly. Each pipeline ends in handlePostSuccess (status 2) or
 * handlePostFailure (status 3), and updateUploadProgress broadcasts status 1 while files upload.
 */
package com.news.publication.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.os.ReportHelpers;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.Post;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.football.activity.FollowActionHandler;
import com.fentedex.news.notification.ResponseMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.news.publication.net.ApiService;

import app.event.PostEvent;
import callback.ServiceLocator;
import app.publish.ImageCompressFunction;
import app.publish.ImageUploadFunction;
import app.publish.PostFailureToast;
import app.publish.VideoCompressFunction;
import app.publish.VideoUploadFunction;
import app.res.StringResources;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostService extends IntentService {

    public static final int DEFAULT_VALUE = 0;

    public PostService() {
        super("PostService");
    }

    /**
     * Maps post.type to the draft preferences of its editor ("1" text, "2" photos, "3" video, "4"
     * link); other types have no draft. It then clears that draft, reports device details for
     * captured posts, bumps a capped post counter, stores the server id and broadcasts status 2.
     */
    public static void handlePostSuccess(PostService service, final Post post, String id) {
        SharedPreferences preferences;
        switch (post.type) {
            case "1":
                preferences = PreferenceUtils
                        .getPrefs("PostTextFragment");
                break;
            case "2":
                preferences = PreferenceUtils
                        .getPrefs("PostPhotosFragment");
                break;
            case "3":
                preferences = PreferenceUtils
                        .getPrefs("PostVideoFragment");
                break;
            case "4":
                preferences = PreferenceUtils
                        .getPrefs("PostLinkFragment");
                break;
            default:
                preferences = null;
                break;
        }
        if (preferences != null) {
            // clear() wipes the whole preferences file for that editor, so the saved draft is
            // dropped once the post is published.
            preferences.edit().clear().apply();
        }
        // Only posts flagged containCapture send a report: the SDK level goes in channelId, the
        // brand in actionParam and the model in followTopics.
        if (post.containCapture) {
            Report.Builder builder = new Report.Builder();
            builder.action = "success";
            builder.itemId = id;
            builder.referrer = "post_result";
            builder.channelId = String.valueOf(Build.VERSION.SDK_INT);

            builder.actionParam = Build.BRAND;

            builder.followTopics = Build.MODEL != null ? Build.MODEL : "";

            ReportHelpers.submit(builder);
        }
        //发送成功计数
        int count = PreferenceUtils.getAppPrefs().getInt("sp_key_post_count", 0);
        // The pre-increment caps the stored value at 3: successes store 1, 2 and 3, and a fourth
        // computes 4 and writes nothing.
        if (++count <= 3) {
            PreferenceUtils.getAppPrefs().edit().putInt("sp_key_post_count", count).apply();
        }

        PostEvent event = new PostEvent();
        event.status = 2;
        event.post = post;
        // postId is set before the event goes out, so subscribers read the server id from
        // event.post.
        post.postId = id;
        RxEventBus.Holder.INSTANCE.post(event);
    }

    public static void handlePostFailure(PostService service, final Post post, String message) {
        SharedPreferences preferences;
        switch (post.type) {
            case "1":
                preferences = PreferenceUtils
                        .getPrefs("PostTextFragment");
                break;
            case "2":
                preferences = PreferenceUtils
                        .getPrefs("PostPhotosFragment");
                break;
            case "3":
                preferences = PreferenceUtils
                        .getPrefs("PostVideoFragment");
                break;
            case "4":
                preferences = PreferenceUtils
                        .getPrefs("PostLinkFragment");
                break;
            default:
                preferences = null;
                break;
        }
        if (preferences != null) {
            preferences.edit().putString("draft", new Gson().toJson(post)).apply();
        }
        if (post.containCapture) {
            Report.Builder builder = new Report.Builder();
            builder.action = "fail";
            builder.referrer = "post_result";
            builder.channelId = String.valueOf(Build.VERSION.SDK_INT);
            builder.actionParam = Build.BRAND;
            builder.followTopics = Build.MODEL != null ? Build.MODEL : "";

            ReportHelpers.submit(builder);
        }
        // The single dummy item only triggers PostFailureToast with the service and message, after
        // it passes through the ioToMain scheduling helper.
        Observable<Integer> observable = Observable.just(1);
        ThreadPoolExecutor executor = RxExecutors.executor;
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable).subscribe(new PostFailureToast(service, message));

        PostEvent event = new PostEvent();
        // Status 3 is emitted only here, after the draft is saved and the toast is scheduled.
        event.status = 3;
        event.post = post;
        RxEventBus.Holder.INSTANCE.post(event);
    }

    /**
     * Builds one form part per map entry: a File becomes a file part with a URL-encoded name, a
     * String a text/plain part, and an Integer or other object its string form; a null value
     * becomes an empty field. The parts follow HashMap iteration order, so their order is not
     * fixed.
     */
    public static MultipartBody buildMultipartBody(HashMap<String, Object> params) {
        okhttp3.MultipartBody.Builder requestBody = new okhttp3.MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            Object object = params.get(key);
            if (object instanceof File) {
                // For example, a file named "a b.jpg" is sent with the file name "a+b.jpg".
                requestBody.addFormDataPart(key, URLEncoder.encode(((File) object).getName()), RequestBody.create(MediaType.parse("multipart/form-data"), (File) object));
            } else if (object instanceof String) {
                requestBody.addFormDataPart(key, null, RequestBody.create(MediaType.parse("text/plain"), (String) object));
            } else if (object instanceof Integer) {
                requestBody.addFormDataPart(key, String.valueOf(object));
            } else if (object == null) {
                requestBody.addFormDataPart(key, "");
            } else {
                requestBody.addFormDataPart(key, object.toString());
            }
        }
        return requestBody.build();
    }

    /**
     * Deletes only existing files whose path contains the image cache directory path, so files
     * outside that cache are left alone.
     */
    public static void deleteTempFile(File originFile) {
        String cacheDirPath = ImageLoader.getCacheDirPath();
        if (originFile.exists() && originFile.getPath().contains(cacheDirPath)) {
            originFile.delete();
        }
    }

    /**
     * When the post has upload tasks, it stores the progress on the task whose filePath matches
     * and publishes the average over all tasks. For example, with two tasks where the first gets
     * 0.5 and the second is at 1.0, the result is 0.25 + 0.5 = 0.75. A null path or null task list
     * publishes the raw value, and an empty list publishes 0.
     */
    public static void updateUploadProgress(Post post, String path, float progress) {
        PostEvent event = new PostEvent();
        if (path != null && post.uploadTask != null) {
            int count = post.uploadTask.size();
            // overall progress is the average over all upload tasks
            float total = 0;
            for (Post.UploadTask uploadTask : post.uploadTask) {
                if (path.equals(uploadTask.filePath)) {
                    uploadTask.progress = progress;
                }
                // Each term is divided by count before summing, so the total stays within the
                // tasks' own range.
                total += uploadTask.progress / count;
            }
            progress = total;
        }
        post.progress = progress;
        event.post = post;
        event.status = 1;
        RxEventBus.Holder.INSTANCE.post(event);
    }

    @Override
    @SuppressLint("CheckResult")
    public final void onHandleIntent(@Nullable Intent intent) {
        // This runs on the IntentService worker thread, and a missing intent or extra ends the
        // call without any event.
        if (intent == null) return;
        final Post postToSend = intent.getParcelableExtra("post");
        if (postToSend == null) return;


        // Only Post fields annotated with @Expose go into the request JSON.
        final GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        final Gson gson = builder.create();

        if ("2".equals(postToSend.type)) {
            // The image paths travel as one item through compression and the ServiceLocator and
            // ResponseMapper steps. concatMap then uploads one image at a time in order, and
            // toList gathers the returned links.
            Observable.just(postToSend.imagePaths)
                    .map(new ImageCompressFunction(this))
                    .doOnNext(new ServiceLocator(postToSend, 5))
                    .flatMap(new ResponseMapper(2))
                    .concatMap(new ImageUploadFunction(this, postToSend))
                    .toList()
                    .subscribe(new SingleObserver<List<String>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(List<String> result) {
                            // Replaces any earlier images with the uploaded links, in result
                            // order.
                            postToSend.images = new ArrayList<>();
                            for (String link : result) {
                                Post.Image image = new Post.Image();
                                image.image = link;
                                postToSend.images.add(image);
                            }
                            // The post request goes out only after every upload has succeeded; an
                            // error at any stage goes to onError instead.
                            ApiClient.createService(ApiService.class).post(gson.toJson(postToSend))
                                    .subscribe(new PostImageObserver(PostService.this, postToSend));
                        }

                        @Override
                        public void onError(Throwable e) {
                            handlePostFailure(PostService.this, postToSend, null);
                        }
                    });
        } else if ("3".equals(postToSend.type)) {
            // Each video path is emitted on its own; both concatMaps keep videos sequential and in
            // path order. The raw Function cast fits FollowActionHandler's untyped signature to
            // this stream.
            Observable.fromIterable(postToSend.videosPath)
                    .map(new VideoCompressFunction(this, postToSend))
                    .concatMap(new VideoUploadFunction(this, postToSend))
                    // FollowActionHandler is a Function<Any, Any>; kind 2 returns the thumbnail upload stream.
                    .concatMap((Function<VideoUploadInfo, ObservableSource<VideoUploadInfo>>) (Function) new FollowActionHandler(this, 2))
                    .toList().subscribe(new SingleObserver<List<VideoUploadInfo>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(List<VideoUploadInfo> result) {
                    ArrayList<String> videos = new ArrayList<String>();
                    ArrayList<String> thumbnails = new ArrayList<String>();
                    ArrayList<Long> videoDurations = new ArrayList<Long>();
                    ArrayList<Long> videoSizes = new ArrayList<Long>();
                    // The four lists are filled in parallel, so index i in each list belongs to
                    // the same video.
                    for (int i = 0; i < result.size(); i++) {
                        videos.add(result.get(i).filePath);
                        videoDurations.add(result.get(i).duration);
                        videoSizes.add(result.get(i).size);
                        thumbnails.add(result.get(i).thumbnail);
                    }
                    postToSend.videos = videos;
                    postToSend.videoDurations = videoDurations;
                    postToSend.videoSizes = videoSizes;
                    postToSend.thumnails = thumbnails;
                    ApiClient.createService(ApiService.class).post(gson.toJson(postToSend))
                            .subscribe(new PostVideoObserver(PostService.this, postToSend));
                }

                @Override
                public void onError(Throwable e) {
                    handlePostFailure(PostService.this, postToSend, null);
                }
            });
        } else {
            // Types other than "2" and "3" have no files and are serialized and posted at once.
            ApiClient.createService(ApiService.class).post(gson.toJson(postToSend))
                    .subscribe(new Observer<BaseResponse<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<String> t) {
                            if (t.bizCode == 10000) {
                                handlePostSuccess(PostService.this, postToSend, t.data);
                            } else {
                                handlePostFailure(PostService.this, postToSend, t.message);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            handlePostFailure(PostService.this, postToSend, null);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Runs on the main thread before the intent is queued for onHandleIntent. A missing id becomes
     * hashCode plus the current millis as a decimal string, for example 7 and 1000 give "1007".
     */
    @Override
    public final int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (intent != null) {
            Post post = intent.getParcelableExtra("post");
            if (post != null) {
                if (TextUtils.isEmpty(post.id)) {
                    post.id = "" + (post.hashCode() + System.currentTimeMillis());
                }

                // An empty repost (type "5") gets the localized default repost text.
                if ("5".equals(post.type) && TextUtils.isEmpty(post.text)) {
                    post.text = getString(StringResources.post_repost);
                }
            }
            // Status 0 announces the post before the worker thread starts on it.
            if (post != null) {
                PostEvent event = new PostEvent();
                event.status = 0;
                event.post = post;
                RxEventBus.Holder.INSTANCE.post(event);
            }
        }
        // The superclass call queues the intent for onHandleIntent.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Carries one video's upload result through the video pipeline; onSuccess copies filePath,
     * duration, size and thumbnail into the post's parallel lists.
     */
    public static final class VideoUploadInfo {
        public String filePath;
        public long duration;
        public String fileId;
        public String thumbnail;
        public long size;
        public String mimeType;
    }
}

/*
 * Runs a full-screen vertical video feed in a RecyclerView, and onCreate picks its start path from
 * the intent. Without a list it fetches one video by id behind a LoadSir loading, empty or error
 * view. With an empty list it fetches a first page through VideosObserver. With a non-empty list
 * it copies that list and may prefetch more. The videos list and the loading flag are shared with
 * VideosObserver and the adapter, and loading keeps page requests from overlapping. Lifecycle
 * callbacks pause and resume the current holder's player, and onDestroy releases every player the
 * adapter still holds.
 */
package com.fentedex.news.lannetro.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.base.BaseAccountAuthenticatorActivity;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.football.loadsir.TimelineLoadingCallback;
import com.fentedex.news.microblog.ui.EventConsumer;
import com.fentedex.news.lannetro.adapter.LannetroDetailsAdapter;
import com.fentedex.news.lannetro.adapter.LannetroViewHolder;
import com.fentedex.news.lannetro.fragment.CommnetListDialogFragment;
import com.fentedex.news.lannetro.loadsir.EmptyCallback;
import com.fentedex.news.lannetro.loadsir.ErrorCallback;
import com.fentedex.news.lannetro.net.ApiService;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.news.player.lannetro.PlaybackProgressUpdater;
import com.news.player.lannetro.LannetroPlayerController;
import com.galviza.news.more.ke.R;

import app.audio.PlaybackConnector;
import app.country.CountryManager;
import app.country.LocaleHelper;
import app.model.event.TextEvent;
import pushdetail.PushDetailTarget;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen vertical video feed. It starts from a passed list, an empty list or a single video
 * id, then keeps appending pages from the lannetroVideos endpoint.
 */
public class LannetroDetailsActivity extends BaseAccountAuthenticatorActivity implements CommnetListDialogFragment.CommentCountListener, View.OnClickListener {

    public static final String LIST_VDIEO = "LIST_VIDEO";
    private static final String START_POSITION = "START_POSITION";
    private static final String VIDEO_ID = "VIDEO_ID";
    /**
     * Backing list handed to the adapter; loadMoreVideos, VideosObserver and loadVideoDetail only
     * append to its end, so positions already on screen do not shift.
     */
    public final ArrayList<ListVideo> videos = new ArrayList<>();
    @Nullable
    public LannetroDetailsAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Index from the START_POSITION extra, defaulting to 0 when absent.
     */
    public int startPosition;
    public String videoId;
    /**
     * Set in onPause so onResume can tell a return from the background apart from the first resume
     * after onCreate.
     */
    public boolean paused;
    /**
     * Wall-clock millis of the last onResume; it stays 0 until then, and onPause skips its
     * duration report in that case.
     */
    public long resumeTime;
    public PopupWindow popupWindow;
    /**
     * True from subscription until onComplete or onError of a lannetroVideos request;
     * VideosObserver writes it too, so both fetch methods see the same in-flight state.
     */
    public boolean loading = false;
    public LambdaSubscriber eventSubscriber;
    public LoadService loadService;

    /**
     * Kept so that a retry can cancel the detail request still in flight before starting a new
     * one.
     */
    public Call<BaseResponse<ListVideo>> videoCall;

    /**
     * Always puts the list extra, so a non-null list sends onCreate down one of the list branches
     * rather than the single-video one.
     */
    public static void start(int position, FragmentActivity activity, ArrayList<ListVideo> videos) {
        Intent i = new Intent(activity, LannetroDetailsActivity.class);
        i.putParcelableArrayListExtra(LIST_VDIEO, videos);
        i.putExtra(START_POSITION, position);
        activity.startActivity(i);
    }

    @Override
    public final boolean interceptUpdateStatusBarTextColor() {
        ActivityUtils.setLightStatusBar(this);
        return true;
    }

    @Override
    public final boolean interceptUpdateStatusBarColor() {
        ActivityUtils.setTransparentStatusBarWithView(findViewById(R.id.statusbar), this);
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout inflates with the country's language resources.
        LocaleHelper.getInstance().setLocale(this, CountryManager.getLanguage2());
        setContentView(R.layout.activity_lannetro_video);
        ArrayList<ListVideo> videos = getIntent().getParcelableArrayListExtra(LIST_VDIEO);
        startPosition = getIntent().getIntExtra(START_POSITION, 0);
        videoId = getIntent().getStringExtra(VIDEO_ID);
        recyclerView = findViewById(R.id.ry_video);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Called before any adapter exists; the layout manager keeps the position pending and
        // applies it on the first layout after setupAdapter.
        recyclerView.scrollToPosition(startPosition);

        // A null list means no list extra was supplied, so the feed must be built from VIDEO_ID
        // alone.
        if (videos == null) {
            LoadSir.Builder loadSirBuilder = new LoadSir.Builder();
            loadSirBuilder.addCallback(new TimelineLoadingCallback());
            loadSirBuilder.addCallback(new EmptyCallback(R.string.no_related_content));
            loadSirBuilder.addCallback(new ErrorCallback());
            // LoadSir shows this loading view as soon as register wraps the layout.
            loadSirBuilder.defaultCallback = TimelineLoadingCallback.class;
            LoadSir loadSir = new LoadSir(loadSirBuilder);
            // The activity's whole layout is the target, as the root child of its content frame.
            this.loadService = loadSir.register(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), new ReloadListener(this, 0));
            // With no id there is nothing to fetch, so the error view is shown at once; its reload
            // still calls loadVideoDetail through ReloadListener type 0.
            if (TextUtils.isEmpty(videoId)) {
                loadService.showCallback(ErrorCallback.class);
            } else {
                loadVideoDetail();
            }
        } else if (videos.isEmpty()) {
            // The adapter is attached right away over the empty list; VideosObserver refreshes it
            // and starts playback once the page lands on the main thread.
            refreshVideoApi();
            setupAdapter();
        } else {
            this.videos.addAll(videos);
            // Prefetches when three or fewer items remain from the start index: with 10 videos,
            // start 7 gives 3 and loads a page, while start 6 gives 4 and does not.
            if (videos.size() - startPosition <= 3) {
                loadMoreVideos(false);
            }
            setupAdapter();
        }

        // The subscriber is cast and kept so onDestroy can pass it to RxEventBus.unregister;
        // events are handled on the main thread.
        eventSubscriber = (LambdaSubscriber) RxEventBus.Holder.INSTANCE.observeEvents(TextEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EventConsumer(this, 2));
        // Pauses the shared PlaybackConnector player, if one exists, when the feed opens.
        PlaybackConnector instance = PlaybackConnector.getInstance();
        if (instance.player != null) {
            instance.player.pause();
        }
    }

    /**
     * Once the user has swiped to another video, shows the "double tap to like" tip a single time,
     * in the same popup as the swipe tip; lifting a finger closes it.
     */
    public final void showTips() {
        // The preference defaults to true and is set to false before the popup appears, so the tip
        // is shown at most once per install, even if showing it fails.
        if (isFinishing() || !PreferenceUtils.getSharedPreferences().getBoolean("lannetro_tip_2", true)) {
            return;
        }
        PreferenceUtils.getSharedPreferences().edit().putBoolean("lannetro_tip_2", false).apply();
        // Dismisses the popup the field currently points at before the field is reassigned, since
        // that earlier window could no longer be reached afterwards.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        View tipView = LayoutInflater.from(this).inflate(R.layout.dialog_fragment_tip, null, false);
        ((TextView) tipView.findViewById(R.id.tvb)).setText(R.string.double_tap_like);
        popupWindow = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any touch inside the popup dismisses it, and the listener returns false so PopupWindow
        // still handles the event.
        popupWindow.setTouchInterceptor(new PopupTouchDismissListener(this));
        popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
    }

    /**
     * Builds a new adapter over the shared videos list and attaches it, replacing any earlier
     * adapter; the other methods reach the adapter only through the nullable field.
     */
    public final void setupAdapter() {
        adapter = new LannetroDetailsAdapter(videos, this, new PushDetailTarget(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requests another page from the same endpoint with no paging argument and appends it to the
     * end of the list; showToast decides whether an empty or failed result shows the
     * no-more-videos toast.
     */
    public final void loadMoreVideos(boolean showToast) {
        // RxJava calls onSubscribe during subscribe, so the flag is already set before a second
        // call could reach this check.
        if (loading) {
            return;
        }
        ApiService service = ApiClient.createService(ApiService.class);
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(service.lannetroVideos()).subscribe(new Observer<BaseResponse<List<ListVideo>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                loading = true;
            }

            @Override
            public void onNext(BaseResponse<List<ListVideo>> response) {
                // Success means bizCode 10000 and non-empty data; anything else counts as failed.
                // Example: 8 existing plus 5 new items gives notifyItemRangeInserted(8, 5).
                if (10000 == response.bizCode && response.data != null && !response.data.isEmpty()) {
                    int start = videos.size();
                    List<ListVideo> data = response.data;
                    videos.addAll(data);
                    // On the prefetch path this can still be null if the page arrives before
                    // setupAdapter; the items are then picked up when the adapter is built over
                    // the same list.
                    if (adapter != null) {
                        adapter.notifyItemRangeInserted(start, data.size());
                    }
                    Report.Builder build = new Report.Builder();
                    build.event = "action_request_api";
                    build.api = "contentQuery/lannetroVideos";
                    build.result = "success";
                    build.className = "LannetroDetailsActivity";
                    build.pv = data == null ? "0" : String.valueOf(data.size());
                    androidx.core.os.ReportHelpers.submit(build);
                } else {
                    // The two calls in this class pass false, so their failures stay silent.
                    if (showToast) {
                        ToastFactory.makeNormalToast(1,
                                BaseApp.getAppContext().getString(R.string.no_more_short_videos)).show();
                    }
                    Report.Builder build = new Report.Builder();
                    build.event = "action_request_api";
                    build.api = "contentQuery/lannetroVideos";
                    build.result = "failed";
                    build.className = "LannetroDetailsActivity";
                    androidx.core.os.ReportHelpers.submit(build);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (showToast) {
                    ToastFactory.makeNormalToast(1,
                            BaseApp.getAppContext().getResources().getString(R.string.no_more_short_videos)).show();
                }
                // onComplete is never called after onError, so the flag must be cleared here or
                // every later page load would be skipped.
                loading = false;

                Report.Builder build = new Report.Builder();
                build.event = "action_request_api";
                build.api = "contentQuery/lannetroVideos";
                build.result = "failed";
                build.className = "LannetroDetailsActivity";
                androidx.core.os.ReportHelpers.submit(build);
            }

            @Override
            public void onComplete() {
                // The flag is cleared here rather than in onNext, so it covers the request through
                // its final signal.
                loading = false;
            }
        });
    }

    /**
     * Fetches one video by videoId through Retrofit, whose Android callbacks run on the main
     * thread; on success that video becomes a list item, a further page is requested and the
     * adapter is built.
     */
    public final void loadVideoDetail() {
        loadService.showCallback(TimelineLoadingCallback.class);
        if (videoCall != null) {
            videoCall.cancel();

        }
        videoCall = ApiClient.createService(com.fentedex.news.network.ApiService.class).getVideoDetail(videoId);
        videoCall.enqueue(new Callback<BaseResponse<ListVideo>>() {
            @Override
            public void onResponse(Call<BaseResponse<ListVideo>> call, Response<BaseResponse<ListVideo>> response) {
                // A cancelled call or a finishing activity shows the error view and stops without
                // touching the list.
                if (call.isCanceled() || isFinishing()) {
                    loadService.showCallback(ErrorCallback.class);
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().bizCode == 10000) {
                    ListVideo listVideo = response.body().data;
                    // A missing video or an empty videoUrl leaves nothing to play, so the empty
                    // view is shown instead.
                    if (listVideo == null || TextUtils.isEmpty(listVideo.videoUrl)) {
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        videos.add(listVideo);
                        // The follow-up page is requested before setupAdapter; when it lands, it
                        // is inserted into the adapter if one exists by then.
                        loadMoreVideos(false);
                        setupAdapter();
                        loadService.showSuccess();
                    }
                } else {
                    // A non-2xx status, a null body or another bizCode goes through onFailure with
                    // a null throwable, which shows the error view.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ListVideo>> call, Throwable t) {
                // Nothing is shown for a cancelled call, so a newer loadVideoDetail that cancelled
                // it keeps control of the view.
                if (!call.isCanceled() && !isFinishing()) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    /**
     * Same endpoint and loading guard as loadMoreVideos, but VideosObserver refreshes the whole
     * adapter, starts playback and never toasts.
     */
    private void refreshVideoApi() {
        if (loading) {
            return;
        }
        ApiService service = ApiClient.createService(ApiService.class);
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(service.lannetroVideos()).subscribe(new VideosObserver(this));
    }

    /**
     * Only the first video whose topicId matches is updated, and TextUtils.equals also matches
     * when both ids are null. The new count is sent by local broadcast with the video id, and the
     * item is rebound with the "comment" payload.
     */
    @Override
    public final void onCommentCountChanged(int moreComment, String topicId) {
        for (ListVideo video : videos) {
            if (TextUtils.equals(topicId, video.topicId)) {
                video.commentNum = moreComment;
                Intent intent = new Intent();
                intent.setAction("ACTION_LANNETRO_STATUS_COMMENT");
                intent.putExtra("Lannetro_comment_count", moreComment);
                intent.putExtra("key_article_id", video.id);
                LocalBroadcastManager.getInstance(BaseApp.getAppContext()).sendBroadcast(intent);
                if (adapter != null) {
                    adapter.notifyItemChanged(videos.indexOf(video), "comment");
                }
                return;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The network receiver was registered through adapter.activity, so it is unregistered
        // through that same context.
        if (adapter != null && adapter.netReceiver != null) {
            adapter.activity.unregisterReceiver(adapter.netReceiver);
        }
        if (adapter != null) {
            // Holders are held weakly; each one still alive reports its progress, stops its
            // animator, releases its player and drops its updater's references, and every
            // reference is then cleared.
            for (WeakReference<LannetroViewHolder> holder : adapter.playerHolders) {
                LannetroViewHolder viewHolder = holder.get();
                if (viewHolder != null) {
                    viewHolder.reportProgress();
                    ValueAnimator animator = viewHolder.animator;
                    if (animator != null) {
                        animator.cancel();
                        viewHolder.animator = null;
                    }
                    LannetroPlayerController player = viewHolder.player;
                    if (player.player != null) {
                        player.player.release();
                    }
                    player.player = null;
                    PlaybackProgressUpdater updater = player.progressUpdater;
                    updater.player = null;
                    updater.player = null;
                    updater.adapter = null;
                }
                holder.clear();
            }
        }
        // Dismisses a popup that is still open so it does not outlive the activity's window.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        RxEventBus.unregister(eventSubscriber);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Any finger lift anywhere in the activity closes the tip, and the event is still
        // dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_UP && popupWindow != null) {
            popupWindow.dismiss();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
        // Time on screen since the last resume, for example resumed at 1000 and paused at 6000
        // gives 5000 ms; it is skipped before the first resume or if the clock went backwards.
        long time = System.currentTimeMillis() - resumeTime;
        if (time > 0 && resumeTime > 0) {
            Report.Builder build = new Report.Builder();
            build.event = "03";
            build.className = "LannetroDetailsActivity";
            build.duration = time;
            ReportUtils.submitReport(build.build());
        }
        if (adapter != null) {
            LannetroViewHolder holder = adapter.currentHolder();
            if (holder != null) {
                holder.startTime = 0L;
                // Records whether the video was playing, so onResume restarts only one that was
                // playing at pause.
                if (holder.player.isPlaying()) {
                    holder.hasStartedPlayback = true;
                    holder.player.pausePlayback();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        // False on the first resume after onCreate, so playback is restored only after an actual
        // pause.
        if (paused) {
            paused = false;
            if (adapter != null) {
                LannetroViewHolder holder = adapter.currentHolder();
                if (holder != null) {
                    holder.startTime = 0L;
                    if (holder.hasStartedPlayback) {
                        holder.pauseIcon.setVisibility(View.GONE);
                        holder.player.startPlayback();
                        holder.hasStartedPlayback = false;
                    }
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }
}

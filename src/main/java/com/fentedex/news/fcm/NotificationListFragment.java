/*
 * Lists stored push notifications in a RecyclerView, wrapped in a load service with loading, empty
 * and error states. loadData shows loading, reads the rows through an observable built from
 * PlayStateCallback and hands the result to the adapter with a footer. A separate count stream
 * lets NotificationCleaner trim the table. The static onLoadResult saves newly fetched items as
 * rows off the main thread and then has the ListLoader emit. onCreateView must create loadService
 * before onViewCreated builds the adapter and calls loadData, since both are used there.
 */
package com.fentedex.news.fcm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.util.PushSettings;
import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.EmailUtils;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.RxUtils;
import com.fentedex.news.adapter.PlayStateCallback;
import com.fentedex.news.adapter.NotificationListAdapter;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.data.ListNotification;
import com.fentedex.news.data.NotificationBean;
import com.fentedex.news.data.NotificationDao;
import com.fentedex.news.lannetro.loadsir.EmptyCallback;
import com.fentedex.news.lannetro.loadsir.ErrorCallback;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class NotificationListFragment extends Fragment {
    public static final int defaultCode = 0;

    /**
     * The adapter is given this same list, which is cleared at the start of every load and
     * refilled when the rows arrive.
     */
    public final ArrayList<NotificationBean> notificationList = new ArrayList<>();

    public LoadService loadService;

    public NotificationListAdapter adapter;

    @SuppressLint("CheckResult")
    public final void loadData() {
        // Clearing before the query keeps a reload from duplicating items.
        loadService.showCallback(LoadingCallback.class);
        notificationList.clear();
        final NotificationDao dao = DBManager.getInstance(BaseApp.getAppContext()).notificationDao();
        Observable<List<NotificationBean>> getBeans = Observable.create(new PlayStateCallback(this, dao));
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(getBeans).subscribe(new Consumer<List<NotificationBean>>() {
            @Override
            public void accept(List<NotificationBean> notificationBeans) throws Exception {
                // An empty result shows the empty state; with notifications off the list always
                // holds the -1 item, so it is never empty.
                if (notificationBeans.isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                    return;
                }
                // 末尾不是提示项时追加底部项
                if (notificationBeans.get(notificationBeans.size()-1).type != -1) {
                    // A type -2 item is added at the end of every list that does not end with the
                    // -1 item.
                    NotificationBean listTopStub = new NotificationBean();
                    listTopStub.type = -2;
                    notificationBeans.add(listTopStub);
                }
                loadService.showSuccess();
                notificationList.addAll(notificationBeans);
                adapter.setNotifications(notificationList);
                adapter.notifyDataSetChanged();
            }
        });

        // A second, independent pipeline counts the rows and passes the count to
        // NotificationCleaner, so trimming may finish before or after the list is shown.
        Observable<Integer> getCount = Observable.create(new CallbackAdapter(dao));
        RxUtils.composeDefaultTransform(getCount).subscribe(new NotificationCleaner());
    }

    /**
     * An error shows the error state. A non-empty result saves the items and then emits. An empty
     * result emits the stored rows directly. The listener is cast to ListLoader, so it must be
     * one.
     */
    public static void onLoadResult(NotificationListFragment fragment, LoadListener loadListener, final List<NotificationInfo> notificationInfos, Throwable e) {
        if (e == null) {
            if (notificationInfos.size() > 0) {
                ThreadUtils.postToDaemon(new Runnable() {
                    @Override
                    public void run() {
                        // A null listener returns before anything is saved.
                        if (loadListener == null) {
                            return;
                        }
                        for (NotificationInfo info : notificationInfos) {
                            NotifyDataManager manager = NotifyDataManager.getInstance();
                            // Urls reported by NotifyDataManager as recent are skipped; empty urls
                            // are skipped too, and any other url is passed to a recorder task
                            // before it is parsed.
                            if (manager.isRecentUrl(info.url)) {
                                continue;
                            }
                            if (!TextUtils.isEmpty(info.url)) {
                                ThreadUtils.postToDaemon(new androidx.lifecycle.HandledUrlRecorder(1, manager, info.url));
                            } else {
                                continue;
                            }
                            Uri uri = Uri.parse(info.url);
                            ListNotification notification = new ListNotification();

                            // Row types: lannetro 3, football_match 4, youtube 5, listening 6,
                            // specialCoverage 7, live 8. A push with host news_article_detail
                            // gives 1 and news_video_detail gives 2; any other type or host leaves
                            // setType uncalled.
                            if (TextUtils.equals("lannetro", info.type)) {
                                notification.setType(3);
                            } else if (TextUtils.equals("football_match", info.type)) {
                                notification.setType(4);
                            } else if (TextUtils.equals("youtube", info.type)) {
                                notification.setType(5);
                            } else if (TextUtils.equals("listening", info.type)) {
                                notification.setType(6);
                            } else if (TextUtils.equals("specialCoverage", info.type)) {
                                notification.setType(7);
                            } else if (TextUtils.equals("live", info.type)) {
                                notification.setType(8);
                            } else if (TextUtils.equals("push", info.type) && uri.getHost() != null) {
                                switch (uri.getHost()) {
                                    case "news_article_detail":
                                        notification.setType(1);
                                        break;
                                    case "news_video_detail":
                                        notification.setType(2);
                                        break;
                                }
                            }
                            Map<String, String> params = EmailUtils.getQueryParameters(uri);
                            String idStr = params.get("id");
                            // Items whose url has no "id" query parameter are not stored.
                            if (TextUtils.isEmpty(idStr)) {
                                continue;
                            } else {
                                notification.setNotificationId(idStr);
                            }
                            notification.setPushTime(info.pushTime);
                            notification.setImgUrl(info.picUrl);
                            notification.setDuration(info.duration);
                            notification.setTitle(info.title);
                            notification.setContent(info.content);
                            notification.setAuthor(info.author);
                            notification.setSpecialCoverageId(info.specialCoverageId);
                            // New rows start unread.
                            notification.setIsRead(0);
                            notification.setActionUrl(info.url);
                            // Rows are inserted one at a time inside the daemon task; only after
                            // the loop does the loader read the table back and emit.
                            DBManager.getInstance(BaseApp.getAppContext()).notificationDao().insert(notification);
                        }
                        ((ListLoader) loadListener).emitNotifications();
                    }
                });
            } else {
                // The stored rows are read off the main thread, where Room refuses queries.
                ThreadUtils.postToDaemon(((ListLoader) loadListener)::emitNotifications);
            }
        } else {
            fragment.loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 999 reloads only when system notifications are now enabled, and also
        // switches the app setting on; 998 reloads when the app setting is on.
        if (requestCode == 999 && NotificationUtils.areNotificationsEnabled(getContext())) {
            PushSettings.setNotificationOn(true);
            loadData();
        } else if (requestCode == 998 && PushSettings.isNotificationOn()) {
            loadData();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_list, container, false);
        LoadSir.Builder loadSirBuilder = new LoadSir.Builder();
        loadSirBuilder.addCallback(new LoadingCallback());
        loadSirBuilder.addCallback(new EmptyCallback(0, R.string.no_related_content, 0));
        // The error text is chosen once, from connectivity at view creation, and is not
        // re-evaluated on later errors.
        int resErrorType = NetworkUtils.isNetworkConnected(BaseApp.getAppContext()) ? R.string.withdraw_error3 : R.string.check_connection_try;
        loadSirBuilder.addCallback(new ErrorCallback(resErrorType));
        loadSirBuilder.setDefaultCallback(LoadingCallback.class);
        LoadSir loadSir = loadSirBuilder.build();
        // Tapping reload in any state runs loadData again. The wrapped layout is returned instead
        // of the inflated view, so onViewCreated receives the wrapper and still finds the
        // RecyclerView inside it.
        loadService = loadSir.register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
        return loadService.loadLayout;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView nRecyclerView = view.findViewById(R.id.rv_notification_list);
        nRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before loadData, because the list subscriber calls into it.
        adapter = new NotificationListAdapter(this, getActivity());
        nRecyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * onLoadResult casts the listener to ListLoader, so this interface is only usable through that
     * class.
     */
    public interface LoadListener {

    }
}

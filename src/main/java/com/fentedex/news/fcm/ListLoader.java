/*
 * Turns the stored notification rows into list items for NotificationListFragment and sends them
 * through an Rx emitter as a single list followed by completion. onLoadResult calls
 * emitNotifications once any newly fetched items have been saved. The fragment, DAO and emitter
 * are all fixed in the constructor.
 */
package com.fentedex.news.fcm;

import app.ads.util.PushSettings;
import com.fentedex.common.BaseApp;
import com.fentedex.news.data.ListNotification;
import com.fentedex.news.data.NotificationBean;
import com.fentedex.news.data.NotificationDao;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public final class ListLoader implements NotificationListFragment.LoadListener {

    public final NotificationListFragment fragment;
    public final NotificationDao dao;
    /**
     * Receives exactly one onNext and then onComplete per call; RxJava ignores emissions after
     * completion, so a second call on the same emitter has no effect.
     */
    public final ObservableEmitter emitter;

    public ListLoader(NotificationListFragment notificationListFragment, NotificationDao notificationDao, ObservableEmitter observableEmitter) {
        this.fragment = notificationListFragment;
        this.dao = notificationDao;
        this.emitter = observableEmitter;
    }

    /**
     * Each row is wrapped with its own type; a null or empty DAO result yields an empty list.
     */
    public final void emitNotifications() {
        List<ListNotification> data = this.dao.getData();
        List<NotificationBean> result = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                NotificationBean<ListNotification> notificationBean = new NotificationBean<>();
                notificationBean.type = data.get(i).getType();
                notificationBean.data = data.get(i);
                result.add(notificationBean);
            }
        }
        // 通知未开启时在顶部插入提示项
        if (!NotificationUtils.areNotificationsEnabled(BaseApp.getAppContext())
                || !PushSettings.isNotificationOn()) {
            // A type -1 item goes first when either the system or the app setting has
            // notifications off. The fragment checks the last item for -1, so with no stored rows
            // the list is [-1] and no footer is added.
            NotificationBean listTopStub = new NotificationBean();
            listTopStub.type = -1;
            result.add(0, listTopStub);
        }
        ObservableEmitter<List<NotificationBean>> observableEmitter = this.emitter;
        observableEmitter.onNext(result);
        this.emitter.onComplete();
    }
}

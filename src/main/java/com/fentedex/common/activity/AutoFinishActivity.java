/*
 * Base activity that, while it exists, listens on the app event bus for BackgroundEvent. Each
 * event is handed on the main thread to a DispatchConsumer bound to this activity. It records
 * whether it is stopped and owns a Handler whose queued work is cleared on start and on destroy.
 * Its subscriptions live in one CompositeDisposable, which is released in onDestroy.
 */
package com.fentedex.common.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.event.BackgroundEvent;
import app.fame.DispatchConsumer;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.RxExecutors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

import java.util.concurrent.ThreadPoolExecutor;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class AutoFinishActivity extends AppCompatActivity
{
    public final CompositeDisposable disposables;
    public final Handler handler;
    /**
     * Set in onStop and cleared in onStart, so it is true only while the activity is not visible.
     */
    public boolean stopped;

    public AutoFinishActivity() {
        disposables = new CompositeDisposable();
        handler = new Handler();
        stopped = false;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Flowable events = RxEventBus.InstanceHolder.INSTANCE.observeEvents(BackgroundEvent.class);
        ThreadPoolExecutor executor = RxExecutors.executor;
        // observeOn puts delivery on the main thread whatever thread posted the event.
        Disposable disposable = events.observeOn(AndroidSchedulers.mainThread()).subscribe(new DispatchConsumer(this, 0));
        disposables.add(disposable);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every queued callback and message, so nothing posted to the handler
        // runs after destruction.
        this.handler.removeCallbacksAndMessages(null);
        RxEventBus.dispose(this.disposables);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.stopped = false;
        // Coming back to the foreground discards anything queued on the handler while the activity
        // was stopped.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.stopped = true;
    }
}

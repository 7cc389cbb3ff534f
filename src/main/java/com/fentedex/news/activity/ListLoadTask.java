/*
 * Lets several unrelated list updates be posted as one Runnable class: kind chooses the branch in
 * run, and target and argument are cast to whatever that branch needs. Kind 2 hands both slots
 * unchanged to a DispatchRunnable2 of kind 0. Any kind other than 1 or 2 takes the tribe branch.
 */
package com.fentedex.news.activity;

import com.fentedex.news.adapter.DispatchRunnable2;
import com.fentedex.news.tribe.TribeListFragment;

import java.lang.ref.WeakReference;
import java.util.List;

import download.DownloadListener;
import download.task.DownloadTask;

/**
 * Runs one of several list updates chosen by kind: 1 tells a weakly held download listener that
 * the task was detached, 2 shows the no-internet state of a load-more, and 3 shows the reloaded
 * tribes. target and argument must be the types that kind casts them to.
 */
public final class ListLoadTask implements Runnable {
    /**
     * Read only in run; values other than 1 and 2 all count as the tribe case.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ListLoadTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // A collected listener gets no notification.
                DownloadListener listener = ((WeakReference<DownloadListener>) target).get();
                if (listener != null) {
                    listener.onDetach((DownloadTask) argument);
                }
                return;
            }
            case 2: {
                // The no-internet toast and the load-more's wifi error, as the feed lists show them.
                new DispatchRunnable2(0, target, argument).run();
                return;
            }
            // Kind 3 and every other unmatched kind arrive here. The raw List cast does not check
            // the element type, so the list must hold what showResult expects.
            default:
                ((TribeListFragment.TribeObserver) target).showResult((List) argument);
        }
    }
}

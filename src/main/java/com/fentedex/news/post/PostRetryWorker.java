/*
 * Retries sharing of queued posts once the device has a network connection. scheduleRetry queues
 * one network-constrained, uniquely named job, but only while PendingPostStore holds posts. doWork
 * then, when the app is in the foreground and a non-guest user is signed in, passes each stored
 * post with status 3 and a non-null post to the PostReporter obtained from ServiceLocator.
 */
package com.fentedex.news.post;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.utils.ActivityTracker;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.adapter.holder.PostData;

import app.account.PostReporter;

import publish.PendingPostStore;

public class PostRetryWorker extends Worker {

    public PostRetryWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void scheduleRetry() {
        // An empty store means there is nothing to retry, so no work is queued.
        if (PendingPostStore.posts.isEmpty()) {
            return;
        }
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(PostRetryWorker.class)
                .setConstraints(constraints)
                .build();
        // The unique name is the package name plus ".PostRetry". With REPLACE, a new call cancels
        // any pending request under that name, so at most one retry waits at a time.
        WorkManager.getInstance(BaseApp.getInstance()).enqueueUniqueWork(
                BaseApp.getInstance().getPackageName() + ".PostRetry",
                ExistingWorkPolicy.REPLACE, work);
    }

    @NonNull
    @Override
    public final Result doWork() {
        // A failure result ends this one-time request without a WorkManager retry.
        if (ActivityTracker.getInstance().isAppInBackground()) {
            return Result.failure();
        }
        // No user, or a guest account, counts as success, so the job is not run again.
        if (AccountManager.getInstance().getUser() == null || AccountManager.getInstance().guest) {
            return Result.success();
        }
        PostReporter postReporter = ServiceLocator.get(PostReporter.class);
        if (postReporter != null) {
            for (PostData postData : PendingPostStore.posts) {
                // Only entries with status 3 that still carry a post are shared.
                if (postData.status == 3 && postData.post != null) {
                    postReporter.sharePost(BaseApp.getInstance(), postData.post);
                    String id = postData.post.id;
                }
            }
        }
        return Result.success();
    }
}

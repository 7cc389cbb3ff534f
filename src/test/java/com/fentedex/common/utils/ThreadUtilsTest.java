/*
 * Checks ThreadUtils' main-thread posting, including delay order and removal, and its daemon
 * thread, all under Robolectric.
 */
package com.fentedex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThreadUtilsTest {

    @Test
    public void postsToMainInOrderAndToTheDaemonThread() throws Exception {
        List<String> ran = new ArrayList<>();
        // Posted first but due 100 ms later, so it has to run after "now".
        ThreadUtils.postToMainDelayed(() -> ran.add("late"), 100);
        ThreadUtils.postToMain(() -> ran.add("now"));
        Runnable removed = () -> ran.add("removed");
        ThreadUtils.postToMain(removed);
        // Removing the task before the looper runs drops it, so "removed" never appears.
        ThreadUtils.removeFromMain(removed);
        // Advancing 200 ms of looper time runs both the immediate task and the one due at 100 ms.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(List.of("now", "late"), ran);

        CountDownLatch done = new CountDownLatch(1);
        Looper[] seen = new Looper[1];
        ThreadUtils.postToDaemon(() -> { seen[0] = Looper.myLooper(); done.countDown(); });
        // Waits five seconds at most; if it times out, seen[0] stays null and the asserts below
        // fail.
        done.await(5, TimeUnit.SECONDS);
        assertNotSame(Looper.getMainLooper(), seen[0]);
        // The task ran on the looper of daemonHandler, which shows postToDaemon goes through that
        // handler.
        assertSame(ThreadUtils.getInstance().daemonHandler.getLooper(), seen[0]);
    }
}

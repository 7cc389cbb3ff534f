/*
 * Starts the app through AppRun, checks that the first activity is MainActivity, then waits until
 * the dumped view tree shows a titled row of the feed. It then replays the steps named in the
 * app.steps property in order, printing the dump and saving a numbered screenshot once before the
 * first step and once after each step.
 */
package com.fentedex.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the launcher leads to the main screen, whose For You tab lists the stand-in's feed. With -Dapp.steps="tap:X;back;link:URI" it is
 * also the README's start command: it prints the screen after each step and saves a screenshot.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    /** A titled row of the For You feed (other tests in this JVM post to the stand-in, so its head changes). */
    static final String ROW = "#tv_title \"";

    @Test
    public void launcherLeadsToTheMainScreen() throws Exception {
        AppRun run = new AppRun().start(null);
        assertEquals("com.fentedex.news.activity.MainActivity", run.current.getClass().getName());
        // This polls at most 100 times, idling the main looper 100 ms and sleeping 50 ms each
        // round; the assertion below fails with the whole dump as its message.
        for (int i = 0; i < 100 && !run.dump().contains(ROW); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(run.dump(), run.dump().contains(ROW));
        String steps = System.getProperty("app.steps", "");
        int n = 0;
        System.out.println(run.dump());
        run.screenshot(new File(AppRun.DIR, "screen-" + n + ".png"));
        // Splitting an empty property gives one empty element, which isBlank skips, so only
        // screen-0.png is written; the pre-increment numbers the first step's screenshot 1.
        for (String step : steps.split(";")) {
            if (!step.isBlank()) {
                run.step(step.trim());
                System.out.println("after " + step + ":\n" + run.dump());
                run.screenshot(new File(AppRun.DIR, "screen-" + ++n + ".png"));
            }
        }
    }
}

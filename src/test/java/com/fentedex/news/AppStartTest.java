package com.fentedex.news;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher leads to the main screen. With -Dapp.steps="tap:X;back;link:URI" it is
 * also the README's start command: it prints the screen after each step and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherLeadsToTheMainScreen() throws Exception {
        AppRun run = new AppRun().start(null);
        assertEquals("com.fentedex.news.activity.MainActivity", run.current.getClass().getName());
        String steps = System.getProperty("app.steps", "");
        int n = 0;
        System.out.println(run.dump());
        run.screenshot(new File(AppRun.DIR, "screen-" + n + ".png"));
        for (String step : steps.split(";")) {
            if (!step.isBlank()) {
                run.step(step.trim());
                System.out.println("after " + step + ":\n" + run.dump());
                run.screenshot(new File(AppRun.DIR, "screen-" + ++n + ".png"));
            }
        }
    }
}

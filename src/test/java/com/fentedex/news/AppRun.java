package com.fentedex.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.newsapi.NewsApiServer;

/**
 * Runs the app as a person would under Robolectric: starts the news API stand-in, points the
 * remote config at it, opens the launcher activity, follows the screens it starts, and can tap a
 * view by id or text, go back or open a deep link. {@link #dump()} gives the visible views.
 */
public final class AppRun {
    public static final File DIR = new File(System.getProperty("newsapi.dir", "target/newsapi"));
    public Activity current;

    /**
     * Starts the stand-in once per JVM, on port 443 (or -Dnewsapi.port): the build writes the
     * remote-config file (-Dnews.remoteconfig.file) with domain_api naming its host before the app
     * starts. Each Robolectric sandbox loads this class anew, so the server is kept in the JVM's
     * properties.
     */
    public static void server() throws Exception {
        synchronized (System.class) {
            if (System.getProperties().get("newsapi.server") == null) {
                System.getProperties().put("newsapi.server", NewsApiServer.start(Integer.getInteger("newsapi.port", 443), DIR));
            }
        }
    }

    /**
     * Opens the launcher activity (the manifest's MAIN/LAUNCHER) and lets the app settle. The
     * manifest's content providers are installed first, as a device does when the process starts
     * (Robolectric installs none; FirebaseInitProvider starts the default Firebase app).
     */
    public AppRun start(Intent extra) throws Exception {
        server();
        Application app = RuntimeEnvironment.getApplication();
        installProviders(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (extra != null) {
            launch.setData(extra.getData());
        }
        open(launch);
        return this;
    }

    /** Installs the manifest's content providers, highest initOrder first. */
    @SuppressWarnings("unchecked")
    public static void installProviders(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
        for (ProviderInfo info : providers) {
            Robolectric.buildContentProvider(
                    (Class<? extends ContentProvider>) Class.forName(info.name)).create(info);
        }
    }

    /** Opens the activity the intent names and follows the screens it starts. */
    @SuppressWarnings("unchecked")
    public void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        current = controller.get();
        settle();
    }

    /** Runs the main looper for a few seconds of app time, following each screen started. */
    public void settle() throws ClassNotFoundException {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                return;
            }
        }
    }

    /** A step: "tap:TEXT_OR_ID", "back" or "link:URI". */
    public void step(String step) throws Exception {
        if (step.startsWith("tap:")) {
            View v = find(current.getWindow().getDecorView(), step.substring(4));
            if (v == null) {
                throw new IllegalArgumentException("nothing to tap: " + step);
            }
            v.performClick();
        } else if (step.equals("back")) {
            current.onBackPressed();
        } else if (step.startsWith("link:")) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(step.substring(5)));
            view.setPackage(current.getPackageName());
            Application app = RuntimeEnvironment.getApplication();
            open(app.getPackageManager().queryIntentActivities(view, 0).isEmpty() ? view
                    : view.setClassName(app, app.getPackageManager().queryIntentActivities(view, 0).get(0).activityInfo.name));
            return;
        }
        settle();
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) {
            View target = v;
            while (target != null && !target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target == null ? v : target;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View v) {
        try {
            return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The visible views of the current screen, one a line, indented by depth. */
    public String dump() {
        StringBuilder out = new StringBuilder(current.getClass().getName()).append('\n');
        dump(current.getWindow().getDecorView(), 0, out);
        return out.toString();
    }

    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) {
            out.append(" #").append(id);
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Draws the current screen into a PNG file. */
    public void screenshot(File file) throws IOException {
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

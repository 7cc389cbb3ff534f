package com.fentedex.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;



import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import stubs.newsapi.NewsApiServer;

/**
 * Runs the app as a person would under Robolectric: starts the news API stand-in, points the
 * remote config at it, opens the launcher activity, follows the screens it starts, runs the services
 * the app starts or binds, and can tap a view by id or text, type into a field, go back or open a
 * deep link. {@link #dump()} gives the visible views.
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
     * (Robolectric installs none; FirebaseInitProvider starts the default Firebase app), and the
     * app's services are run as a device runs them ({@link #services()}).
     */
    public AppRun start(Intent extra) throws Exception {
        server();
        Application app = RuntimeEnvironment.getApplication();
        services();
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
    public void open(Intent intent) throws Exception {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        current = controller.get();
        settle();
    }

    /**
     * Runs the main looper for a few seconds of app time (and a little real time, for the replies
     * of the stand-in), following each screen started and running each service started.
     */
    public void settle() throws Exception {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            services().startAll();
            Thread.sleep(20);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                return;
            }
        }
    }

    /**
     * A step: "tap:TEXT_OR_ID", "type:ID=TEXT" (sets the field's text), "smscode:ID=PHONE" (types
     * the code the stand-in sent to PHONE, as the phone's SMS shows it), "back" or "link:URI".
     */
    public void step(String step) throws Exception {
        if (step.startsWith("tap:")) {
            waitFor(step.substring(4), false).performClick();
        } else if (step.startsWith("type:") || step.startsWith("smscode:")) {
            String[] field = step.substring(step.indexOf(':') + 1).split("=", 2);
            TextView v = (TextView) waitFor(field[0], true);
            Object server = System.getProperties().get("newsapi.server");
            v.setText(step.startsWith("type:") ? field[1]
                    : (String) server.getClass().getMethod("lastCode", String.class).invoke(server, field[1]));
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

    /**
     * The view with the id or text in the current screen or a window above it (a dialog), waiting
     * up to ten seconds for it to show; a tap goes to its clickable parent, typing to the field.
     */
    private View waitFor(String key, boolean field) throws Exception {
        for (int i = 0; i < 100; i++) {
            List<View> windows = windows();
            for (int w = windows.size() - 1; w >= 0; w--) {
                View found = find(windows.get(w), key, field);
                if (found != null) {
                    return found;
                }
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        throw new IllegalArgumentException("no view " + key + " in\n" + dump());
    }

    /** The current screen's window and those above it (dialogs, pop-ups), lowest first. */
    private List<View> windows() {
        View own = current.getWindow().getDecorView();
        List<View> windows = new ArrayList<>(List.of(own));
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = all.indexOf(own) + 1; i > 0 && i < all.size(); i++) {
            if (((WindowManager.LayoutParams) all.get(i).getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                windows.add(all.get(i));
            }
        }
        return windows;
    }

    private View find(View v, String key, boolean field) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) {
            View target = v;
            while (!field && target != null && !target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target == null ? v : target;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), key, field);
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

    /** The visible views of the current screen and the windows above it, one a line, indented by depth. */
    public String dump() {
        StringBuilder out = new StringBuilder(current.getClass().getName()).append('\n');
        for (View window : windows()) {
            dump(window, 0, out);
        }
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

    /**
     * The host's part for the app's services, as Android does it in the app's process: a service
     * the app starts (startService, startForegroundService) or binds is created once, then each
     * start calls its onStartCommand (an IntentService handles the intent on its own thread), and
     * each bind hands the connection the binder of its onBind (once an intent, as Android keeps
     * it). Robolectric only records starts and hands a bind a null binder unless a test set one;
     * it asks this map (its binders by intent) for the binder of each bind.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Services services() throws ReflectiveOperationException {
        Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        Field binds = ShadowInstrumentation.class.getDeclaredField("serviceConnectionDataForIntent");
        binds.setAccessible(true);
        if (!(binds.get(instrumentation) instanceof Services)) {
            Services services = new Services();
            services.putAll((Map) binds.get(instrumentation));
            binds.set(instrumentation, services);
        }
        return (Services) binds.get(instrumentation);
    }

    /** The app's running services; see {@link #services()}. */
    public static final class Services extends HashMap<Intent.FilterComparison, Object> {
        public final Map<String, Service> running = new HashMap<>();
        /** Binds, which Robolectric also records as starts. */
        private final List<Intent.FilterComparison> bound = new ArrayList<>();
        private int startId;

        /** Asked by each bind (and nothing else): a first bind of an intent to the app's service binds it. */
        @Override
        public Object getOrDefault(Object key, Object given) {
            Intent intent = ((Intent.FilterComparison) key).getIntent();
            Service service = containsKey(key) ? null : service(intent);
            if (service != null) {
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                        intent, new ComponentName(service, service.getClass()), service.onBind(intent));
            }
            if (containsKey(key)) {
                bound.add((Intent.FilterComparison) key);
            }
            return super.getOrDefault(key, given);
        }

        /** Starts each service the app started since the last call. */
        void startAll() {
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                Service service = bound.remove(new Intent.FilterComparison(intent)) ? null : service(intent);
                if (service != null) {
                    service.onStartCommand(intent, 0, ++startId);
                }
            }
        }

        /** The app's service that the intent names, created on first use; null for another app's. */
        private Service service(Intent intent) {
            Application app = RuntimeEnvironment.getApplication();
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null || !app.getPackageName().equals(info.serviceInfo.packageName)) {
                return null;
            }
            return running.computeIfAbsent(info.serviceInfo.name, name -> {
                Service created = ServiceController.of((Service) Shadow.newInstanceOf(name), intent).get();
                created.onCreate();
                return created;
            });
        }
    }

    /**
     * The device's audio output, the host's part for each AudioTrack (robolectric.properties names
     * it): once the track plays, what was written plays at its sample rate in real time, and a
     * write that must not block takes only what fits in the track's buffer. Robolectric counts
     * each byte as played when written, so a player would play its playlist at decode speed.
     */
    @Implements(AudioTrack.class)
    public static class AudioOutput extends ShadowAudioTrack {
        @RealObject private AudioTrack track;
        /** Frames played, counted up to this time (System.nanoTime, as the player's clock; -1 until the track plays). */
        private long played;
        private long at = -1;

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            long now = System.nanoTime();
            if (at >= 0) {
                long frames = (now - at) * track.getSampleRate() / 1_000_000_000L;
                long written = super.getPlaybackHeadPosition();
                boolean paused = track.getPlayState() == AudioTrack.PLAYSTATE_PAUSED;
                if (paused || played + frames >= written) {
                    // paused, or all that was written has played and the output waits for more
                    played = paused ? played : written;
                    at = now;
                } else {
                    played += frames;
                    at += frames * 1_000_000_000L / track.getSampleRate();
                }
            }
            return (int) played;
        }

        @Implementation
        @Override
        protected void play() {
            super.play();
            at = System.nanoTime();
        }

        @Implementation
        @Override
        protected void flush() {
            super.flush();
            played = 0;
        }

        @Implementation(minSdk = 29)
        @Override
        protected int native_write_native_bytes(ByteBuffer data, int position, int size, int format, boolean blocking) {
            return super.native_write_native_bytes(data, position, blocking ? size : fit(size), format, blocking);
        }

        @Implementation
        @Override
        protected int native_write_byte(byte[] data, int offset, int size, int format, boolean blocking) {
            return super.native_write_byte(data, offset, blocking ? size : fit(size), format, blocking);
        }

        /** The bytes of a write that fit in the buffer beside those not yet played. */
        private int fit(int size) {
            int frame = track.getFormat().getFrameSizeInBytes();
            long free = track.getBufferSizeInFrames() - (super.getPlaybackHeadPosition() - getPlaybackHeadPosition());
            return (int) Math.max(0, Math.min(size / frame, free)) * frame;
        }
    }
}

/*
 * Drives the whole app inside one Robolectric sandbox for end-to-end tests. start brings up the
 * local news API server, the app's services and its content providers, then opens the launcher.
 * open, settle and closeFinished keep screens, controllers and requests in step as a back stack,
 * while current names the top screen. step and waitFor find views in current's window and in the
 * windows above it, the same search that dump and screenshot use. Services replaces a private
 * Robolectric map so that binds and starts reach real service objects, and AudioOutput makes an
 * AudioTrack play in real time.
 */
package com.fentedex.news;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioTrack;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.MimeTypeMap;
import android.widget.TextView;



import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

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
 * remote config at it, opens the launcher activity, follows the screens it starts and goes back from
 * those that finish (keeping them as a device's back stack), runs the services the app starts or
 * binds, and can tap a view by id or text, type into a field, go back or open a deep link.
 * {@link #dump()} gives the visible views.
 */
public final class AppRun {
    /**
     * The folder the server serves from; -Dnewsapi.dir overrides the relative default.
     */
    public static final File DIR = new File(System.getProperty("newsapi.dir", "target/newsapi"));
    /**
     * The screen that steps act on. open and closeFinished set it, and it is public so a test can
     * set it directly; open then keeps that screen in screens.
     */
    public Activity current;
    /**
     * The screens opened, lowest first (with a screen a test made current once a screen is opened
     * over it), and the controllers of those this run opened; the intents of those started for a
     * result.
     */
    private final List<Activity> screens = new ArrayList<>();
    /**
     * Only screens this run opened have a controller. A screen a test made current has none, so it
     * is never paused, stopped or restarted here.
     */
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    /**
     * Maps each screen opened for a result to the intent that started it, so closeFinished can
     * pass the result back.
     */
    private final Map<Activity, Intent> requests = new HashMap<>();

    /**
     * Starts the stand-in once per JVM, on port 443 (or -Dnewsapi.port): the build writes the
     * remote-config file (-Dnews.remoteconfig.file) with domain_api naming its host before the app
     * starts. Each Robolectric sandbox loads this class anew, so the server is kept in the JVM's
     * properties.
     */
    public static void server() throws Exception {
        // Locks on System.class, which all sandboxes in the JVM share, so two sandboxes cannot
        // start two servers.
        synchronized (System.class) {
            if (System.getProperties().get("newsapi.server") == null) {
                // The server is stored as a plain property value, so later sandboxes find it even
                // though their own copy of its class differs; for the same reason step calls it by
                // reflection.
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
        // The server starts first, so the app's first network calls find it.
        server();
        Application app = RuntimeEnvironment.getApplication();
        // Services are hooked before the providers are created, so a provider that binds or starts
        // a service in onCreate is already served.
        services();
        installProviders(app);
        // Only when -Dapp.media names a folder: a gallery provider is created under MediaStore's
        // authority and the media-read permissions are granted.
        if (System.getProperty("app.media") != null) {
            // the phone's gallery, which the user lets the app read
            Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // The extra intent contributes only its data URI; its action, extras and component are
        // ignored.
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
        // Providers are read from the package info, as the manifest lists them. Each class is
        // loaded by name and created with its ProviderInfo, so its authority matches the manifest.
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // Descending initOrder: a provider with initOrder 10 is created before one with 0.
        Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
        for (ProviderInfo info : providers) {
            Robolectric.buildContentProvider(
                    (Class<? extends ContentProvider>) Class.forName(info.name)).create(info);
        }
    }

    /**
     * Opens the activity the intent names over the current screen, which is paused and stopped (its
     * window hidden) as a device does, and follows the screens it starts.
     */
    @SuppressWarnings("unchecked")
    public void open(Intent intent) throws Exception {
        // Only explicit intents can be opened, because the class comes from the component name.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Taken before current changes: this is the screen about to be covered.
        ActivityController<?> below = controllers.get(current);
        // A screen that a test made current joins the stack here, so going back can return to it.
        if (current != null && !screens.contains(current)) {
            screens.add(current);
        }
        // Paused before the new screen is set up and stopped after it, the order Android uses when
        // one activity covers another.
        if (below != null && current.isResumed()) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (below != null) {
            below.stop();
            // The covered window stays in the window manager's list. Making it invisible keeps it
            // out of find, dump and screenshot, which skip invisible views.
            current.getWindow().getDecorView().setVisibility(View.INVISIBLE);
        }
        current = controller.get();
        screens.add(current);
        controllers.put(current, controller);
        // Only intents started with startActivityForResult have a request code; they are kept so
        // the result can be routed back.
        if (requestCode(intent) >= 0) {
            requests.put(current, intent);
        }
        // Settles right away, so the new screen's own startup, such as redirects or finishing, is
        // followed before open returns.
        settle();
    }

    /** The request code the intent was started with (startActivityForResult), or -1. */
    private static int requestCode(Intent intent) throws ReflectiveOperationException {
        // Robolectric keeps request codes in a private map of ShadowInstrumentation. The map is
        // read by reflection and keyed by the intent's FilterComparison, so an equal intent built
        // elsewhere finds the same entry.
        Field codes = ShadowInstrumentation.class.getDeclaredField("intentRequestCodeMap");
        codes.setAccessible(true);
        Object code = ((Map<?, ?>) codes.get(Shadow.extract(ShadowInstrumentation.getInstrumentation())))
                .get(new Intent.FilterComparison(intent));
        if (code == null) {
            return -1;
        }
        // The map's value is a private holder object, and its requestCode field is read the same
        // way.
        Field requestCode = code.getClass().getDeclaredField("requestCode");
        requestCode.setAccessible(true);
        return requestCode.getInt(code);
    }

    /**
     * Closes the screens that finished, as a device does: each is paused, stopped and destroyed;
     * when the current one closed, the one below is restarted, gets the result the closed one set
     * if it started it for a result, is resumed and becomes current.
     */
    private void closeFinished() {
        Activity closed = null;
        // Walks from the top down, so removing index i does not shift the entries still to be
        // visited.
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity screen = screens.get(i);
            ActivityController<?> controller = controllers.get(screen);
            if (screen.isFinishing()) {
                // Only a resumed screen is paused; a covered one was already paused when open
                // covered it.
                if (controller != null && screen.isResumed()) {
                    controller.pause();
                }
                if (controller != null) {
                    controller.stop().destroy();
                    // the windows it left open (a dialog, a pop-up) go with it
                    WindowManagerGlobal.getInstance().closeAll(screen.getActivityToken(), screen.getClass().getName(), "Activity");
                }
                // A screen is removed even without a controller, so a test-set screen that
                // finished also leaves the stack.
                screens.remove(i);
                controllers.remove(screen);
                // Only the current screen closing triggers the return below; a finished screen
                // lower in the stack is simply dropped.
                closed = screen == current ? screen : closed;
            }
        }
        // Nothing more happens while the current screen is still open, or when no screen is left.
        if (closed == null || screens.isEmpty()) {
            return;
        }
        // The top remaining screen becomes current.
        current = screens.get(screens.size() - 1);
        ActivityController<?> controller = controllers.get(current);
        if (controller != null) {
            // restart brings the stopped screen back to started, and its window, hidden by open,
            // is shown again.
            controller.restart();
            current.getWindow().getDecorView().setVisibility(View.VISIBLE);
        }
        Intent request = requests.remove(closed);
        if (request != null) {
            // Delivered to the screen now on top, before it resumes, as Android calls
            // onActivityResult before onResume.
            shadowOf(current).receiveResult(request, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        }
        // Resumed last, and only if handling the result did not already resume it.
        if (controller != null && !current.isResumed()) {
            controller.resume();
        }
    }

    /**
     * Runs the main looper for a few seconds of app time (and a little real time, for the replies
     * of the stand-in), following each screen started, going back from each that finished and
     * running each service started.
     */
    public void settle() throws Exception {
        // Up to 60 rounds of 100 ms looper time, which is six seconds of app time, plus at least
        // 1.2 s of real sleep for server replies.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Also runs tasks posted for the UI thread, including delayed ones that idling for 100
            // ms may leave behind.
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            // Starts the services the app asked for in this round, so work they post runs in the
            // rounds that follow.
            services().startAll();
            Thread.sleep(20);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // A new screen ends this settle, and open settles again for it with a fresh count.
                // An intent without a component is taken off the queue and dropped.
                open(next);
                return;
            }
            // Checked every round, so a screen that finishes itself after a delay is closed within
            // 100 ms of looper time.
            closeFinished();
        }
    }

    /**
     * A step: "tap:TEXT_OR_ID", "type:ID=TEXT" (sets the field's text), "smscode:ID=PHONE" (types
     * the code the stand-in sent to PHONE, as the phone's SMS shows it), "back" or "link:URI".
     */
    public void step(String step) throws Exception {
        if (step.startsWith("tap:")) {
            // Waits for the view, then clicks it or its nearest clickable parent (see find).
            waitFor(step.substring(4), false).performClick();
        } else if (step.startsWith("type:") || step.startsWith("smscode:")) {
            // split with a limit of 2 keeps any '=' inside the text: type:name=a=b sets "a=b".
            String[] field = step.substring(step.indexOf(':') + 1).split("=", 2);
            TextView v = (TextView) waitFor(field[0], true);
            Object server = System.getProperties().get("newsapi.server");
            // For smscode, the server's lastCode is called by reflection with the phone number,
            // because the server object may come from another sandbox's class loader.
            v.setText(step.startsWith("type:") ? field[1]
                    : (String) server.getClass().getMethod("lastCode", String.class).invoke(server, field[1]));
        } else if (step.equals("back")) {
            // A screen that finishes on back is then closed by closeFinished during settle.
            current.onBackPressed();
        } else if (step.startsWith("link:")) {
            // Resolves the URI among this app's activities; the first match is opened by explicit
            // class name, so open can load it.
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(step.substring(5)));
            view.setPackage(current.getPackageName());
            Application app = RuntimeEnvironment.getApplication();
            // The package manager is queried twice, once for the empty check and once for the
            // match; if nothing matches, the bare intent is passed on as it is.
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
        // 100 rounds of 100 ms looper time plus a 50 ms sleep, about ten seconds of app time
        // before giving up.
        for (int i = 0; i < 100; i++) {
            List<View> windows = windows();
            // Topmost window first, so a dialog's view wins over a view with the same key beneath
            // it.
            for (int w = windows.size() - 1; w >= 0; w--) {
                View found = find(windows.get(w), key, field);
                if (found != null) {
                    return found;
                }
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // The message carries dump(), so the test log shows what was on screen.
        throw new IllegalArgumentException("no view " + key + " in\n" + dump());
    }

    /** The current screen's window and those above it (dialogs, pop-ups), lowest first. */
    private List<View> windows() {
        // Starts from the current screen's decor view; windows that come after it in the window
        // manager's list are treated as above it.
        View own = current.getWindow().getDecorView();
        List<View> windows = new ArrayList<>(List.of(own));
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        // i starts at indexOf plus one, so when the decor view is not in the list, i is 0 and the
        // i > 0 test skips the loop.
        for (int i = all.indexOf(own) + 1; i > 0 && i < all.size(); i++) {
            // Other activity windows are skipped; only dialogs, pop-ups and other non-base windows
            // count as above.
            if (((WindowManager.LayoutParams) all.get(i).getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                windows.add(all.get(i));
            }
        }
        return windows;
    }

    private View find(View v, String key, boolean field) {
        // An invisible view is skipped together with its whole subtree, which also hides covered
        // screens.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches by resource entry name or by exact text; contentEquals compares characters, so
        // spans in the text do not matter.
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) {
            View target = v;
            // For a tap, climbs to the nearest clickable ancestor, so a label inside a clickable
            // row gives the row; for typing, the view itself is kept.
            while (!field && target != null && !target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            // With no clickable ancestor, the climb stops at the root view, whose parent is not a
            // View, and that root is returned.
            return target == null ? v : target;
        }
        // Depth-first with children in index order; the first match found is returned.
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
            // A view without a positive id gives null; an id with no resource entry throws
            // Resources.NotFoundException, which is caught below.
            return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The visible views of the current screen and the windows above it, one a line, indented by depth. */
    public String dump() {
        // Starts with the current screen's class name, then lists each window's tree.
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
        // Two spaces per level of depth: a child of the root is indented by two spaces, its own
        // child by four.
        out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) {
            out.append(" #").append(id);
        }
        // Text is shown, in quotes, only for a TextView whose text is not empty.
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

    /**
     * Draws what the phone's screen shows into a PNG file: the current screen and each window above
     * it (a dialog, a pop-up) at its place, over a dimmed screen where the window dims what is behind.
     */
    public void screenshot(File file) throws IOException {
        View root = current.getWindow().getDecorView();
        // Sized to the current decor view but at least 1 by 1, because a view not yet laid out has
        // size 0 and createBitmap rejects that.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect screen = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect place = new Rect();
        for (View window : windows()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            // An invisible window neither dims the screen nor draws.
            if (window.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (window != root && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // The dim is drawn over everything drawn so far and before the window itself; a
                // dimAmount of 0.6 gives alpha 153.
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            // placed as the window manager places it: by its gravity and offsets
            Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), screen, params.x, params.y, place);
            // save and restore keep each window's offset from carrying over to the next window.
            canvas.save();
            canvas.translate(place.left, place.top);
            window.draw(canvas);
            canvas.restore();
        }
        // Missing parent folders are created before the file is written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The phone's media store (MediaStore, authority "media"), as the device's media provider
     * serves it: the image and video files of the folder -Dapp.media names, by the collections of
     * all files, images and videos of a volume, each row with its id, file, name, type, size and
     * time added, and each file opened to be read.
     */
    public static class Gallery extends ContentProvider {
        /**
         * An in-memory SQLite database, from create(null), so the rows last only as long as the
         * provider.
         */
        private SQLiteDatabase store;

        @Override
        public boolean onCreate() {
            store = SQLiteDatabase.create(null);
            store.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                    + " media_type INTEGER, _size INTEGER, date_added INTEGER)");
            // Files are sorted by path, so row ids follow file-name order: a.jpg gets a smaller id
            // than b.jpg.
            File[] files = new File(System.getProperty("app.media")).listFiles();
            Arrays.sort(files);
            for (File file : files) {
                // The MIME type comes from the file extension alone; files of other types are left
                // out.
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
                if (type != null && (type.startsWith("image/") || type.startsWith("video/"))) {
                    ContentValues row = new ContentValues();
                    row.put("_data", file.getPath());
                    row.put("_display_name", file.getName());
                    row.put("mime_type", type);
                    row.put("media_type", type.startsWith("image/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                            : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                    row.put("_size", file.length());
                    // date_added is kept in seconds, taken from the file's modification time in
                    // milliseconds.
                    row.put("date_added", file.lastModified() / 1000);
                    // insert returns the new row id, which builds the content URIs below.
                    long id = store.insert("files", null, row);
                    // each file opens to be read by its uri in all files and in its type's collection,
                    // as a stream of the resolver (a ParcelFileDescriptor closes only where java.io is open)
                    Supplier<InputStream> open = () -> {
                        try {
                            return new FileInputStream(file);
                        } catch (FileNotFoundException e) {
                            // A file that is gone when read fails as UncheckedIOException, because
                            // Supplier cannot throw checked exceptions.
                            throw new UncheckedIOException(e);
                        }
                    };
                    // The same supplier is registered twice, under the files collection and under
                    // the images or video collection, with the same id in both.
                    shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(
                            ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id), open);
                    shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(ContentUris.withAppendedId(
                            type.startsWith("image/") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id), open);
                }
            }
            return true;
        }

        /** The rows of the uri (.../file, .../images/media or .../video/media, with an id or not) that the selection picks; null for another. */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The segments of external/images/media/5 are [external, images, media, 5]: kind is
            // images, and four segments mean a single row.
            List<String> path = uri.getPathSegments();
            String kind = path.size() > 1 ? path.get(1) : "";
            // Copied into a mutable list, because arguments are appended for the conditions added
            // below.
            List<String> args = new ArrayList<>(selectionArgs == null ? List.of() : Arrays.asList(selectionArgs));
            if ((kind.equals("images") || kind.equals("video")) && path.size() > 2 && path.get(2).equals("media")) {
                // concatenateWhere joins the caller's selection and the added condition with AND,
                // and the appended arguments come after the caller's own.
                selection = DatabaseUtils.concatenateWhere(selection, "media_type = ?");
                args.add(String.valueOf(kind.equals("images") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                        : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
            } else if (!kind.equals("file")) {
                // Any other collection gets null.
                return null;
            }
            // An item URI has one more segment than its collection: 3 for external/file/ID, and 4
            // for external/images/media/ID.
            if (path.size() == (kind.equals("file") ? 3 : 4)) {
                selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
                args.add(uri.getLastPathSegment());
            }
            return store.query("files", projection, selection, args.toArray(new String[0]), null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            // Reuses query with only the mime_type column; a collection URI gives its first row's
            // type, and an empty result gives null.
            try (Cursor row = query(uri, new String[]{"mime_type"}, null, null, null)) {
                return row != null && row.moveToFirst() ? row.getString(0) : null;
            }
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The gallery is read-only: inserts return null, and deletes and updates report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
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
        // Robolectric's instrumentation shadow keeps, in a private field, the map it asks for each
        // bind's binder.
        Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        Field binds = ShadowInstrumentation.class.getDeclaredField("serviceConnectionDataForIntent");
        binds.setAccessible(true);
        // Swapped in only once. After the first call the field already holds a Services, so its
        // running services and bound list carry over between calls.
        if (!(binds.get(instrumentation) instanceof Services)) {
            Services services = new Services();
            // Entries a test put in the original map are copied over, so binders the test set
            // still answer.
            services.putAll((Map) binds.get(instrumentation));
            binds.set(instrumentation, services);
        }
        return (Services) binds.get(instrumentation);
    }

    /** The app's running services; see {@link #services()}. */
    public static final class Services extends HashMap<Intent.FilterComparison, Object> {
        /**
         * Running services by class name, one instance per class.
         */
        public final Map<String, Service> running = new HashMap<>();
        /** Binds, which Robolectric also records as starts. */
        private final List<Intent.FilterComparison> bound = new ArrayList<>();
        /**
         * Incremented before each onStartCommand, so the first start gets id 1.
         */
        private int startId;

        /** Asked by each bind (and nothing else): a first bind of an intent to the app's service binds it. */
        @Override
        public Object getOrDefault(Object key, Object given) {
            Intent intent = ((Intent.FilterComparison) key).getIntent();
            // Only a key not yet in the map is resolved to the app's service: the first bind of an
            // intent creates the service if needed and binds it, and later binds reuse the stored
            // entry.
            Service service = containsKey(key) ? null : service(intent);
            if (service != null) {
                // Hands Robolectric the binder from onBind for this intent; once the entry is in
                // this map, the bind is noted below.
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                        intent, new ComponentName(service, service.getClass()), service.onBind(intent));
            }
            if (containsKey(key)) {
                // Each bind noted here cancels exactly one start record in startAll.
                bound.add((Intent.FilterComparison) key);
            }
            // Returns the stored entry, or the caller's default when there is none, as for another
            // app's service.
            return super.getOrDefault(key, given);
        }

        /** Starts each service the app started since the last call. */
        void startAll() {
            // Drains Robolectric's queue of started-service intents; each intent is read once.
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                // remove takes out one matching bind entry, so the start record of that bind is
                // skipped while a later real start of the same intent still runs.
                Service service = bound.remove(new Intent.FilterComparison(intent)) ? null : service(intent);
                if (service != null) {
                    // Flags 0 mark a plain start, not a redelivery or a retry.
                    service.onStartCommand(intent, 0, ++startId);
                }
            }
        }

        /** The app's service that the intent names, created on first use; null for another app's. */
        private Service service(Intent intent) {
            Application app = RuntimeEnvironment.getApplication();
            // Resolved through the package manager; no match, or a service of another package,
            // gives null, and that service is not run.
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null || !app.getPackageName().equals(info.serviceInfo.packageName)) {
                return null;
            }
            // Keyed by class name, so two intents naming the same service share one instance, and
            // onCreate runs only once.
            return running.computeIfAbsent(info.serviceInfo.name, name -> {
                // ServiceController attaches the service to the app, but the service is driven by
                // hand: onCreate here, onStartCommand and onBind by the callers.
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
        /**
         * The real AudioTrack this shadow belongs to, read for its sample rate, format, play state
         * and buffer size.
         */
        @RealObject private AudioTrack track;
        /** Frames played, counted up to this time (System.nanoTime, as the player's clock; -1 until the track plays). */
        private long played;
        /**
         * -1 until play is called; after that, the time up to which played has been counted.
         */
        private long at = -1;

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            // Uses the wall clock rather than looper time, so playback moves on while tests sleep.
            long now = System.nanoTime();
            if (at >= 0) {
                // Frames due since at: 0.5 s at 44100 Hz gives 22050 frames.
                long frames = (now - at) * track.getSampleRate() / 1_000_000_000L;
                // super's position counts every frame written; this method caps what is reported
                // at that count.
                long written = super.getPlaybackHeadPosition();
                boolean paused = track.getPlayState() == AudioTrack.PLAYSTATE_PAUSED;
                if (paused || played + frames >= written) {
                    // paused, or all that was written has played and the output waits for more
                    played = paused ? played : written;
                    // at moves to now, so time spent paused or waiting is not counted later as
                    // played.
                    at = now;
                } else {
                    played += frames;
                    // at moves ahead by exactly the time of the frames counted, not to now, so the
                    // part of a frame lost to integer division is counted on the next call.
                    at += frames * 1_000_000_000L / track.getSampleRate();
                }
            }
            return (int) played;
        }

        @Implementation
        @Override
        protected void play() {
            super.play();
            // Timing starts at play; a play after a pause resets at, so the pause is not counted.
            at = System.nanoTime();
        }

        @Implementation
        @Override
        protected void flush() {
            super.flush();
            // The played count starts over at 0.
            played = 0;
        }

        @Implementation(minSdk = 29)
        @Override
        protected int native_write_native_bytes(ByteBuffer data, int position, int size, int format, boolean blocking) {
            // A blocking write keeps its full size; a non-blocking one is cut to what fits, and
            // the return value tells the player how much was taken.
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
            // Free room is the buffer size minus the frames written but not yet played: a
            // 4096-frame buffer with 5000 written and 2000 played leaves 1096.
            long free = track.getBufferSizeInFrames() - (super.getPlaybackHeadPosition() - getPlaybackHeadPosition());
            // Counted in whole frames and never negative: 1000 bytes of 4-byte frames with 100
            // frames free takes 400 bytes.
            return (int) Math.max(0, Math.min(size / frame, free)) * frame;
        }
    }
}

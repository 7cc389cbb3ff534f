/*
 * Takes screenshots of an app's windows and writes them to PNG files. takeSnap(Activity) reads
 * WindowManagerGlobal's private window lists by reflection and wraps each visible root as a
 * ViewRootData holding its view, frame and layout params. It then shifts all frames so the
 * top-left-most window sits at the origin and moves each dialog's owner activity ahead of it.
 * Finally it draws the roots in list order into one bitmap sized to cover them all, always on the
 * UI thread. A singleton also owns a background HandlerThread that commitToSnapshotThread posts
 * work to.
 */
package com.netease.caipiao.dcsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.netease.caipiao.dcsdk.report.ReportRequest;
import com.netease.caipiao.dcsdk.utils.FieldUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class SnapshotManager {
    /**
     * Started once in the constructor; asyncHanlder is bound to its looper, so posted runnables
     * run here one at a time.
     */
    HandlerThread thread;
    Handler asyncHanlder;
    ReportRequest reportRequest;

    /**
     * Runs once, from the static field initializer, so the background thread starts when the class
     * is first loaded.
     */
    private SnapshotManager() {
        thread = new HandlerThread("SnapshotManager");
        thread.start();
        asyncHanlder = new Handler(thread.getLooper());
        reportRequest = new ReportRequest(null);
    }

    /**
     * Returns the snapshot directory path ending in a separator, creating the folder when missing,
     * or an empty string when external storage is not mounted.
     */
    private String findPath() {
        boolean state = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        String fileName = "";

        if (state) {
            fileName = Environment.getExternalStorageDirectory() + File.separator + "netease_dc_snapshot" + File.separator;
        }
        if (TextUtils.isEmpty(fileName)) {
            Log.e("dcdev", "未找到sd卡");
        } else {
            File dir = new File(fileName);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return fileName;
    }

    /**
     * For windows with FLAG_DIM_BEHIND, black is first painted over the whole bitmap with alpha
     * 255*dimAmount (0.6 gives 153), darkening the windows drawn before it. The view is then drawn
     * shifted to its frame's top-left.
     */
    private static void drawRootToBitmap(ViewRootData root, Bitmap bitmap) {
        if ((root._layoutParams.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) == WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
            // 模拟背景变灰效果
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB((int) (255 * root._layoutParams.dimAmount), 0, 0, 0);
        }

        // 画view到bitmap
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(root._winFrame.left, root._winFrame.top);
        root._view.draw(canvas);
    }

    /**
     * Later roots paint over earlier ones, so list order is the z-order of the result.
     */
    private static void drawRootsToBitmap(List<ViewRootData> roots, Bitmap bitmap) {
        for (ViewRootData root : roots) {
            drawRootToBitmap(root, bitmap);
        }
    }

    /**
     * For each dialog root, the first later activity root with the same owning Activity is moved
     * to the dialog's index, pushing the dialog one place down so it is drawn on top; [dialogA,
     * activityA] becomes [activityA, dialogA]. The whole pass stops as soon as a dialog has no
     * owning Activity.
     */
    private static void ensureDialogsAreAfterItsParentActivities(List<ViewRootData> roots) {
        if (roots.size() <= 1) {
            return;
        }

        // The last index is skipped because a dialog there has nothing after it to move; each
        // remove-then-add keeps the size unchanged, so tail stays valid.
        int tail = roots.size() - 1;
        for (int i = 0; i < tail; ++i) {
            ViewRootData startRoot = roots.get(i);
            if (startRoot.isDialogType()) {
                Activity ownerActivity = ownerActivity(startRoot.context());
                if (ownerActivity == null) {
                    return;
                }

                int bound = i + 1;
                for (int j = bound; j < roots.size(); ++j) {
                    ViewRootData movingRoot = roots.get(j);
                    if (movingRoot.isActivityType()
                            && ownerActivity(movingRoot.context()) == ownerActivity) {
                        // Found an activity which is the owner of the dialog at position i.
                        // Move this activity to position i (directly before the dialog).
                        roots.remove(movingRoot);
                        roots.add(i, movingRoot);
                        break;
                    }
                }
            }
        }
    }

    /**
     * mRoots and mParams are used as parallel lists, where index i of each describes the same
     * window. Any reflection or cast failure returns null; no visible roots returns an empty list.
     * takeSnap treats both as no snapshot.
     */
    @SuppressWarnings("unchecked")
    private static List<ViewRootData> getRootViews(Activity activity) {
        try {
            // 取出WindowManager的成员变量mGlobal
            Object windowManager = activity.getWindowManager();
            Object globalWindowManager = FieldUtils.readField(windowManager, "mGlobal");
            // 取出mGlobal的mRoots和mParams
            Object rootsField = FieldUtils.readField(globalWindowManager, "mRoots");
            Object paramsField = FieldUtils.readField(globalWindowManager, "mParams");

            Object[] rootsArray = ((List<Object>) rootsField).toArray();
            List<WindowManager.LayoutParams> layoutParamsList = (List<WindowManager.LayoutParams>) paramsField;
            List<ViewRootData> roots = viewRootData(rootsArray,
                    layoutParamsList.toArray(new WindowManager.LayoutParams[layoutParamsList.size()]));
            if (roots.isEmpty()) {
                return Collections.emptyList();
            }

            // Runs only on a non-empty list, so the MAX_VALUE starting values are never used as
            // offsets.
            offsetRootsTopLeft(roots);

            // 确保dialog永远在activity之上
            ensureDialogsAreAfterItsParentActivities(roots);
            return roots;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * The smallest left and the smallest top are found independently and subtracted from every
     * frame in place: frames at (0,50) and (40,200) become (0,0) and (40,150).
     */
    private static void offsetRootsTopLeft(List<ViewRootData> roots) {
        int smallestLeft = Integer.MAX_VALUE;
        int smallestTop = Integer.MAX_VALUE;
        for (ViewRootData root : roots) {
            if (root._winFrame.top < smallestTop) {
                smallestTop = root._winFrame.top;
            }

            if (root._winFrame.left < smallestLeft) {
                smallestLeft = root._winFrame.left;
            }
        }
        for (ViewRootData root : roots) {
            root._winFrame.offset(-smallestLeft, -smallestTop);
        }
    }

    /**
     * Unwraps base contexts until an Activity is found; returns null for a null context, an
     * Application, or any context that is not a ContextWrapper.
     */
    private static Activity ownerActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            if (context instanceof ContextWrapper && !(context instanceof Application)) {
                ContextWrapper contextWrapper = (ContextWrapper) context;
                context = contextWrapper.getBaseContext();
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Skips roots whose view is null, whose class simple name is FloatingFrame, or which are not
     * shown; params[i] must describe roots[i].
     */
    private static List<ViewRootData> viewRootData(Object[] roots, WindowManager.LayoutParams[] params) {
        List<ViewRootData> data = new ArrayList<>();
        try {
            for (int i = 0, count = roots.length; i < count; ++i) {
                Object root = roots[i];
                View view = (View) FieldUtils.readField(root, "mView");
                if (view == null) {
                    continue;
                }
                String viewClassName = view.getClass().getSimpleName();
                if ("FloatingFrame".equals(viewClassName)) {
                    continue;
                }
                if (!view.isShown()) {
                    continue;
                }

                Object mAttachInfo = FieldUtils.readField(root, "mAttachInfo");
                int top = (int) FieldUtils.readField(mAttachInfo, "mWindowTop");
                int left = (int) FieldUtils.readField(mAttachInfo, "mWindowLeft");
                Rect mWinFrame = (Rect) FieldUtils.readField(root, "mWinFrame");
                // The position comes from mAttachInfo and the size from mWinFrame: top 100, left 0
                // and a 1080x600 frame give Rect(0,100,1080,700).
                Rect winFrame = new Rect(left, top, mWinFrame.width() + left, mWinFrame.height() + top);
                WindowManager.LayoutParams layoutParams = params[i];
                data.add(new ViewRootData(view, winFrame, layoutParams));
            }
        } catch (Exception ignored) {
        }
        return data;
    }

    /**
     * The view and params are only read, but the _winFrame Rect is changed in place by
     * offsetRootsTopLeft, so after getRootViews it is in bitmap coordinates.
     */
    public static class ViewRootData {
        private final View _view;
        private final Rect _winFrame;
        private final WindowManager.LayoutParams _layoutParams;

        public ViewRootData(View _view, Rect _winFrame, WindowManager.LayoutParams _layoutParams) {
            this._view = _view;
            this._winFrame = _winFrame;
            this._layoutParams = _layoutParams;
        }

        public Context context() {
            return _view.getContext();
        }

        /**
         * TYPE_BASE_APPLICATION is the window type of an activity's main window.
         */
        public boolean isActivityType() {
            return _layoutParams.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        }

        /**
         * TYPE_APPLICATION is the plain application window type that dialogs use by default.
         */
        public boolean isDialogType() {
            return _layoutParams.type == WindowManager.LayoutParams.TYPE_APPLICATION;
        }
    }

    /**
     * Returns null for a null bitmap, an empty name, unmounted storage or a failed write;
     * otherwise it writes name.png and returns the file. PNG is lossless, so the quality value of
     * 100 has no effect.
     */
    public File saveBitmapToFile(String fileName, Bitmap bitmap) {
        if (null == bitmap || TextUtils.isEmpty(fileName)) {
            return null;
        }
        String path = findPath();
        if (!TextUtils.isEmpty(path)) {
            String filePath = path + "/" + fileName + ".png";
            File file = new File(filePath);
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                return file;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null for a null view or one with no laid-out size; only this view is drawn, with no
     * other windows and no dimming.
     */
    public Bitmap takeSnap(View view) {
        if (view == null) {
            return null;
        }
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        //利用bitmap生成画布
        Canvas canvas = new Canvas(bitmap);
        //把view中的内容绘制在画布上
        view.draw(canvas);
        return bitmap;
    }

    //生成对应的ARGB_8888 Bitmap
    public Bitmap takeSnap(final Activity activity) {
        // Returns null for a null activity, for failed or empty root lookup, and for a
        // non-positive combined size.
        if (activity == null) {
            return null;
        }
        Bitmap bitmap = null;
        final List<ViewRootData> viewRoots = getRootViews(activity);
        if (viewRoots != null && viewRoots.size() > 0) {
            // The size is the largest right and largest bottom over all frames, so after the
            // offset it covers every window: frames ending at (1080,1920) and (900,1200) give
            // 1080x1920.
            int width = Integer.MIN_VALUE;
            int height = Integer.MIN_VALUE;
            for (final ViewRootData root : viewRoots) {
                if (root._winFrame.right > width) {
                    width = root._winFrame.right;
                }
                if (root._winFrame.bottom > height) {
                    height = root._winFrame.bottom;
                }
            }
            if (width <= 0 || height <= 0) {
                return null;
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Views are drawn on the UI thread. Off it, drawing is posted there and this thread
            // blocks on a latch until it is done, so it must not be a thread that the UI thread is
            // itself waiting on.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                drawRootsToBitmap(viewRoots, bitmap);
            } else {
                final Bitmap target = bitmap;
                final CountDownLatch latch = new CountDownLatch(1);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            drawRootsToBitmap(viewRoots, target);
                        } finally {
                            // Counting down in finally releases the waiting caller even if drawing
                            // throws.
                            latch.countDown();
                        }
                    }
                });

                try {
                    latch.await();
                } catch (InterruptedException e) {
                    // Thread interrupted. Skip waiting and return the bitmap as drawn so far.
                }
            }
        }
        return bitmap;
    }

    public static SnapshotManager getInstance() {
        return instance;
    }

    /**
     * Created eagerly at class load, which also starts the background thread.
     */
    private static SnapshotManager instance = new SnapshotManager();

    /**
     * Only queues the runnable and returns; runnables run later on the background thread in
     * posting order.
     */
    public void commitToSnapshotThread(Runnable runnable) {
        asyncHanlder.post(runnable);
    }
}

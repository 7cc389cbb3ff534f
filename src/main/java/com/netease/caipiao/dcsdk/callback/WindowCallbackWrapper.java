package com.netease.caipiao.dcsdk.callback;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.Nullable;

/**
 * Delegates every Window.Callback method to a WindowCallbackImpl built around the original
 * callback. That inner object is the only field and is set once in the constructor, so it is never
 * null here.
 */
public class WindowCallbackWrapper implements Window.Callback {
    private Window.Callback callback;

    public WindowCallbackWrapper(Window.Callback callback, Context context) {
        // Every method below goes through this instance, never straight to the callback passed in,
        // so any handling it adds applies to all window events.
        this.callback = new WindowCallbackImpl(callback, context);
    }

    /**
     * Callback for the app, return true if the app consumes this search event.
     * return false for the default handle.
     */
    @Override
    public boolean onSearchRequested() {
        return callback.onSearchRequested();
    }

    /**
     * Called when an action mode is about to be started on this window. This will notify the callback the initiate of a action mode.
     * The callback may return a Callback to intercept control of the action mode once it is started.
     *
     * @param callback The Callback that will control the lifecycle of the action mode
     * @return The ActionMode that was created, or null if the standard implementation is to be used.
     */
    @Override
    @Nullable
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        // this.callback is required because the parameter named callback shadows the field.
        return this.callback.onWindowStartingActionMode(callback);
    }

    @Override
    @TargetApi(23)
    public boolean onSearchRequested(SearchEvent event) {
        // API 23 and later only; callers on older platforms must not reach this overload.
        return callback.onSearchRequested(event);
    }

    /**
     * Called when an action mode is being started for this window. Gives the callback an opportunity to handle the action mode in its own unique and beautiful way. If this method returns null the system can choose a way to present the mode or choose not to start the mode at all.
     *
     * @param callback The callback to use for the callbacks in mode events
     * @param type     The ActionMode type
     */
    @Override
    @TargetApi(23)
    @Nullable
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // API 23 and later; the field is again reached through this because the parameter shadows
        // it.
        return this.callback.onWindowStartingActionMode(callback, type);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return callback.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return callback.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return callback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return callback.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch events reach the window through this call, so its return value decides whether the
        // touch counts as consumed.
        return callback.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return callback.dispatchTrackballEvent(event);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        callback.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        callback.onActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow() {
        callback.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
        callback.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return callback.onCreatePanelMenu(featureId, menu);
    }

    @Override
    @Nullable
    public View onCreatePanelView(int featureId) {
        return callback.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        callback.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return callback.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return callback.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        callback.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View v, Menu menu) {
        return callback.onPreparePanel(featureId, v, menu);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        callback.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        callback.onWindowFocusChanged(hasFocus);
    }
}

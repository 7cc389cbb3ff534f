/*
 * Provides a draggable overlay with a menu of debug modes and a secondary action bar whose buttons
 * depend on the chosen mode. Tapping a menu item applies that item's immediate side effects in
 * onClick and closes the menu. onClose then maps the item to a mode value in the static state
 * field, and updateState turns that value into button visibility, icons and feature flags on
 * Sprite. While both the menu and the bar are closed, the frame intercepts every touch, moves its
 * window with the finger and treats a short movement as a tap on the menu button.
 */
package com.netease.caipiao.dcsdk.circle.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.netease.caipiao.dcsdk.SnapshotManager;
import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.callback.CallbackType;
import com.netease.caipiao.dcsdk.circle.CircleAgent;
import com.netease.caipiao.dcsdk.circle.FloatingUtils;
import com.netease.caipiao.dcsdk.circle.request.PagesConfigRequest;
import com.netease.caipiao.dcsdk.circle.widget.FloatingActionButton;
import com.netease.caipiao.dcsdk.circle.widget.FloatingActionMenu;
import com.netease.caipiao.dcsdk.constants.Constants;
import com.netease.caipiao.dcsdk.log.Logger;
import com.netease.caipiao.dcsdk.utils.FieldUtils;
import com.netease.caipiao.dcsdk.utils.ViewUtils;

import app.drawable.DrawableIds;
import app.drawable.IdRes;
import app.drawable.LayoutRes;

/**
 * Serves both as the menu-close listener and as the click listener of every button, so onClick and
 * onClose dispatch on which view they receive.
 */
public class FloatingFrame extends FrameLayout implements FloatingActionMenu.OnMenuCloseListener, View.OnClickListener {

    //idle state
    public static final int STATE_IDLE = 0;

    /**
     * Mode values: each *_MODE value is entered from the menu, and the ON/OFF values after it are
     * sub-states of that mode.
     */
    public static final int STATE_LOG_MODE = 1;
    public static final int STATE_LOG_ON = 2;
    public static final int STATE_LOG_OFF = 3;

    public static final int STATE_AUTO_SCREENSHOT_MODE = 4;

    public static final int STATE_KVC_MODE = 5;
    public static final int STATE_KVC_ON = 6;
    public static final int STATE_KVC_OFF = 7;

    public static final int STATE_MANNUL_SCREENSHOT_MODE = 8;
    public static final int STATE_MANNUL_SCREENSHOT_CUSTOM_NAME_ON = 9;
    public static final int STATE_MANNUL_SCREENSHOT_CUSTOM_NAME_OFF = 10;

    public static final int STATE_VIEW_MODE = 11;
    public static final int STATE_VIEW_ON = 12;
    public static final int STATE_VIEW_OFF = 13;

    /**
     * Private, unlike the other values, because it is set only from onClose when the notification
     * item is chosen.
     */
    private static final int STATE_NOTIFICATION = 14;

    /**
     * Static, so every instance reads and writes the same mode, and updateState() can re-apply it
     * to a new frame.
     */
    public static int state = STATE_IDLE;

    private FloatingActionButton notification = null;
    private FloatingActionButton log = null;
    private FloatingActionButton auto = null;
    private FloatingActionButton kvc = null;
    private FloatingActionButton manual = null;
    private FloatingActionButton view = null;

    /**
     * Shared by the kvc and view modes; its icon shows whether picking is on or off.
     */
    private FloatingActionButton select = null; //开关舍弃控件选取

    private FloatingActionButton customname = null;
    private FloatingActionButton screenshot = null;
    private FloatingActionButton copylog = null;

    /**
     * Pointer position inside this view at ACTION_DOWN. It is subtracted from the pointer position
     * so the window keeps the same offset under the finger while dragging.
     */
    private float mTouchStartX;
    private float mTouchStartY;

    /**
     * Raw screen coordinates at press and at release, compared with threshold to tell a tap from a
     * drag.
     */
    private float startRawX;
    private float startRawY;
    private float endRawX;
    private float endRawY;

    private float x;
    private float y; //当前窗口坐标
    /**
     * Read lazily on the first intercepted touch and then cached; it stays 0 until that touch.
     */
    private float statusBarHeight;

    /**
     * Largest movement on each axis for a press and release to count as a tap. Field initializers
     * run after super(context), so getContext() is already set here.
     */
    private float threshold = ViewUtils.getPixelByDip(getContext(),15.0f);

    private final FloatingActionMenu floatingActionMenu;
    private final FloatingActionMenu floatingActionBar;

    private WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    /**
     * Layout of this frame's own window; x and y are rewritten on every drag step.
     */
    private WindowManager.LayoutParams params = new WindowManager.LayoutParams();


    public FloatingFrame(Context context) {
        super(context);
        // FLAG_NOT_FOCUSABLE keeps key input going to the window behind the overlay. With LEFT|TOP
        // gravity, x and y are offsets from the top-left corner of the screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.format = PixelFormat.TRANSPARENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Both layouts, and the ids looked up in them, come from LayoutRes/IdRes and are inflated
        // with Sprite's resource context.
        floatingActionMenu = (FloatingActionMenu)LayoutInflater.from(Sprite.getInstance().getResContext().get()).inflate(LayoutRes.floating_action_menu, null);
        floatingActionBar = (FloatingActionMenu)LayoutInflater.from(Sprite.getInstance().getResContext().get()).inflate(LayoutRes.floating_action_bar, null);

        if (floatingActionMenu != null) {
            floatingActionMenu.setIconAnimated(true);
            floatingActionMenu.setAnimated(true);
            notification = (FloatingActionButton) floatingActionMenu.findViewById(IdRes.item_notification);
            log = (FloatingActionButton) floatingActionMenu.findViewById(IdRes.item_log);
            auto = (FloatingActionButton) floatingActionMenu.findViewById(IdRes.item_auto);
            kvc = (FloatingActionButton) floatingActionMenu.findViewById(IdRes.item_kvc);
            manual = (FloatingActionButton) floatingActionMenu.findViewById(IdRes.item_manual);
            view = (FloatingActionButton) floatingActionMenu.findViewById(IdRes.item_view);
            // The close listener is how onClose learns which item was tapped; the menu button
            // itself also routes to onClick.
            floatingActionMenu.setOnMenuCloseListener(this);
            notification.setOnClickListener(this);
            log.setOnClickListener(this);
            auto.setOnClickListener(this);
            kvc.setOnClickListener(this);
            manual.setOnClickListener(this);
            view.setOnClickListener(this);
            floatingActionMenu.setOnMenuButtonClickListener(this);
        }

        if (floatingActionBar != null) {
            floatingActionBar.setIconAnimated(true);
            floatingActionBar.setAnimated(true);

            select = (FloatingActionButton) floatingActionBar.findViewById(IdRes.select);
            customname = (FloatingActionButton) floatingActionBar.findViewById(IdRes.customname);
            screenshot = (FloatingActionButton) floatingActionBar.findViewById(IdRes.screenshot);
            copylog = (FloatingActionButton) floatingActionBar.findViewById(IdRes.copylog);

            select.setOnClickListener(this);
            copylog.setOnClickListener(this);
            customname.setOnClickListener(this);
            screenshot.setOnClickListener(this);
        }

        // The bar is added before the menu, so the menu is drawn on top of it; both are anchored
        // to the bottom-right of the frame.
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
        addView(floatingActionBar, layoutParams);
        addView(floatingActionMenu, layoutParams);
    }

    /**
     * GONE removes the bar buttons from layout; each mode then shows only the buttons it uses.
     */
    private void hideAllActionBar() {
        if(floatingActionBar == null) {
            return;
        }

        floatingActionBar.findViewById(IdRes.select).setVisibility(View.GONE);
        floatingActionBar.findViewById(IdRes.customname).setVisibility(View.GONE);
        floatingActionBar.findViewById(IdRes.screenshot).setVisibility(View.GONE);
        floatingActionBar.findViewById(IdRes.copylog).setVisibility(View.GONE);
    }

    private void hideAllActionMenu() {
        if(floatingActionMenu == null) {
            return;
        }

        floatingActionMenu.findViewById(IdRes.item_notification).setVisibility(View.GONE);
        floatingActionMenu.findViewById(IdRes.item_log).setVisibility(View.GONE);
        floatingActionMenu.findViewById(IdRes.item_auto).setVisibility(View.GONE);
        floatingActionMenu.findViewById(IdRes.item_kvc).setVisibility(View.GONE);
        floatingActionMenu.findViewById(IdRes.item_manual).setVisibility(View.GONE);
        floatingActionMenu.findViewById(IdRes.item_view).setVisibility(View.GONE);
    }

    /**
     * Brings the items back from GONE, which hideAllActionMenu sets, to INVISIBLE before the menu
     * opens, so they take layout space again.
     */
    private void showAllActionMenu() {
        if(floatingActionMenu == null) {
            return;
        }

        floatingActionMenu.findViewById(IdRes.item_notification).setVisibility(View.INVISIBLE);
        floatingActionMenu.findViewById(IdRes.item_log).setVisibility(View.INVISIBLE);
        floatingActionMenu.findViewById(IdRes.item_auto).setVisibility(View.INVISIBLE);
        floatingActionMenu.findViewById(IdRes.item_kvc).setVisibility(View.INVISIBLE);
        floatingActionMenu.findViewById(IdRes.item_manual).setVisibility(View.INVISIBLE);
        floatingActionMenu.findViewById(IdRes.item_view).setVisibility(View.INVISIBLE);
    }

    /**
     * The window position is the pointer position minus the offset inside the view. For example, a
     * raw pointer at (300, 500), a status bar of 60 and a touch-down offset of (20, 30) give x =
     * 300 - 20 = 280 and y = (500 - 60) - 30 = 410. updateViewLayout requires this frame to be
     * attached through the WindowManager already.
     */
    private void updateViewPosition() {
        //更新浮动窗口位置参数
        params.x = (int) (x - mTouchStartX);
        params.y = (int) (y - mTouchStartY);
        windowManager.updateViewLayout(this, params);  //刷新显示
    }

    @Override
    public void onClick(View v) {
        // In idle, the menu button toggles the menu. In any other mode it resets to idle, and
        // updateState then switches every Sprite flag back off.
        if(v == floatingActionMenu.getMenuButton()) {
            if(state == STATE_IDLE) {
                if(floatingActionMenu.isOpened()) {
                    floatingActionMenu.close(true, floatingActionMenu.getMenuButton());
                } else {
                    showAllActionMenu();
                    floatingActionMenu.open(true);
                }
            } else {
                state = STATE_IDLE;
                updateState(state);
            }
        } else if(v == notification || v == log || v == auto || v == kvc || v == manual || v == view) {

            if(v == log) {
                Logger.setDebugSwitchOn(true);
            } else if(v == auto) {
                //清空之前已经采集过的pagename
                Sprite.getInstance().getPageNames().clear();
                Sprite.getInstance().setEnablePageConfig(true);
            } else if(v == manual) {
                Sprite.getInstance().setSnapshotMode(Constants.SNAPSHOT_MODE_MANUAL);
            }
            floatingActionMenu.close(true, v);
        } else if(v == select) {
            // The select button flips picking in both the kvc and view modes. Entering a mode
            // counts as ON, so the first tap turns picking OFF. In any other state nothing
            // changes, and updateState just re-applies the current state.
            switch (state) {
                case STATE_KVC_MODE:
                case STATE_KVC_ON:
                    state = STATE_KVC_OFF;
                    Sprite.getInstance().setEnableCircle(false);
                    break;
                case STATE_KVC_OFF:
                    state = STATE_KVC_ON;
                    Sprite.getInstance().setEnableCircle(true);
                    break;
                case STATE_VIEW_MODE:
                case STATE_VIEW_ON:
                    state = STATE_VIEW_OFF;
                    Sprite.getInstance().setEnableCircle(false);
                    break;
                case STATE_VIEW_OFF:
                    state = STATE_VIEW_ON;
                    Sprite.getInstance().setEnableCircle(true);
                    break;
            }

            updateState(state);
        } else if(v == customname) {
            // Entering manual mode counts as custom name OFF, so the first tap switches it ON.
            switch (state) {
                case STATE_MANNUL_SCREENSHOT_CUSTOM_NAME_ON:
                    state = STATE_MANNUL_SCREENSHOT_CUSTOM_NAME_OFF;
                    break;
                case STATE_MANNUL_SCREENSHOT_CUSTOM_NAME_OFF:
                case STATE_MANNUL_SCREENSHOT_MODE:
                    state = STATE_MANNUL_SCREENSHOT_CUSTOM_NAME_ON;
                    break;
            }

            updateState(state);
        } else if(v == screenshot) {
            // With custom name ON, a dialog is shown instead of an immediate capture. Otherwise
            // the current activity is captured and sent under its simple class name.
            switch (state) {
                case STATE_MANNUL_SCREENSHOT_CUSTOM_NAME_ON:
                    CircleAgent.showSnapshotDialog();
                    break;
                case STATE_MANNUL_SCREENSHOT_MODE:
                case STATE_MANNUL_SCREENSHOT_CUSTOM_NAME_OFF:
                    //执行截屏操作...
                    Activity activity = Sprite.getInstance().getCurrentActivity();
                    // With no current activity, nothing is captured and no toast is shown.
                    if (activity != null){
                        PagesConfigRequest.configPage(activity.getClass().getSimpleName(), null, SnapshotManager.getInstance().takeSnap(activity));
                        // The toast names the capture after the activity class, for example
                        // MainActivity.png.
                        Toast.makeText(Sprite.getInstance().getApplicationContext(), "手动截屏成功\n" + activity.getClass().getSimpleName() + ".png", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        } else if(v == copylog) {
            FloatingUtils.copyLog();
        }
    }

    @Override
    public void onClose(View v) {
        // Receives the item the menu closed with. Closing through the menu button matches no
        // branch, so state keeps its value and is re-applied.
        if(v == notification) {
            state = STATE_NOTIFICATION;
            CircleAgent.showNotification();
        } else if(v == log) {
            state = STATE_LOG_MODE;
        } else if(v == auto) {
            state = STATE_AUTO_SCREENSHOT_MODE;
        } else if(v == kvc) {
            state = STATE_KVC_MODE;
        } else if(v == manual) {
            state = STATE_MANNUL_SCREENSHOT_MODE;
        } else if(v == view) {
            state = STATE_VIEW_MODE;
        }
        // Items are set GONE after every close; showAllActionMenu restores them on the next open.
        hideAllActionMenu();

        updateState(state);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While both the menu and the bar are closed, touches are taken from the children, so the
        // whole frame acts as one drag handle.
        if(floatingActionBar != null && !floatingActionBar.isOpened() && floatingActionMenu != null && !floatingActionMenu.isOpened()) {
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(floatingActionBar != null && !floatingActionBar.isOpened() && floatingActionMenu != null && !floatingActionMenu.isOpened()) {
            // rect.top of the visible frame is taken as the status bar height. Subtracting it
            // converts y from screen coordinates to window coordinates.
            if (statusBarHeight <= 0.0f) {
                Rect rect = new Rect();
                getWindowVisibleDisplayFrame(rect);
                statusBarHeight = rect.top;
            }

            y = event.getRawY() - statusBarHeight;
            x = event.getRawX();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: //按下
                    startRawX = event.getRawX();
                    startRawY = event.getRawY();
                    mTouchStartX = event.getX();
                    mTouchStartY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE: //移动
                    updateViewPosition();
                    break;
                case MotionEvent.ACTION_UP: //松开
                case MotionEvent.ACTION_CANCEL:
                    endRawX = event.getRawX();
                    endRawY = event.getRawY();
                    updateViewPosition();
                    // Movement under threshold on both axes counts as a tap. Because the touch was
                    // intercepted, the menu button never received a click, so the click is
                    // replayed here.
                    if (Math.abs(endRawX - startRawX) < threshold && Math.abs(endRawY - startRawY) < threshold) {
                        FloatingActionButton menuButton = floatingActionMenu.getMenuButton();
                        if (menuButton != null) {
                            Object object = null;
                            OnClickListener onClickListener = null;
                            try {
                                // The button's click listener is read by reflection from View's
                                // private listener holder, and then from the field named by
                                // CallbackType.ON_CLICK. If either read fails or returns null, the
                                // tap is dropped.
                                object = FieldUtils.readField(menuButton, "mListenerInfo");
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }

                            if (object != null) {
                                try {
                                    onClickListener = (OnClickListener) FieldUtils.readField(object, CallbackType.ON_CLICK.getCallbackName());
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }

                                if (onClickListener != null) {
                                    onClickListener.onClick(menuButton);
                                }
                            }
                        }
                    }
                    break;
            }

            // The event is always consumed while the frame is in drag mode.
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Re-applies the current static state, for example to a newly created frame.
     */
    public void updateState() {
        updateState(state);
    }

    /**
     * *_MODE cases start by hiding the whole bar. ON/OFF cases skip hideAllActionBar, so the
     * buttons their mode made visible stay visible.
     */
    public void updateState(int _state) {
        state = _state;
        Context context = Sprite.getInstance().getResContext().get();
        ImageView resultImageView = null;

        if(floatingActionMenu != null) {
            resultImageView = floatingActionMenu.getImageToggle();
        }

        switch (state) {
            // Idle is the only state that turns the debug log, snapshot mode, page config and
            // circle back off; other states leave earlier flags as they were.
            case STATE_IDLE:
                hideAllActionBar();
                FloatingUtils.hideLogView();
                CircleAgent.cancelNotification();
                Logger.setDebugSwitchOn(false);
                Sprite.getInstance().setSnapshotMode(Constants.SNAPSHOT_MODE_DISABLE);
                Sprite.getInstance().setEnablePageConfig(false);
                Sprite.getInstance().setEnableCircle(false);
                // The toggle icon is set only when both the resource context and the toggle image
                // exist.
                if(resultImageView != null && context != null) {
                    resultImageView.setImageDrawable(context.getResources().getDrawable(DrawableIds.all_off));
                }

                floatingActionBar.close(true);
                floatingActionMenu.close(true);
                break;

            case STATE_LOG_MODE:
                hideAllActionBar();
                if(resultImageView != null && context != null) {
                    resultImageView.setImageDrawable(context.getResources().getDrawable(DrawableIds.log));
                }

                // copylog is the only bar button shown in log mode.
                copylog.setVisibility(View.VISIBLE);
                floatingActionBar.open(true);
                FloatingUtils.showLogView();
                break;

            // The log on and off states change no UI; only the state value is stored.
            case STATE_LOG_OFF:
                break;

            case STATE_LOG_ON:
                break;

            // Auto mode changes only the icon, because onClick has already enabled page config.
            case STATE_AUTO_SCREENSHOT_MODE:
                hideAllActionBar();
                if(resultImageView != null && context != null) {
                    resultImageView.setImageDrawable(context.getResources().getDrawable(DrawableIds.auto));
                }
                break;

            case STATE_KVC_MODE:
                hideAllActionBar();
                if(resultImageView != null && context != null) {
                    resultImageView.setImageDrawable(context.getResources().getDrawable(DrawableIds.kvc));
                }

                select.setImageDrawable(context.getResources().getDrawable(DrawableIds.select_on));
                select.setVisibility(View.VISIBLE);
                floatingActionBar.open(true);
                // Entering kvc mode turns circle on to match the select_on icon. The ON and OFF
                // cases leave the flag to onClick.
                Sprite.getInstance().setEnableCircle(true);
                break;

            case STATE_KVC_OFF:
                if(resultImageView != null && context != null) {
                    resultImageView.setImageDrawable(context.getResources().getDrawable(DrawableIds.kvc));
                }

                select.setImageDrawable(context.getResources().getDrawable(DrawableIds.select_off));
                select.setVisibility(View.VISIBLE);
                floatingActionBar.open(true);
                break;

            case STATE_KVC_ON:
                if(resultImageView != null && context != null) {
                    resultImageView.setImageDrawable(context.getResources().getDrawable(DrawableIds.kvc));
                }

                select.setImageDrawable(context.getResources().getDrawable(DrawableIds.select_on));
                select.setVisibility(View.VISIBLE);
                floatingActionBar.open(true);
                break;

            // Manual mode starts with the custom name switch shown as off, next to the screenshot
            // button.
            case STATE_MANNUL_SCREENSHOT_MODE:
                hideAllActionBar();
                if(resultImageView != null && context != null) {
                    resultImageView.setImageDrawable(context.getResources().getDrawable(DrawableIds.manual));
                }

                customname.setImageDrawable(context.getResources().getDrawable(DrawableIds.switch_off));
                customname.setVisibility(View.VISIBLE);
                screenshot.setVisibility(View.VISIBLE);
                floatingActionBar.open(true);
                break;

            case STATE_MANNUL_SCREENSHOT_CUSTOM_NAME_ON:
                customname.setImageDrawable(context.getResources().getDrawable(DrawableIds.switch_on));
                customname.setVisibility(View.VISIBLE);
                screenshot.setVisibility(View.VISIBLE);
                floatingActionBar.open(true);
                break;

            case STATE_MANNUL_SCREENSHOT_CUSTOM_NAME_OFF:
                customname.setImageDrawable(context.getResources().getDrawable(DrawableIds.switch_off));
                customname.setVisibility(View.VISIBLE);
                screenshot.setVisibility(View.VISIBLE);
                floatingActionBar.open(true);
                break;

            case STATE_VIEW_MODE:
                hideAllActionBar();
                if(resultImageView != null && context != null) {
                    resultImageView.setImageDrawable(context.getResources().getDrawable(DrawableIds.view));
                }

                select.setImageDrawable(context.getResources().getDrawable(DrawableIds.select_on));
                select.setVisibility(View.VISIBLE);
                floatingActionBar.open(true);
                // Like kvc mode, entering view mode turns circle on to match the select_on icon.
                Sprite.getInstance().setEnableCircle(true);
                break;

            case STATE_VIEW_ON:
                if(resultImageView != null && context != null) {
                    resultImageView.setImageDrawable(context.getResources().getDrawable(DrawableIds.view));
                }

                select.setImageDrawable(context.getResources().getDrawable(DrawableIds.select_on));
                select.setVisibility(View.VISIBLE);
                floatingActionBar.open(true);
                break;

            case STATE_VIEW_OFF:
                if(resultImageView != null && context != null) {
                    resultImageView.setImageDrawable(context.getResources().getDrawable(DrawableIds.view));
                }

                select.setImageDrawable(context.getResources().getDrawable(DrawableIds.select_off));
                select.setVisibility(View.VISIBLE);
                floatingActionBar.open(true);
                break;

            // Unlike idle, this hides the log view and closes the bar and menu but keeps Sprite's
            // flags and the debug log switch unchanged.
            case STATE_NOTIFICATION:
                hideAllActionBar();
                FloatingUtils.hideLogView();
                if(resultImageView != null && context != null) {
                    resultImageView.setImageDrawable(context.getResources().getDrawable(DrawableIds.notification));
                }

                floatingActionBar.close(true);
                floatingActionMenu.close(true);
                break;
            default:
                break;
        }
    }
}

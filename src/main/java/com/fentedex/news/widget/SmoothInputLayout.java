package com.fentedex.news.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.FocusHelper;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.Styleable;

/**
 * Linear layout that shows an input pane in place of the soft keyboard, sized to the keyboard height.
 */
public class SmoothInputLayout extends LinearLayout {

    public void setKeyboardProcessor(KeyboardProcessor keyboardProcessor) {
    }

    /**
     * Default keyboard height (dp)
     */
    public static final int DEFAULT_KEYBOARD_HEIGHT = 387;

    /**
     * Min keyboard height (dp)
     */
    public static final int MIN_KEYBOARD_HEIGHT = 30;

    /**
     * Keyboard heights at or below this (px) are treated as no keyboard, e.g. bars resizing the
     * window.
     */
    public int minKeyboardHeight;

    public int defaultKeyboardHeight;

    public int keyboardHeight;

    public boolean autoSaveKeyboardHeight = false;

    /**
     * Tallest height seen in onMeasure at the current width; the keyboard height is this minus the
     * current height.
     */
    public int maxWindowHeight = Integer.MIN_VALUE;

    /**
     * Width of the last onMeasure pass; a change means a new window shape.
     */
    private int lastMeasuredWidth = -1;

    /**
     * Keyboard input view.
     */
    public View inputView;
    public int inputViewId = -1;

    /**
     * Input pane, eg: emoticon pane, add-on pane.
     */
    public View inputPane;
    public int inputPaneId = -1;

    public boolean isKeyBoardOpen() {
        return keyboardOpen;
    }

    public void closeKeyboard(boolean removeFocus) {
        FocusHelper.hideKeyboard(inputView);
        if (removeFocus && inputView != null) {
            setFocusable(true);
            setFocusableInTouchMode(true);
            inputView.clearFocus();
        }
    }

    /**
     * Keyboard open status.
     */
    public boolean keyboardOpen = false;

    /**
     * Pending show input pane.
     */
    public boolean pendingShowInputPane = false;

    public SmoothInputLayout(Context context) {
        super(context);
        initAttributes(null);
    }

    public SmoothInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(11)
    public SmoothInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    @TargetApi(21)
    public SmoothInputLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        // dp to px; at density 3, 387dp is 1161 px and 30dp is 90 px.
        int defaultKeyboardHeight = (int) (DEFAULT_KEYBOARD_HEIGHT * getResources().getDisplayMetrics().density);
        int minKeyboardHeight = (int) (MIN_KEYBOARD_HEIGHT * getResources().getDisplayMetrics().density);
        inputViewId = -1;
        inputPaneId = -1;
        // Attribute indices: 0 auto-save (defaults to true, overriding the field initialiser), 1
        // default height, 2 pane id, 3 input view id, 4 min height.
        TypedArray array = getContext().obtainStyledAttributes(attrs, Styleable.SmoothInputLayout);
        defaultKeyboardHeight = array.getDimensionPixelOffset(1, defaultKeyboardHeight);
        minKeyboardHeight = array.getDimensionPixelOffset(4, minKeyboardHeight);
        inputViewId = array.getResourceId(3, inputViewId);
        inputPaneId = array.getResourceId(2, inputPaneId);
        boolean autoSaveKeyboardHeight = array.getBoolean(0, true);
        array.recycle();
        setDefaultKeyboardHeight(defaultKeyboardHeight);
        setMinKeyboardHeight(minKeyboardHeight);
        setAutoSaveKeyboardHeight(autoSaveKeyboardHeight);
    }

    private SharedPreferences getKeyboardSharedPreferences() {
        return PreferenceUtils.getPrefs("keyboard");
    }

    /**
     * Update input pane's height.
     */
    public final void updateInputPaneHeight() {
        if (inputPane == null) {
            return;
        }

        // 0 means no keyboard measured yet. The saved height, else the default, sizes the pane
        // before the first real keyboard.
        if (keyboardHeight == 0) {
            keyboardHeight = defaultKeyboardHeight;
            if (autoSaveKeyboardHeight) {
                SharedPreferences sp = getKeyboardSharedPreferences();
                keyboardHeight = sp.getInt("height", defaultKeyboardHeight);
            }
        }

        ViewGroup.LayoutParams layoutParams = inputPane.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = keyboardHeight;
            inputPane.setLayoutParams(layoutParams);
        }
        // Runs even when the pane has no layout params yet.
        inputPane.requestLayout();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Ids resolve only after children exist; an id not found among descendants leaves the view
        // null.
        if (inputViewId != -1) {
            setInputView(findViewById(inputViewId));
        }
        if (inputPaneId != -1) {
            setInputPane(findViewById(inputPaneId));
        }
    }

    /**
     * Infers the keyboard from window shrinkage. A first pass of 2000 px, then 1200 px, gives an
     * 800 px keyboard. The state change must happen before super.onMeasure so the pane's
     * visibility counts in this pass.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeight = MeasureSpec.getSize(heightMeasureSpec);
        int newWidth = MeasureSpec.getSize(widthMeasureSpec);

        // A keyboard never changes the width, so a new width (rotation, resize) starts afresh.
        if (newWidth != lastMeasuredWidth) {
            lastMeasuredWidth = newWidth;
            maxWindowHeight = newHeight;
        }

        if (newHeight > maxWindowHeight) {
            maxWindowHeight = newHeight;
        }

        int keyboardHeight = maxWindowHeight - newHeight;

        if (keyboardHeight > minKeyboardHeight) {
            if (this.keyboardHeight != keyboardHeight) {
                this.keyboardHeight = keyboardHeight;
                if (autoSaveKeyboardHeight) {
                    SharedPreferences sp = getKeyboardSharedPreferences();
                    // commit() writes synchronously on every height change so the next layout
                    // starts at the right height.
                    sp.edit().putInt("height", this.keyboardHeight).commit();
                }
                updateInputPaneHeight();
            }

            // The pane is hidden while the keyboard is up so both don't stack.
            keyboardOpen = true;
            // Close the input pane when the window size is re-adjusted.
            if (inputPane != null && inputPane.getVisibility() == View.VISIBLE) {
                if (visibilityChangeListener != null) {
                    visibilityChangeListener.onVisibilityChange(View.GONE);
                }
                inputPane.setVisibility(View.GONE);
            }
        } else {
            // If pendingShowInputPane has been set,
            // should open the pending pane while the keyboard has been closed
            keyboardOpen = false;
            // A pane requested while the keyboard was open appears only once the window has grown
            // back.
            if (pendingShowInputPane) {
                pendingShowInputPane = false;
                if (inputPane != null && inputPane.getVisibility() == View.GONE) {
                    updateInputPaneHeight();
                    inputPane.setVisibility(View.VISIBLE);

                    if (visibilityChangeListener != null) {
                        visibilityChangeListener.onVisibilityChange(View.VISIBLE);
                    }
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
    }

    public interface KeyboardChangeListener {
    }

    public interface VisibilityChangeListener {
        void onVisibilityChange(int visibility);
    }

    /**
     * Show the input pane (or keyboard).
     * @param autoFocus request focus to inputView if true
     */
    public void showInputPane(boolean autoFocus) {
        // With the keyboard open, the pane is deferred to onMeasure to avoid showing both at once.
        if (isKeyBoardOpen()) {
            // Set flag to show the input pane while the keyboard has been closed.
            pendingShowInputPane = true;
            FocusHelper.hideKeyboard(inputView);
        } else {
            if (inputPane != null && inputPane.getVisibility() == GONE) {
                updateInputPaneHeight();
                inputPane.setVisibility(View.VISIBLE);

                if (visibilityChangeListener != null) {
                    visibilityChangeListener.onVisibilityChange(View.VISIBLE);
                }
            }
        }

        if (autoFocus) {
            if (inputView != null) {
                inputView.requestFocus();
                inputView.requestFocusFromTouch();
            }
        } else {
            if (inputView != null) {
                // Making this layout focusable gives cleared focus somewhere other than the input
                // view to land.
                setFocusable(true);
                setFocusableInTouchMode(true);

                inputView.clearFocus();
            }
        }
    }

    /**
     * Show the keyboard.
     */
    public void showKeyboard() {
        if (inputView == null) return;

        inputView.requestFocus();
        FocusHelper.showKeyboard(inputView);
    }

    /**
     * Set default keyboard height used in case of no saved value.
     * @param height keyboard height in px.
     */
    public void setDefaultKeyboardHeight(int height) {
        // The current keyboardHeight is not changed; the default is only used when none has been
        // measured.
        if (defaultKeyboardHeight != height) {
            defaultKeyboardHeight = height;
        }
    }

    /**
     * Set min keyboard height.
     * @param height min keyboard height in px.
     */
    public void setMinKeyboardHeight(int height) {
        if (minKeyboardHeight != height) {
            minKeyboardHeight = height;
        }
    }

    /**
     * Set the input pane.
     * @param inputPane input panel view.
     */
    public void setInputPane(View inputPane) {
        if (this.inputPane != inputPane) {
            this.inputPane = inputPane;
        }
    }

    /**
     * Set the keyboard view, eg: EditText...
     */
    public void setInputView(View inputView) {
        if (this.inputView != inputView) {
            this.inputView = inputView;
        }
    }

    public VisibilityChangeListener visibilityChangeListener;

    /**
     * Setup input pane visibility listener.
     */
    public void setOnVisibilityChangeListener(VisibilityChangeListener visibilityChangeListener) {
        this.visibilityChangeListener = visibilityChangeListener;
    }

    public void setOnKeyboardChangeListener(KeyboardChangeListener keyboardChangeListener) {
    }

    /**
     * Set whether to save the keyboard height (in sp)
     */
    public void setAutoSaveKeyboardHeight(boolean autoSaveKeyboardHeight) {
        this.autoSaveKeyboardHeight = autoSaveKeyboardHeight;
    }

    /**
     * Is input pane open?
     */
    public boolean isInputPaneOpen() {
        return inputPane != null && inputPane.getVisibility() == VISIBLE;
    }

    public interface KeyboardProcessor {
    }
}

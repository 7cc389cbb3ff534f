package com.news.publication.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.fentedex.common.utils.KeyboardUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.adapter.ActionClickListener2;
import com.news.publication.widget.emojicon.EmojiSelectLayout;

import app.res.StyleableRes;
import app.res.ViewIds;

/**
 * Shares one area between the soft keyboard and an emoji pane. The keyboard height is inferred
 * from how far this view's height shrinks, and the pane is sized to match so switching does not
 * move the content.
 */
public class PostSmoothInputLayout extends FrameLayout implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Both values are in dp and are scaled by display density in initAttributes. For example, at
     * density 3 they give 90 px minimum and 1161 px default.
     */
    public static final int MIN_KEYBOARD_HEIGHT = 30;

    public static final int DEFAULT_KEYBOARD_HEIGHT = 387;

    public interface VisibilityChangeListener {
    }

    public interface KeyboardChangeListener {
        void onKeyboardStateChanged(boolean shown);
    }

    public interface KeyboardProcessor {
    }

    /**
     * The tallest height seen is taken as the keyboard-closed height. It starts at MIN_VALUE so
     * the first measure sets it.
     */
    public int maxMeasuredHeight = Integer.MIN_VALUE;

    /**
     * Width of the last measure; a keyboard never changes it, so a new width (rotation, resize)
     * starts the tallest height afresh.
     */
    private int lastMeasuredWidth = -1;

    public int defaultKeyboardHeight;

    public int keyboardHeight;

    public int minKeyboardHeight;

    public EditText inputView;

    public int inputViewId;

    public ImageView switchView;

    @IdRes
    public int switchViewId = 0;

    public EmojiSelectLayout inputPane;

    public int inputPaneId;

    public KeyboardChangeListener keyboardChangeListener;

    public boolean autoSaveKeyboardHeight;

    public boolean keyboardOpen = false;

    /**
     * Set when the pane is requested while the keyboard is open. The pane is shown only after a
     * later measure sees the keyboard closed, so the pane and the keyboard are never shown
     * together.
     */
    public boolean inputPaneShowPending = false;

    private SharedPreferences getKeyboardSharedPreferences() {
        return PreferenceUtils.getPrefs("keyboard");
    }

    /**
     * This method will set the default keyboard height which will be used in
     * case there is no stored keyboard height.
     *
     * @param height the value of the default keyboard height in pixel unit
     * @see #setAutoSaveKeyboardHeight(boolean)
     */
    public void setDefaultKeyboardHeight(int height) {
        if (defaultKeyboardHeight == height) {
            return;
        }
        defaultKeyboardHeight = height;
    }

    /**
     * This method will set the minimum keyboard detection height, i.e. the
     * smallest height difference that is treated as an open keyboard.
     *
     * @param height the value of the minimum keyboard detection height in pixel unit
     */
    public void setMinKeyboardHeight(int height) {
        if (minKeyboardHeight == height) {
            return;
        }
        minKeyboardHeight = height;
    }

    /**
     * This method will toggle the keyboard height persistence, i.e. whether the
     * measured keyboard height is stored and reused for the input pane.
     */
    public void setAutoSaveKeyboardHeight(boolean autoSaveKeyboardHeight) {
        this.autoSaveKeyboardHeight = autoSaveKeyboardHeight;
    }

    /**
     * This method will set the input view i.e your {@link EditText}
     *
     * @param editText reference of the view to be used
     */
    public void setInputView(EditText editText) {
        if (inputView != editText) {
            inputView = editText;
            // Focus changes on the input drive this layout's visibility through onFocusChange.
            inputView.setOnFocusChangeListener(this);
        }
    }


    public void setOnVisibilityChangeListener(VisibilityChangeListener listener) {
    }

    /**
     * This method will set keyboard visibility change listener. This return
     * whether keyboard is shown or not.
     *
     * @param listener implementation of {@link KeyboardChangeListener} interface
     */
    public void setOnKeyboardChangeListener(KeyboardChangeListener listener) {
        keyboardChangeListener = listener;
    }

    public void setKeyboardProcessor(KeyboardProcessor processor) {
    }

    /**
     * This method simply close keyboard. Optionally it also clears the
     * {@link EditText} focus.
     *
     * @param clearEditText pass <code>true</code> if you want to clear the edittext focus
     */
    public void closeKeyboard(boolean clearEditText) {
        KeyboardUtils.hideKeyboard(inputView);
        if (clearEditText && inputView != null) {
            // Making this layout focusable gives the cleared focus somewhere to land other than
            // the EditText.
            setFocusable(true);
            setFocusableInTouchMode(true);
            inputView.clearFocus();
        }
    }

    /**
     * We use this to open the keyboard and give focus to the EditText.
     *
     * @see #showInputPane(boolean)
     */
    public void showKeyboard() {
        if (inputView == null)
            return;
        inputView.requestFocus();
        KeyboardUtils.showKeyboard(inputView);
    }

    /**
     * This will help you to open the {@link EmojiSelectLayout}. If the keyboard
     * is open it is hidden first and the pane is shown once the keyboard has
     * closed.
     *
     * @param shouldRequestFocus defines whether you want to request focus or clear it
     */
    public void showInputPane(boolean shouldRequestFocus) {
        // If the keyboard is open, it is hidden first and the pane is shown later from onMeasure.
        if (isKeyBoardOpen()) {
            inputPaneShowPending = true;
            KeyboardUtils.hideKeyboard(inputView);
        } else if (inputPane != null && inputPane.getVisibility() == GONE) {
            applyInputPaneHeight();
            inputPane.setVisibility(VISIBLE);
            switchView.setSelected(true);
        }

        if (shouldRequestFocus) {
            if (inputView != null) {
                inputView.requestFocus();
                inputView.requestFocusFromTouch();
            }
        } else {
            if (inputView != null) {
                setFocusable(true);
                setFocusableInTouchMode(true);
                inputView.clearFocus();
            }
        }
    }

    /**
     * Determine whether the emotion panel is open
     *
     * @return {@code true} if the emotion panel open or not otherwise false
     * @see #showInputPane(boolean)
     * @see #closeKeyboard(boolean)
     */
    public boolean isInputPaneOpen() {
        return inputPane != null && inputPane.getVisibility() == VISIBLE;
    }

    /**
     * Determine whether the keyboard is open
     *
     * @return {@code true} if the keyboard open or not otherwise false
     * @see #showKeyboard()
     * @see #closeKeyboard(boolean)
     */
    public boolean isKeyBoardOpen() {
        return keyboardOpen;
    }

    /**
     * Sets the {@link EmojiSelectLayout} to be used.
     *
     * @param emoticonView a view that extends {@link EmojiSelectLayout}
     */
    public void setInputPane(EmojiSelectLayout emoticonView) {
        if (inputPane != emoticonView) {
            inputPane = emoticonView;
            inputPane.setEmojiClickListener(new ActionClickListener2(this, 5));
            inputPane.setOndeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a MentionEditText, the delete key goes through its own input connection
                    // as a down and up pair, and nothing is sent when that connection is null.
                    // Other EditTexts receive only a down event.
                    if (inputView instanceof MentionEditText) {
                        MentionEditText mentionEditText = (MentionEditText) inputView;
                        MentionEditText.MentionInputConnection hackInputConnection = mentionEditText.getHackInputConnection();
                        if (hackInputConnection != null) {
                            hackInputConnection.sendKeyEvent(
                                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                            hackInputConnection.sendKeyEvent(
                                    new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                        }
                    } else {
                        inputView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }
                }
            });
        }
    }

    public PostSmoothInputLayout(Context context) {
        super(context);
        initAttributes(null);
    }


    public final void initAttributes(AttributeSet attributeSet) {
        int dddefaultKeyboardHeight = (int) (getResources().getDisplayMetrics().density * DEFAULT_KEYBOARD_HEIGHT);
        int minKeyboardHeight = (int) (getResources().getDisplayMetrics().density * MIN_KEYBOARD_HEIGHT);

        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet,
                StyleableRes.PostSmoothInputLayout);
        dddefaultKeyboardHeight = typedArray
                .getDimensionPixelOffset(
                        StyleableRes.PostSmoothInputLayout_post_silDefaultKeyboardHeight,
                        dddefaultKeyboardHeight);
        minKeyboardHeight = typedArray.getDimensionPixelOffset(
                StyleableRes.PostSmoothInputLayout_post_silMinKeyboardHeight,
                minKeyboardHeight);
        // -1 marks an absent attribute; onFinishInflate skips those ids.
        inputViewId = typedArray.getResourceId(
                StyleableRes.PostSmoothInputLayout_post_silInputView, -1);
        inputPaneId = typedArray.getResourceId(
                StyleableRes.PostSmoothInputLayout_post_silInputPane, -1);
        switchViewId = typedArray.getResourceId(
                StyleableRes.PostSmoothInputLayout_post_silSwitchView, -1);
        boolean autoSave = typedArray.getBoolean(
                StyleableRes.PostSmoothInputLayout_post_silAutoSaveKeyboardHeight, true);
        typedArray.recycle();

        setDefaultKeyboardHeight(dddefaultKeyboardHeight);
        setMinKeyboardHeight(minKeyboardHeight);
        setAutoSaveKeyboardHeight(autoSave);
    }

    /**
     * Child views exist only after inflation finishes, so the id lookups happen here and not in
     * the constructors.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        if (inputViewId != -1) {
            setInputView((EditText) findViewById(inputViewId));
        }
        if (inputPaneId != -1) {
            setInputPane((EmojiSelectLayout) findViewById(inputPaneId));
        }
        if(switchViewId != -1) {
            switchView = (ImageView) findViewById(switchViewId);
            switchView.setOnClickListener(this);
            switchView.setVisibility(VISIBLE);
        }
        View closeView = findViewById(ViewIds.icon_close);
        if(closeView != null) {
            closeView.setOnClickListener(this);
        }
        View view = findViewById(ViewIds.ll);
        if(view != null) {
            // Swallows clicks on this area so they do not reach the views behind it.
            view.setOnClickListener(new EmptyClickListener());
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (keyboardChangeListener != null) {
            keyboardChangeListener.onKeyboardStateChanged(keyboardOpen);
        }
        if(isKeyBoardOpen() || isInputPaneOpen()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(INVISIBLE);
        }

        if(inputView != null && !inputView.hasFocus()) {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (measuredWidth != lastMeasuredWidth) {
            lastMeasuredWidth = measuredWidth;
            maxMeasuredHeight = measuredHeight;
        }
        if (measuredHeight > maxMeasuredHeight) {
            maxMeasuredHeight = measuredHeight;
        }
        // Keyboard height is the drop from the tallest height seen so far. For example, a max of
        // 2000 px and a current 1200 px give 800 px. It must exceed minKeyboardHeight to count as
        // open.
        int currentKeyboardHeight = maxMeasuredHeight - measuredHeight;

        if (currentKeyboardHeight > minKeyboardHeight) {
            if (keyboardHeight != currentKeyboardHeight) {
                keyboardHeight = currentKeyboardHeight;

                if (autoSaveKeyboardHeight) {
                    // The height is persisted only when it changes, and apply writes it
                    // asynchronously.
                    getKeyboardSharedPreferences().edit().putInt("height", keyboardHeight).apply();
                }

                applyInputPaneHeight();
            }

            keyboardOpen = true;

            // An open keyboard always hides the pane and deselects the switch.
            if (inputPane != null && inputPane.getVisibility() == View.VISIBLE) {
                switchView.setSelected(false);
                inputPane.setVisibility(View.GONE);
            }
        } else {
            keyboardOpen = false;

            if (inputPaneShowPending) {
                inputPaneShowPending = false;
                if (inputPane != null && inputPane.getVisibility() == GONE) {
                    applyInputPaneHeight();
                    inputPane.setVisibility(VISIBLE);
                    switchView.setSelected(true);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void applyInputPaneHeight() {
        if (inputPane == null) {
            return;
        }

        // Zero means no height has been measured yet, so the saved height is used, or the default
        // when saving is off or nothing is stored.
        if (keyboardHeight == 0) {
            int defaultHeight = defaultKeyboardHeight;
            keyboardHeight = autoSaveKeyboardHeight
                    ? getKeyboardSharedPreferences().getInt("height", defaultHeight)
                    : defaultHeight;
        }

        ViewGroup.LayoutParams layoutParams = inputPane.getLayoutParams();
        // Layout params can be null before the pane is attached; a layout is requested regardless.
        if (layoutParams != null) {
            layoutParams.height = keyboardHeight;
            inputPane.setLayoutParams(layoutParams);
        }
        inputPane.requestLayout();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == ViewIds.icon_close) {
            closeKeyboard(false);
            setVisibility(INVISIBLE);
            return;
        }
        if(v.getId() == switchViewId) {
            if(switchView.isSelected()) {
                switchView.setSelected(false);
                showKeyboard();
            } else {
                switchView.setSelected(true);
                showInputPane(true);
            }
            return;
        }
        // Any other click is treated as an emoji key. A TextView inserts its text at the cursor,
        // or appends when there is no cursor or the cursor is at the end. An ImageView sends a
        // delete key press.
        int start = inputView.getSelectionStart();
        Editable editable = inputView.getEditableText();

        if (v instanceof TextView) {
            TextView text = (TextView) v;
            if (start < 0 || start >= editable.length()) {
                editable.append(text.getText());
            } else {
                editable.insert(start, text.getText());
            }
        } else if (v instanceof ImageView) {
            inputView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus always hides the layout.
        if(!hasFocus) {
            setVisibility(INVISIBLE);
            return;
        }
        if(isKeyBoardOpen() || isInputPaneOpen()) {
            setVisibility(VISIBLE);
        }
    }

    public PostSmoothInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PostSmoothInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PostSmoothInputLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }
}

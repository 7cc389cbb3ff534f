package com.fentedex.news.widget.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.fentedex.news.Styleable;

import skin.support.widget.SkinCompatEditText;

/**
 * EditText from the skin support library that accepts the Emojicon attribute set.
 */
public class EmojiconEditText extends SkinCompatEditText {

    /**
     * 构造函数
     *
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyle int
     */
    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The two- and three-argument constructors read the Emojicon attributes and re-apply the
        // current text.
        applyAttributes(attrs);
    }

    /**
     * 构造函数
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    /**
     * 构造函数
     *
     * @param context Context
     */
    public EmojiconEditText(Context context) {
        // This constructor reads no attributes and does not re-apply the text.
        super(context);
        getTextSize();
    }

    /**
     * 应用属性。
     * Properties that application
     */
    public final void applyAttributes(AttributeSet attrs) {
        //获取TypedArray Get TypedArray
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.Emojicon);
        //获取文字显示大小的值 Gets a value of the text display size
        typedArray.getDimension(0, getTextSize());
        //获取是否使用系统默认的处理 Gets whether or not to use the system's default processing
        typedArray.getBoolean(3, false);
        //回收TypedArray Reclaims the TypedArray
        typedArray.recycle();

        //设定文本内容 Sets text content
        setText(getText());

    }

    /**
     * Declared final, so subclasses cannot override this text-change callback.
     */
    @Override
    public final void onTextChanged(final CharSequence text, int start, int before, int count) {
        getContext();
        getText();
    }

    /**
     * 应用系统默认的输入。
     * Applications for system default input.
     * @param useSystemDefault
     */
    public void setUseSystemDefault(boolean useSystemDefault) {
    }

    /**
     * 设定文字的显示大小
     * Set the display size of the text
     *
     * @param size
     */
    public void setEmojiconSize(int size) {
        getContext();
        getText();
    }

}

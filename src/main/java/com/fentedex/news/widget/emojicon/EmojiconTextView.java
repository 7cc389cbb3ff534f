/*
 * Text view used for the emoji cells. It sets black text at construction and sends every setText
 * through an override that wraps non-empty text in a SpannableStringBuilder; empty or null text is
 * passed through unchanged.
 */
package com.fentedex.news.widget.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fentedex.news.Styleable;

public class EmojiconTextView extends AppCompatTextView {

    /**
     * 构造函数
     *
     */
    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // applyAttributes runs after the superclass constructor, so its color and closing setText
        // apply on top of whatever that constructor set from attrs.
        applyAttributes(attrs);
    }

    /**
     * 构造函数
     *
     */
    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    /**
     * 构造函数
     *
     * @param context
     */
    public EmojiconTextView(Context context) {
        super(context);
        // This constructor has no attributes, so passing null makes applyAttributes skip the
        // styled-attribute lookup.
        applyAttributes(null);
    }

    /**
     * 应用属性
     * Applies the properties
     */
    public final void applyAttributes(AttributeSet attrs) {
        // Overrides any text color from XML attributes on every construction path.
        setTextColor(0xFF000000);

        if(attrs == null){
            getTextSize();
        }else{
            //获取TypedArray，用于后面获取属性设定值
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.Emojicon);
            //获取文字显示大小的值
            typedArray.getDimension(0, getTextSize());
            typedArray.getInteger(2, 0);
            typedArray.getInteger(1, -1);
            //获取是否使用系统默认的处理
            typedArray.getBoolean(3, true);
            //回收TypedArray
            typedArray.recycle();
        }

        //设定文本内容
        setText(getText());
    }

    /**
     * 每次设置文本时调用，非空文本转为SpannableStringBuilder
     */
    @Override
    public void setText(CharSequence text, BufferType type) {

        //设定文本内容
        super.setText(
                !TextUtils.isEmpty(text) ? new SpannableStringBuilder(text) : text
                , type);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
    }

    /**
     * 设定文字的显示大小
     * Set the display size of the text
     *
     * @param size
     */
    public void setEmojiconSize(int size) {
        //设定文本内容
        super.setText(getText());
    }

}

/*
 * Builds one settings-style row. It inflates a layout holding a left label, a right value and a
 * red-dot marker into itself, then offers setters that forward text, string resources, color, line
 * limits and dot visibility to those child views. When created from XML, it also takes an optional
 * title from the listRowView styled attributes.
 */
package com.fentedex.news.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fentedex.news.Styleable;
import com.galviza.news.more.ke.R;

public class LineTextViewPanel extends LinearLayout {

    public TextView rightTextView;

    public TextView leftTextView;

    public AppCompatImageView redPointView;

    public LineTextViewPanel(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflates with attachToRoot set to true, so the children sit directly inside this
     * LinearLayout. Both constructors call it before anything else, so the three view fields are
     * filled before any setter runs.
     */
    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_info_line_text_layout, this, true);
        leftTextView = view.findViewById(R.id.left_text);
        rightTextView = view.findViewById(R.id.right_text);
        redPointView = view.findViewById(R.id.iv_red_point);
    }

    public void setLeftText(CharSequence text) {
        leftTextView.setText(text);
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
    }

    public void setLeftText(int resId) {
        leftTextView.setText(getContext().getResources().getString(resId));
    }

    public void setRightText(int resId) {
        rightTextView.setText(getContext().getResources().getString(resId));
    }

    public LineTextViewPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Reads the attribute at index 0 of listRowView as the left title; an empty or missing
        // value keeps the layout's own text. The TypedArray is recycled once the string has been
        // copied out.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.listRowView);
        String title = typedArray.getString(0);
        typedArray.recycle();
        if (!TextUtils.isEmpty(title)) {
            leftTextView.setText(title);
        }
    }


    public void setRedPointVisibility(int visibility) {
        redPointView.setVisibility(visibility);
    }

    public void setRightColor(int rightColor) {
        rightTextView.setTextColor(rightColor);
    }

    public void setRightTextMaxLines(int maxLines) {
        rightTextView.setMaxLines(maxLines);
    }
}

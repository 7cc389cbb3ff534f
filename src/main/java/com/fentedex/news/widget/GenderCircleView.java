/*
 * A circular choice chip for one gender, whose label and colour come from attributes. init(true)
 * fills the circle with the colour and turns the text white; init(false) draws a white circle with
 * a coloured 1.5dp ring and coloured text. A click only notifies selectListener, and the listener
 * applies the selection, as GenderGroup does.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.news.Styleable;
import com.galviza.news.more.ke.R;

public class GenderCircleView extends RelativeLayout {

    public interface SelectListener {
        void onSelected();
    }

    /** Told when a selected circle is cleared. */
    public interface OnUncheckListener {
        void onUncheck();
    }

    public final int color;
    public final String label;

    /**
     * Mirrors the argument of the last init call.
     */
    public boolean selected;
    public TextView genderText;
    public GenderCircleView.SelectListener selectListener;

    public GenderCircleView(Context context) {
        this(context, null);
    }

    public GenderCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenderCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 1 is the label and index 0 the colour, which defaults to white.
        final TypedArray attrsArray = context.obtainStyledAttributes(attrs, Styleable.GenderCircleView);
        label = attrsArray.getString(1);
        color = attrsArray.getColor(0,Color.WHITE);
        attrsArray.recycle();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.layout_gender_circle_view,this);
        genderText = findViewById(R.id.tv_gender);
        genderText.setText(label);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        genderText.setLayoutParams(layoutParams);
        init(false);
        setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onSelected();
            }
        });
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * getWidth and getHeight are 0 before layout, so the size hint can be 0; the background still
     * draws to the view's bounds. The stroke width is truncated, e.g. density 3 gives (int) 4.5 =
     * 4px and density 2 gives 3px.
     */
    public void init(boolean select){
        selected = select;
        genderText.setTextColor(select?Color.WHITE:color);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setSize(getWidth(),getHeight());
        if (select){
            drawable.setColor(color);
        }else{
            drawable.setColor(Color.WHITE);
            drawable.setStroke((int)(1.5f * getContext().getResources().getDisplayMetrics().density),color);
        }
        setBackground(drawable);
    }

}

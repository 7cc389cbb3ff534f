/*
 * Composite button that adds its own layout once inflated from XML. It shows a prompt formatted
 * with 3 and starts disabled with the normal background. updateStatus switches background, enabled
 * and clickable state together.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galviza.news.more.ke.R;

public class CustomizeButton extends RelativeLayout {

    public TextView textView;

    public CustomizeButton(Context context) {
        super(context);
    }

    public CustomizeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Children are added only here, so textView stays null for instances built in code until
        // inflation finishes. setContent needs it set.
        inflate(getContext(), R.layout.layout_customize_button, this);
        setBackgroundResource(R.drawable.shape_customize_nomal_bg);
        textView = findViewById(R.id.tv_customize);
        textView.setText(getContext().getString(R.string.select_prefix_to_continue, 3));
        updateStatus(false);
    }


    public void setContent(CharSequence content) {
        textView.setText(content);
    }

    public void updateStatus(boolean enable) {
        // Background, enabled and clickable always change together, so appearance and click
        // handling stay in step.
        setBackgroundResource(enable ? R.drawable.shape_customize_select_bg : R.drawable.shape_customize_nomal_bg);
        setEnabled(enable);
        setClickable(enable);
    }
}

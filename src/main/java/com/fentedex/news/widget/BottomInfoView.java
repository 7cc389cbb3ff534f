/*
 * A plain container that adds the layout_news_info views as its children when XML inflation
 * finishes. A view created in code gets no children, because onFinishInflate runs only after
 * inflation.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galviza.news.more.ke.R;

public class BottomInfoView extends LinearLayout {

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.layout_news_info, this);
    }

    public BottomInfoView(Context context) {
        super(context);
    }

    public BottomInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public BottomInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

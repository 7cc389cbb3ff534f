/*
 * A RelativeLayout that inflates R.layout.item_info_country into itself; the one- and two-argument
 * constructors forward to the three-argument one with null attributes and style 0.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galviza.news.more.ke.R;

public class SelectPopPanel extends RelativeLayout implements View.OnClickListener {

    public SelectPopPanel(Context context) {
        this(context, null);
    }

    public SelectPopPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectPopPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated view is added as this panel's child.
        View mainView = LayoutInflater.from(context).inflate(R.layout.item_info_country, this, true);
    }

    @Override
    public void onClick(View v) {
    }

}

/*
 * A RelativeLayout that inflates article_list_item_panel into itself. The one- and two-argument
 * constructors delegate to the three-argument one, so inflation happens exactly once whichever
 * constructor is used.
 */
package com.fentedex.news.offline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galviza.news.more.ke.R;

public class ArticleListItemPanel extends RelativeLayout implements View.OnClickListener {

    public ArticleListItemPanel(Context context) {
        this(context, null);
    }

    public ArticleListItemPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleListItemPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the parent attaches the inflated views as children of this panel.
        LayoutInflater.from(getContext()).inflate(R.layout.article_list_item_panel, this);
    }


    @Override
    public void onClick(View view) {

    }
}

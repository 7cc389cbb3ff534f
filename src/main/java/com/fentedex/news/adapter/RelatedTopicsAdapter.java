/*
 * Supplies the views for a flow layout of related topics; each item inflates the
 * item_related_topics layout and shows the topic name.
 */
package com.fentedex.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentedex.news.data.RelatedTopicsBean;
import com.fentedex.news.offline.FlowLayout;
import com.fentedex.news.offline.FlowLayoutAdapter;
import com.galviza.news.more.ke.R;

import java.util.List;

public final class RelatedTopicsAdapter extends FlowLayoutAdapter<RelatedTopicsBean> {

    public RelatedTopicsAdapter(List<RelatedTopicsBean> list) {
        super(list);
    }

    @Override
    public View getView(FlowLayout parent, RelatedTopicsBean item) {
        Context context = parent.getContext();
        // Inflated with a null parent, so the flow layout receives a view that is not attached to
        // any parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_related_topics, null);
        TextView tvName = view.findViewById(R.id.name);
        // The name is shown with one leading space; for example, "sports" becomes " sports".
        tvName.setText(String.format(" %s", item.getTopicName()));
        return view;
    }
}

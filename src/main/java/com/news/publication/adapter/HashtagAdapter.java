/*
 * Lists hashtag search results, each shown as its tag with a leading # in black. Clicks reach the
 * adapter through BaseSimpleAdapter's ItemClickListener and then its listener field.
 * onItemSelected keeps no selection, so a click changes nothing in the rows themselves.
 */
package com.news.publication.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.news.publication.data.SearchResult;

import java.util.ArrayList;

public class HashtagAdapter extends BaseSimpleAdapter<SearchResult> {
    public static final class HashtagViewHolder extends BaseViewHolder {
        public final TextView name;
        public final ImageView image;

        public HashtagViewHolder(@NonNull View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(ViewIds.image);
            this.name = (TextView) itemView.findViewById(ViewIds.name);
        }

        @Override // com.news.publication.adapter.BaseViewHolder
        public final void bind(Object obj) {
            SearchResult searchResult = (SearchResult) obj;
            // Example: a tag of news is shown as #news. A null tag gives #null, since
            // String.format prints null as that word.
            this.name.setText(String.format("#%s", searchResult.tag));
            // Set on every bind, so each row shows the same color whatever a recycled view held.
            this.name.setTextColor(Color.BLACK);
        }
    }

    public HashtagAdapter(ArrayList<SearchResult> arrayList) {
        super(arrayList);
    }

    @Override // com.news.publication.adapter.BaseSimpleAdapter
    public final void onItemSelected(int i, Object obj) {
        SearchResult searchResult = (SearchResult) obj;
    }

    @Override // com.news.publication.adapter.BaseSimpleAdapter
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        return new HashtagViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.post_item_search_topic, viewGroup, false));
    }
}

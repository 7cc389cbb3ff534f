/*
 * Feeds a list of articles into a full-screen RecyclerView and picks an ad holder or a video
 * holder by each article's type. Both bind paths hand the article to the holder. Recycling
 * forwards to the holder's onRecycle so it can free its views. ListAdapter diffs list changes on a
 * background thread using the callback below.
 */
package com.fentedex.news.video.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.databinding.FullScreenAdBinding;
import com.fentedex.news.databinding.HolderFullScreenVideoBinding;

import java.util.List;

public class FullScreenVideoAdapter extends ListAdapter<ListArticle, BaseFullScreenViewHolder> {
    public final AppCompatActivity activity;
    public final String source;

    public FullScreenVideoAdapter(AppCompatActivity activity, String source) {
        super(new DiffUtil.ItemCallback<ListArticle>() {
            @Override
            public boolean areItemsTheSame(@NonNull ListArticle oldItem, @NonNull ListArticle newItem) {
                // Items match only when their identity hash codes are equal, so a new ListArticle
                // instance with the same data is treated as a removal plus an insertion.
                return System.identityHashCode(oldItem) == System.identityHashCode(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull ListArticle oldItem, @NonNull ListArticle newItem) {
                // Consulted only for pairs that matched above, and it relies on
                // ListArticle.equals.
                return oldItem.equals(newItem);
            }
        });
        this.activity = activity;
        this.source = source;
    }

    @Override
    public int getItemViewType(int position) {
        ListArticle listArticle = getItem(position);
        // The article type also serves as the view type that onCreateViewHolder switches on.
        return listArticle.getType();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseFullScreenViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @NonNull
    @Override
    public BaseFullScreenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type -4 gets an ad holder, and every other type, including any unknown one, falls back
        // to a video holder.
        switch (viewType) {
            // ad item
            case -4:
                return new FullScreenAdViewHolder(activity, source,
                        FullScreenAdBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            default:
                return new FullScreenVideoHolder(activity, source,
                        HolderFullScreenVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }


    @Override
    public void onBindViewHolder(@NonNull BaseFullScreenViewHolder holder, int position) {
        holder.setArticle(getItem(position));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseFullScreenViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView calls this overload on each bind, so it does not reach the two-argument
        // version above; empty payloads mean a full bind.
        holder.bindWithPayloads(getItem(position), payloads);
    }

    @Override
    public void onViewRecycled(@NonNull BaseFullScreenViewHolder holder) {
        super.onViewRecycled(holder);
        // Lets the holder release its views; for example, the ad holder frees its native ad view
        // here.
        holder.onRecycle();
    }


}

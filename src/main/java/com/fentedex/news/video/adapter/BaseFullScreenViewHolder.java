/*
 * Provides the shared base for full-screen list holders: it keeps the hosting activity, the source
 * string and the bound article, and gives subclasses hooks for binding and recycling.
 */
package com.fentedex.news.video.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.data.ListArticle;

import java.util.List;

public class BaseFullScreenViewHolder<T> extends RecyclerView.ViewHolder {
    public final AppCompatActivity activity;
    public final String source;
    public ListArticle article;

    public BaseFullScreenViewHolder(@NonNull ViewGroup parent,
                                    AppCompatActivity activity, String source) {
        super(parent);
        this.activity = activity;
        this.source = source;
    }


    /**
     * Both bind paths end here, and subclasses override it to start their own work after calling
     * super.
     */
    public void setArticle(ListArticle article) {
        this.article = article;
    }

    /**
     * Payloads are ignored here, so a partial bind acts like a full bind unless a subclass
     * overrides this.
     */
    public void bindWithPayloads(ListArticle listArticle, List<Object> payloads){
        setArticle(listArticle);
    }

    public void onRecycle() {

    }
}

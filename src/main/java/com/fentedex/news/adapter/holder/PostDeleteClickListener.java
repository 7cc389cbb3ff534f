/*
 * Turns a click on a post's delete control into a PostEvent with status 4 that carries this
 * holder's post. The event is then posted to the shared RxEventBus for its subscribers to handle.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

import app.event.PostEvent;

import com.fentedex.common.utils.RxEventBus;

public final class PostDeleteClickListener implements View.OnClickListener {
    public final PostStatusViewHolder holder;

    @Override
    public final void onClick(View view) {
        PostEvent e = new PostEvent();
        e.status = 4;
        e.post = holder.data.post;
        RxEventBus.InstanceHolder.INSTANCE.post(e);
    }

    public PostDeleteClickListener(PostStatusViewHolder holder) {
        this.holder = holder;
    }
}

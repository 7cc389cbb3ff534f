/*
 * Runs the headline carousel's auto-scroll from the view's visibility. Becoming visible schedules
 * a message for the next index five seconds later and binds the current headline. Any other
 * visibility cancels the rotation animator and every pending handler message. All the state
 * involved, namely autoScrollStarted, currentIndex, handler and rotateAnimator, lives on the
 * shared HeadlineSmallPicHolder.
 */
package com.fentedex.news.adapter.holder;

import android.os.Message;
import android.view.View;

import com.fentedex.news.data.HeadlineBean;
import com.fentedex.news.widget.base.exposure.view.ExConstraintLayout;
import com.fentedex.common.utils.CollectionUtils;

public final class HeadlineExposureListener implements ExConstraintLayout.OnVisibilityChangeListener {
    private final HeadlineSmallPicHolder holder;
    private final HeadlineBean headline;

    public HeadlineExposureListener(HeadlineSmallPicHolder holder, HeadlineBean headline) {
        this.holder = holder;
        this.headline = headline;
    }

    public void onVisibilityChanged(int visibility) {

        if (visibility == View.VISIBLE) {
            // The autoScrollStarted guard keeps repeated visible events from queuing extra messages.
            if (!holder.autoScrollStarted) {
                //自动滚动
                if (holder.handler != null) {
                    Message m = Message.obtain();
                    // The message's "what" carries the next index; for example, currentIndex 2
                    // sends what 3 after 5000 ms.
                    m.what = holder.currentIndex + 1;
                    holder.handler.sendMessageDelayed(m, 5 * 1000);
                    // The flag is set only when a handler exists. Without a handler, every visible
                    // event rebinds the current headline.
                    holder.autoScrollStarted = true;
                }

                if (!CollectionUtils.isEmpty(headline.headlines)) {
                    // An index at or past the end wraps to 0; for example, index 3 on a list of 3
                    // binds the first headline.
                    if (holder.currentIndex >= headline.headlines.size()) {
                        holder.currentIndex = 0;
                    }

                    holder.bindArticle(headline.headlines.get(holder.currentIndex));
                }

            }
        } else {
            if (holder.rotateAnimator != null) {
                holder.rotateAnimator.cancel();
                holder.rotateAnimator.removeAllUpdateListeners();
            }

            if (holder.handler != null) {
                // Passing null removes every pending callback and message, including the queued
                // scroll step.
                holder.handler.removeCallbacksAndMessages(null);
            }

            // Clearing the flag lets the next visible event schedule scrolling again.
            holder.autoScrollStarted = false;
        }
    }
}

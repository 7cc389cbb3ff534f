/*
 * Applies each animated angle to the headline container and, once past half of the flip, binds the
 * given article into the holder.
 */
package com.fentedex.news.adapter.holder;

import android.animation.ValueAnimator;

import com.fentedex.news.data.ListArticle;

final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final HeadlineSmallPicHolder holder;

    private final ListArticle article;

    /**
     * Keeps the bind to one per animation, since updates keep arriving after the halfway point.
     */
    private boolean rotated;

    RotationUpdateListener(HeadlineSmallPicHolder holder, ListArticle article) {
        this.holder = holder;
        this.article = article;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        holder.rotateContainer.setRotationX(value);
        if (animator.getAnimatedFraction() > 0.5F) {
            // > 0.5时展示下一轮
            if (article.imgUrls != null && article.imgUrls.size() > 0 && !rotated) {
                holder.bindArticle(article);
                rotated = true;
            }
        }
    }
}

/*
 * Plays a like burst at a touch point. A 300x300 icon is added to the container, then scaled,
 * faded, tilted and floated upward by one AnimatorSet, and removed when the set ends.
 * createPropertyAnimator builds each linear step, and createAlphaAnimator is its shortcut for
 * alpha.
 */
package app.like.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.galviza.news.more.ke.R;

import java.util.Random;

public final class LikeAnimationHelper {

    public static long lastAnimTime;

    /**
     * @param event      点击事件
     * @param background 动画所在容器
     */
    public static void showLikeAnimation(MotionEvent event, ViewGroup background) {
        // 1、设置点赞图标
        Context context = background.getContext();
        ImageView imageView = new ImageView(context);
        // 设置初始大小及位置
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(300, 300);
        // Top and left are tied to the parent, so the margins below set the icon's position.
        layoutParams.topToTop = ConstraintSet.PARENT_ID;
        layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
        // The margins centre the 300-pixel icon horizontally on the touch and lift it 360 above
        // it; a tap at (500, 800) gives leftMargin 350 and topMargin 440.
        layoutParams.leftMargin = (int) event.getX() - 150;
        layoutParams.topMargin = (int) event.getY() - 360;
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.lannetro_like));
        imageView.setLayoutParams(layoutParams);
        background.addView(imageView);
        // 随机角度
        int randomAngle = new Random().nextInt(60) - 30;
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", randomAngle);
        // Zero duration makes the tilt snap into place as the set starts.
        rotationAnimator.setDuration(0);
        rotationAnimator.setStartDelay(0);
        rotationAnimator.setInterpolator(new IdentityInterpolator());
        // 2、设置动画
        AnimatorSet animatorSet = new AnimatorSet();
        // All steps start together and differ only by delay. From 0 to 100 ms the icon pops from
        // 2x to 0.8x and fades in; from 150 to 210 ms it settles back to 1x. From 400 ms it rises
        // 1200 pixels over 800 ms, fades out over 300 ms and grows to 3x over 700 ms.
        animatorSet
                // 点赞图标放大缩小
                .play(createPropertyAnimator(imageView, "scaleX", 2, 0.8f, 100, 0))
                .with(createPropertyAnimator(imageView, "scaleY", 2, 0.8f, 100, 0))
                // 图标出现时，旋转一个随机方向
                .with(rotationAnimator)
                .with(createAlphaAnimator(imageView, 0, 1, 100, 0))
                .with(createPropertyAnimator(imageView, "scaleX", 0.8f, 1, 60, 150))
                .with(createPropertyAnimator(imageView, "scaleY", 0.8f, 1, 60, 150))
                .with(createPropertyAnimator(imageView, "translationY", 0, -1200, 800, 400))
                .with(createAlphaAnimator(imageView, 1, 0, 300, 400))
                .with(createPropertyAnimator(imageView, "scaleX", 1, 3, 700, 400))
                .with(createPropertyAnimator(imageView, "scaleY", 1, 3, 700, 400));

        animatorSet.start();

        // 3、结束后移除
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                background.removeView(imageView);
            }
        });
    }

    /**
     * 创建线性属性动画
     */
    public static ObjectAnimator createPropertyAnimator(ImageView img, String property, float start, float end, long duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(img, property, start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }


    public static ObjectAnimator createAlphaAnimator(ImageView img, float start, float end, long duration, long delay) {
        return createPropertyAnimator(img, "alpha", start, end, duration, delay);
    }
}

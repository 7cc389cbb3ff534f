/*
 * Builds the countdown view for a loaded splash ad and pins it near the top end corner of the ad's
 * container. The count starts from the ad's splash count time, and countdown events go to a
 * SplashCountDownListener made for the same ad.
 */
package com.cloud.hisavana.sdk.splash;

import adres.AdDimens;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cloud.hisavana.sdk.common.widget.CountTimeView;

class ShowCountTimeTask implements Runnable {
    final SplashAd splashAd;

    public ShowCountTimeTask(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    /**
     * Needs splashAd.adBean set first, because the start time is read from it, and a
     * RelativeLayout container, because the layout rules below are RelativeLayout rules.
     */
    @Override
    public void run() {
        Context context = splashAd.context;
        splashAd.countTimeView = new CountTimeView(context);
        splashAd.countTimeView.setStartTime(splashAd.adBean.getSplashCountTime());
        splashAd.countTimeView.setCountDownTimerListener(new SplashCountDownListener(splashAd));
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // In a left-to-right layout the ad_mark_margin_start dimension becomes the end margin; in
        // any other direction the same dimension becomes the start margin.
        if (splashAd.countTimeView.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
            layoutParams.setMarginEnd(context.getResources()
                    .getDimensionPixelOffset(AdDimens.ad_mark_margin_start));
        } else {
            layoutParams.setMarginStart(context.getResources()
                    .getDimensionPixelOffset(AdDimens.ad_mark_margin_start));
        }
        layoutParams.topMargin = context.getResources()
                .getDimensionPixelOffset(AdDimens.ad_mark_margin_top);
        // Width uses getDimensionPixelSize, which rounds and keeps a nonzero size at least one
        // pixel, while height uses getDimensionPixelOffset, which truncates.
        int width = context.getResources()
                .getDimensionPixelSize(AdDimens.ad_skip_view_width);
        int height = context.getResources()
                .getDimensionPixelOffset(AdDimens.ad_skip_view_height);
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        splashAd.container.addView(splashAd.countTimeView, layoutParams);
    }
}

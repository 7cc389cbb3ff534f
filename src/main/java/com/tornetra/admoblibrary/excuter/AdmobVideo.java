/*
 * Loads and shows an AdMob rewarded ad for the shared video base class. initVideo builds the load
 * callback, which onVideoStartLoad needs before it requests an ad. A loaded ad is stored, making
 * isLoaded true, while a failure clears it and passes on the SDK's code and message. onVideoShow
 * attaches a full-screen callback that maps clicks, impressions, closes and show failures onto the
 * base class events, then shows the ad on the held Activity with a reward listener that calls
 * onReward. Closing the ad or failing to show it drops the ad, so each loaded ad can be shown
 * once.
 */
package com.tornetra.admoblibrary.excuter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.tornetra.admoblibrary.util.PlatformUtil;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;

/**
 * AdMob Reward Ad Load Wrapper
 */
public class AdmobVideo extends BaseVideo {

    public RewardedAd rewardedAd;
    public RewardedAdLoadCallback loadCallback;


    public AdmobVideo(Context context, Network network) {
        super(context, network);
        Logger2.getInstance().log(Log.DEBUG, "video", "AdmobVideo --> placemen id:=" + (network != null ?  network.codeSeatId : ""));
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        // Clearing the ad makes isLoaded false; clearing the callback makes onVideoStartLoad send
        // no request until initVideo runs again.
        if (rewardedAd != null) {
            rewardedAd = null;
            Logger2.getInstance().log(Log.DEBUG, "video", "AdmobVideo --> destroy");
        }

        if (loadCallback != null) {
            loadCallback = null;
        }
    }


    @Override
    public final void initVideo() {
        // Without a held context no callback is built, so the following start load sends no
        // request.
        if (mContext != null && mContext.get() != null) {
            loadCallback = new RewardedAdLoadCallback() {
                @Override
                public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    AdmobVideo.this.rewardedAd = rewardedAd;
                    Logger2.getInstance().log(Log.DEBUG, "video",
                            "AdmobVideo --> Video Ad was loaded.");
                    adLoaded();
                }

                @Override
                public final void onAdFailedToLoad(@NonNull LoadAdError error) {
                    // Refers to the outer field, since the callback has no field of that name, so
                    // a failed load also drops any ad held before.
                    rewardedAd = null;
                    Logger2.getInstance().log(Log.WARN, "video", "AdmobVideo --> ad load failed, error :" + error.toString());
                    TAdErrorCode errorCode = new TAdErrorCode(error.getCode(), error.getMessage());
                    adFailedToLoad(errorCode);
                }
            };
        }
    }

    @Override
    public final void onVideoStartLoad() {
        if (loadCallback != null && mContext != null && mContext.get() != null) {
            // An exception from the load call becomes a failure with code 1 and the exception
            // message, so callers still get a failed-load event.
            try {
                RewardedAd.load(mContext.get().getApplicationContext(), mNetwork.codeSeatId,
                        PlatformUtil.getAdRequest(), loadCallback);
            } catch (Exception e) {
                TAdErrorCode errorCode = new TAdErrorCode(1, e.getMessage());
                adFailedToLoad(errorCode);
                e.printStackTrace();
                Logger2.getInstance().errorMaskedWithTag("video", "AdmobVideo --> RewardedAd.load exception " + Log.getStackTraceString(e));

            }
        }

        if (mNetwork != null) {
            Logger2.getInstance().log(Log.DEBUG, "video", "AdmobVideo --> admob AdmobVideo load mPlacementId:" + mNetwork.codeSeatId);
        }
    }

    @Override
    public final void onVideoShow() {
        if (null == mContext || null == mContext.get()) {
            Logger2.getInstance().log(Log.WARN, "video", "AdmobVideo --> onVideoShow null == mContext.get() || null == mContext");
            return;
        }
        if (rewardedAd != null) {
            try {
                Logger2.getInstance().log(Log.DEBUG, "video", "AdmobVideo --> onVideoShow.");

                // The callback is set before show so that no show events are missed.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public final void onAdClicked() {
                        super.onAdClicked();
                        adClicked();
                    }

                    @Override
                    public final void onAdDismissedFullScreenContent() {
                        // Clearing the ad on close makes isLoaded false, so the same ad is not
                        // shown twice and a new load is needed.
                        if (rewardedAd != null) {
                            rewardedAd = null;
                        }

                        Logger2.getInstance().log(Log.DEBUG, "video", "AdmobVideo --> video is adClosed");
                        adClosed();
                    }

                    @Override
                    public final void onAdFailedToShowFullScreenContent(AdError error) {
                        Logger2.getInstance().log(Log.WARN, "video", "AdmobVideo --> Ad failed to show.");
                        if (rewardedAd != null) {
                            rewardedAd = null;
                        }

                        // A null error clears the ad but reports no show error.
                        if (null != error) {
                            TAdErrorCode errorCode = new TAdErrorCode(error.getCode(), error.getMessage());
                            onAdShowError(errorCode);
                        }
                    }

                    @Override
                    public final void onAdShowedFullScreenContent() {
                        Logger2.getInstance().log(Log.DEBUG, "video", "AdmobVideo --> Ad was shown.");
                        adImpression();
                    }
                });
                Activity mActivity;
                // Only an Activity context can show the ad; any other context leaves without
                // showing or reporting anything, and the ad stays held.
                if (mContext.get() instanceof Activity) {
                    mActivity = (Activity) mContext.get();
                    Logger2.getInstance().log(Log.DEBUG, "video", " activity is finish =" + mActivity.isFinishing());
                    rewardedAd.show(mActivity, new OnUserEarnedRewardListener() {
                        @Override
                        public final void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // A null reward item gives no onReward; the amount and type are read,
                            // but onReward takes no arguments.
                            if (rewardItem == null) {
                                return;
                            }
                            Logger2.getInstance().log(Log.DEBUG, "video", "AdmobVideo --> The user earned the reward.");
                            int rewardAmount = rewardItem.getAmount();
                            String rewardType = rewardItem.getType();

                            onReward();
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A show-time exception is reported through adFailedToLoad with code 1, the same
                // path a load-time exception takes.
                TAdErrorCode errorCode = new TAdErrorCode(1, e.getMessage());
                adFailedToLoad(errorCode);
                Logger2.getInstance().errorMaskedWithTag("video", "AdmobVideo --> onVideoShow 展示异常" + Log.getStackTraceString(e));
            }
        } else {
            // With no ad held, the call only logs a warning and reports nothing to the base class.
            Logger2.getInstance().log(Log.WARN, "video", "AdmobVideo --> The rewarded ad wasn't ready yet.");
        }
    }

    @Override
    public boolean isLoaded() {
        return rewardedAd != null;
    }

}

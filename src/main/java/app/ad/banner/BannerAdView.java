/*
 * Requests banner ads through a tracker and fetches the image for the first returned ad. It also
 * supplies the touch, click and impression listeners that the renderer attaches to the layout.
 * load starts the tracker request and clears the container. onAdsLoaded stops measuring the
 * previous ad, stores the new one and hands the image fetches to the cache, with callbacks that
 * reach back through the holder. BannerTouchListener writes the touch coordinates into shared
 * fields that BannerClickListener later reads, so they stay -1 until the first touch down and up.
 */
package app.ad.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cloud.hisavana.sdk.common.tracking.DownUpPointBean;
import com.cloud.hisavana.sdk.common.tracking.TrackingUrlBean;
import com.cloud.hisavana.sdk.common.tranmeasure.ImpressionListener;
import com.cloud.hisavana.sdk.common.tranmeasure.MeasureManager;
import com.cloud.hisavana.sdk.common.util.ImageCacheUtils;
import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import ads.loader.AdLoader;
import ad.splash.SplashLoaderTypeTwo;
import adx.loader.Synthesis;

import java.util.List;

/**
 * banner 广告的view,进行相关的绑定，并发送请求回调
 */
public final class BannerAdView extends AdLoader {

    /**
     * Back-reference object handed to the image callbacks. Its adBean is copied from this view's
     * adBean in onAdsLoaded.
     */
    public final BannerHolder holder;
    /**
     * 广告容器.
     */
    public final ViewGroup container;
    /**
     * 广告数据源 .
     */
    public AdsDTO adBean = null;

    /**
     * 广告视图.
     */
    public ImageView bannerImage;

    /**
     * 广告数根布局视图.
     */
    public View bannerLayout = null;

    /**
     * 触摸事件按下x坐标.
     */
    public float downX = -1;

    /**
     * 触摸事件按下y坐标.
     */
    public float downY = -1;

    /**
     * 触摸事件抬起x坐标.
     */
    public float upX = -1;

    /**
     * 触摸事件抬起y坐标.
     */
    public float upY = -1;

    /**
     * 上次点击时间.
     */
    public long lastClickTime;

    /**
     * Performs the ad request, click handling and teardown for this placement.
     */
    public final SplashLoaderTypeTwo tracker;

    public BannerAdView(Context context, ViewGroup container, String placeId) {
        super(placeId);
        this.container = container;
        context.getApplicationContext();
        tracker = new SplashLoaderTypeTwo(placeId);
        // This copies the callback reference as it stands now. A callback assigned to this loader
        // later is not seen by the tracker.
        tracker.adListener = callback;
        holder = new BannerHolder(this);
    }

    @Override
    public void load() {
        // The request starts first, then any previously rendered banner is removed from the
        // container.
        tracker.loadAd(count,sourceTag);
        if (container != null) {
            container.removeAllViews();
        }
    }

    @Override
    public int getSeatType() {
        return 2;
    }

    @Override
    public void onAdsLoaded(List<AdsDTO> ads) {
        // Measurement of the old ad has to stop before the field is overwritten, because
        // afterwards the old reference is gone.
        if (null != this.adBean) {
            //停止上一条广告的曝光监测
            MeasureManager.getInstance().remove(adBean);
        }
        // Only the first ad is used, so the list must hold at least one element.
        this.adBean = ads.get(0);
        if (null == adBean) {
            Logger2.getInstance().log(3, "ssp", "mAdBean is null,terminate flow");
            return;
        }
        // holder.view is this object, so this copies the new ad into the holder for the callbacks
        // to use.
        holder.adBean = holder.view.adBean;
        if (null != holder.adBean) {

            //获取广告图片url
            int renderType;
            String imgUrl = holder.adBean.getAdImgUrl();
            // Native styles B20301, B20302 and B20303 that have a native object fetch the logo URL
            // with render type 1. Every other case keeps getAdImgUrl with type 2. Example: B20302
            // with a native object fetches its logo with type 1, and B20304 fetches its ad image
            // with type 2.
            if (TextUtils.equals(holder.adBean.getMaterialStyle(), "B20301")
                    || TextUtils.equals(holder.adBean.getMaterialStyle(), "B20302")
                    || TextUtils.equals(holder.adBean.getMaterialStyle(), "B20303")) {
                if (holder.adBean.getNativeObject() != null) {
                    imgUrl = holder.adBean.getNativeObject().getLogoUrl();
                    renderType = 1;
                } else {
                    renderType = 2;
                }
            } else {
                renderType = 2;
            }

            //请求广告图片并渲染布局
            if (!TextUtils.isEmpty(imgUrl)) {
                Logger2.getInstance().log(3, "ssp","imageview impression");
                // The main image's result reaches the loader callback through AdCallbackAdapter.
                ImageCacheUtils.fetchDrawable( imgUrl, holder.adBean, renderType,new AdCallbackAdapter(holder));

                //AdChoices 图标
                if (!TextUtils.isEmpty(holder.adBean.getAdChoiceImageUrl())) {
                    Logger2.getInstance().log(3, "ssp","textView impression");
                    // The AdChoices icon is fetched only when a main image URL exists. Its outcome
                    // sets the bean's AC-ready flag.
                    ImageCacheUtils.fetchDrawable( holder.adBean.getAdChoiceImageUrl(), holder.adBean, 2, new AdChoicesCallback(holder)  );
                } else {
                    Logger2.getInstance().log(3, "ssp","Not found adChoiceImageUrl");
                }

            } else {
                Logger2.getInstance().log(3, "ssp","Not found the render type");
            }
        }
        Logger2.getInstance().log(3, "ssp",
                "start load ad");
    }

    /**
     * 广告曝光的监听类。
     */
    public final ImpressionListener impressionListener = new ImpressionListener() {
        @Override
        public void onImpression(Object obj) {
            // Inside the anonymous class, super refers to ImpressionListener, so its own
            // reportImpression runs. obj must be an AdsDTO or the cast throws.
            super.reportImpression((AdsDTO) obj);
            Logger2.getInstance().log(3, "ssp", "view has impression,start report track---------------------------------");
            if (null != callback) {
                callback.onAdShow();
            }
        }

    };

    /**
     * 广告触摸监听类。
     */
    public final class BannerTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only down and up are recorded, and each overwrites the previous gesture's values.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    upX = motionEvent.getX();
                    upY = motionEvent.getY();
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the view still produces the click
            // that BannerClickListener handles.
            return false;
        }
    }

    /**
     * the class of listener banner click.
     */
    public final class BannerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            //2 秒内的重复点击不处理
            try {
                if (null == adBean) {
                    return;
                }
                long currentClickTime = System.currentTimeMillis();
                // Clicks within 2000 ms of the last handled click are dropped. lastClickTime
                // changes only on handled clicks and starts at 0, so the first click passes.
                // Example: handled at 10000, a click at 11500 gives 1500 and is ignored, and one
                // at 12001 gives 2001 and is handled.
                if (currentClickTime - lastClickTime > 2000) {
                    // The tracker and the loader callback each get their own DownUpPointBean from
                    // the same coordinates, passing measured height before width.
                    tracker.handleClick(view.getContext(), adBean,new DownUpPointBean(downX, downY, upX, upY, view.getMeasuredHeight(), view.getMeasuredWidth()));
                    if (null != callback) {
                        callback.onAdClicked(new DownUpPointBean(downX, downY, upX, upY, view.getMeasuredHeight(), view.getMeasuredWidth()));
                    }
                    lastClickTime = currentClickTime;
                }
            } catch (Throwable t) {
                // Any failure in click handling is logged and swallowed, so it never leaves the
                // click dispatch.
                Logger2.getInstance().errorMasked(Log.getStackTraceString(t));
                t.printStackTrace();
            }
        }
    }

    /**
     * the class of listener ad choices.
     */
    public final class AdChoicesClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (null == adBean) {
                return;
            }
            // Opens the ad's AdChoices click URL as a landing page. The other fields of the
            // tracking bean are empty strings and -1.
            Synthesis.openLandingPage(view.getContext(), true, false, null,
                    new TrackingUrlBean( adBean.getAdChoiceClickUrl(), "", "", -1));
        }
    }

    /**
     * Private bridge to the base loader's cancel. BannerRecycleTask reaches it through the static
     * callSuperClose.
     */
    private void superCancel() {
        super.cancel();
    }

    public static void callSuperClose (BannerAdView view) {
        view.superCancel();
    }
}

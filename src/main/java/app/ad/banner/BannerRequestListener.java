/*
 * Builds and shows the banner once its image arrives. It inflates a layout chosen by the ad's
 * material style and registers that layout for impression measurement. It then fills in the texts
 * for the native styles, applies the image to the banner and icon views, and loads the AdChoices
 * icon. Touch and click listeners are attached along the way, and the layout is added to the
 * container last. Request failures only log. The banner view is reached through the holder, so its
 * adBean and container must be set before a success arrives.
 */
package app.ad.banner;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.http.listener.DrawableResponseListener;
import com.cloud.hisavana.sdk.common.tranmeasure.MeasureManager;
import com.cloud.hisavana.sdk.common.tranmeasure.MeasureSession;
import com.cloud.hisavana.sdk.common.util.ImageCacheUtils;
import com.cloud.hisavana.sdk.common.util.Logger2;

import app.ad.res.R;
import app.ads3.AdImageHolder;
import app.ads.util.PushSettings;

public final class BannerRequestListener extends DrawableResponseListener {
    public final BannerHolder holder;

    public BannerRequestListener(BannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRequestError(TaErrorCode taErrorCode) {
        Logger2.getInstance().log(3, "ssp", "bind drawable to imageView failed, code: " + taErrorCode.getErrorCode() + ",message:"
                            + taErrorCode.getErrorMessage());
    }

    @Override
    public void onRequestSuccess(int posId, byte[] data, AdImageHolder adImageHolder) {
        Logger2.getInstance().log(3, "ssp", "bind drawable to imageView success");

        BannerAdView bannerAdView = holder.view;
        // Nothing is rendered without an ad and a container.
        if (null == bannerAdView.adBean) {
            return;
        }
        if (null == bannerAdView.container) {
            return;
        }
        // Old children are cleared so that only one banner layout occupies the container. The cast
        // on the next step requires the container to be a RelativeLayout.
        bannerAdView.container.removeAllViews();
        ((RelativeLayout) bannerAdView.container).setGravity(Gravity.CENTER);
        //渲染
        if (null != bannerAdView.adBean.getNativeObject() && null != bannerAdView.adBean.getMaterialStyle()) {
            // Both a native object and a material style are required, otherwise only the else
            // branch's log runs.
            Logger2.getInstance().log(3, "ssp", "*----> TranBanner --> MaterialStyle ="
                                + bannerAdView.adBean.getMaterialStyle());
            // Each known style picks its layout. An unknown style logs and returns before anything
            // is registered or added.
            switch (bannerAdView.adBean.getMaterialStyle()) {
                case "B3201":
                    bannerAdView.bannerLayout = LayoutInflater.from(bannerAdView.container.getContext())
                                    .inflate(R.layout.banner_style_3201_layout, bannerAdView.container, false);
                    break;
                case "B20301":
                case "B20302":
                case "B20303":
                    // The three native styles share one layout and get touch and click listeners
                    // on its root, so taps anywhere on it count.
                    bannerAdView.bannerLayout = LayoutInflater.from(bannerAdView.container.getContext())
                                    .inflate(R.layout.banner_style_20301_20302_20303_layout, bannerAdView.container, false);
                    /*设置触屏监听*/
                    bannerAdView.bannerLayout.findViewById(R.id.clRoot).setOnTouchListener(bannerAdView.new BannerTouchListener());
                    bannerAdView.bannerLayout.findViewById(R.id.clRoot).setOnClickListener(bannerAdView.new BannerClickListener());
                    break;

                case "B20304":
                    bannerAdView.bannerLayout = LayoutInflater.from(bannerAdView.container.getContext())
                                    .inflate(R.layout.banner_style_20304_layout, bannerAdView.container, false);
                    break;
                default:
                    Logger2.getInstance().log(3, "ssp",
                                              "TranBanner --> 没有匹配到 materialStyle --> 配置错误 materialStyle="
                                                        + bannerAdView.adBean.getMaterialStyle());
                    return;
            }
            //曝光上报代码
            MeasureSession measureSession = MeasureManager.getInstance().get(bannerAdView.adBean);
            // Validity is stored on the session before the view is registered. Registration
            // attaches impressionListener, which reports the impression and calls onAdShow.
            measureSession.adValid = PushSettings.isAdValid(bannerAdView.adBean);
            //添加监听回调
            measureSession.registerView(bannerAdView.bannerLayout, bannerAdView.impressionListener);

            // Texts are set only for the three native styles. B3201 and B20304 fall through with
            // no text. B20303 swaps fields, putting the title in tvDescription and the description
            // in tvName.
            switch (bannerAdView.adBean.getMaterialStyle()) {
                case "B20301":
                    //文字1～标题
                    TextView tvName = bannerAdView.bannerLayout.findViewById(R.id.tvName);
                    tvName.setText(bannerAdView.adBean.getNativeObject().getTitleTxt());
                    //文字2～描述
                    TextView tvDescription = bannerAdView.bannerLayout.findViewById(R.id.tvDescription);
                    tvDescription.setText(bannerAdView.adBean.getNativeObject().getDescriptionTxt());
                    //按钮文字
                    TextView tvBtn = bannerAdView.bannerLayout.findViewById(R.id.tvBtn);
                    tvBtn.setText(bannerAdView.adBean.getNativeObject().getButtonTxt(bannerAdView.adBean.getInstallApk()));
                    break;
                case "B20302":
                    //标题
                    TextView _tvName = bannerAdView.bannerLayout.findViewById(R.id.tvName);
                    _tvName.setText(bannerAdView.adBean.getNativeObject().getTitleTxt());
                    //按钮文字
                    TextView _tvBtn = bannerAdView.bannerLayout.findViewById(R.id.tvBtn);
                    // B20302 has no description, so its description view is hidden instead of
                    // filled.
                    _tvBtn.setText(bannerAdView.adBean.getNativeObject().getButtonTxt(bannerAdView.adBean.getInstallApk()));
                    //描述
                    bannerAdView.bannerLayout.findViewById(R.id.tvDescription).setVisibility(View.GONE);
                    break;
                case "B20303":
                    //大标题
                    TextView tvDescription20303 = bannerAdView.bannerLayout.findViewById(R.id.tvDescription);
                    tvDescription20303.setText(bannerAdView.adBean.getNativeObject().getTitleTxt());
                    //标题
                    TextView tvName20303 = bannerAdView.bannerLayout.findViewById(R.id.tvName);
                    tvName20303.setText(bannerAdView.adBean.getNativeObject().getDescriptionTxt());
                    //按钮文字
                    TextView tvBtn20303 = bannerAdView.bannerLayout.findViewById(R.id.tvBtn);
                    tvBtn20303.setText(bannerAdView.adBean.getNativeObject().getButtonTxt(bannerAdView.adBean.getInstallApk()));
                    break;
            }
            // Whatever the style, tvName is drawn in fake bold when the layout has it.
            final TextView tvText1 = bannerAdView.bannerLayout.findViewById(R.id.tvName);
            if (tvText1 != null && tvText1.getPaint() != null) {
                tvText1.getPaint().setFakeBoldText(true);
            }

            //banner
            bannerAdView.bannerImage = bannerAdView.bannerLayout.findViewById(R.id.ivBanner);
            // The same image holder is applied to ivBanner and ivIcon, whichever the layout
            // contains. Only the banner image also gets touch and click listeners.
            if (null != bannerAdView.bannerImage) {
                //大图
                adImageHolder.applyTo(bannerAdView.bannerImage);
                bannerAdView.bannerImage.setOnTouchListener(bannerAdView.new BannerTouchListener());
                bannerAdView.bannerImage.setOnClickListener(bannerAdView.new BannerClickListener());
            }

            //logo
            ImageView ivIcon = bannerAdView.bannerLayout.findViewById(R.id.ivIcon);
            if (ivIcon != null) {
                adImageHolder.applyTo(ivIcon);
            }

            ImageView ivAdChoices = bannerAdView.bannerLayout.findViewById(R.id.ivAdChoices);
            if(ivAdChoices!=null) {
                // The AdChoices icon loads straight into its view with render type 3.
                ImageCacheUtils.fetchIntoView(bannerAdView.adBean.getAdChoiceImageUrl(), ivAdChoices, bannerAdView.adBean, 3);
            }
            ivAdChoices.setOnClickListener(bannerAdView.new AdChoicesClickListener());
            // The layout is added at full width and wrapped height.
            bannerAdView.container.addView(bannerAdView.bannerLayout,
                              ViewGroup.LayoutParams.MATCH_PARENT,
                              ViewGroup.LayoutParams.WRAP_CONTENT);
            // Alpha 0 makes the container's background invisible without removing it.
            if (bannerAdView.container.getBackground() != null) {
                bannerAdView.container.getBackground().setAlpha(0);
            }
            bannerAdView.container.setVisibility(View.VISIBLE);
            Logger2.getInstance().log(3, "ssp", "ad banner show...");
        } else {
            // This path covers ads missing a native object or a material style, which are never
            // rendered.
            Logger2.getInstance().log(3, "ssp",
                                      "TranBanner --> null == mAdBean.nativeBean || null == mAdBean.materialStyle");
        }
    }
}

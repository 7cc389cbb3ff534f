/*
 * Base for ad loaders: it sends one ad-server request per load and turns a clicked ad into an
 * opened deep link, app or landing page. loadAd fills an AdxImpBean from placementId, adType and
 * adCount, and gives the new request a response handler and a URL provider that both receive this
 * loader. It then keeps the request in the request field and sends it; results reach the view
 * layer through adListener. Before building a new request, a later loadAd detaches the pending
 * request's listener and drops it, and destroy does the same and also clears adListener.
 * createAdChoicesView and handleClick each act on a single AdsDTO taken from the response.
 */
package adx.loader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.context.AppContextHolder;
import app.ads.AdSdkConfig;
import listener.AdEventListener;
import app.util2.AppRuntime;

import com.cloud.hisavana.sdk.api.view.AAdChoicesView;
import com.cloud.hisavana.sdk.common.athena.AthenaTracker;
import com.cloud.hisavana.sdk.common.http.AdServerRequest;
import com.cloud.hisavana.sdk.common.tracking.DeepLink;
import com.cloud.hisavana.sdk.common.tracking.DownUpPointBean;
import com.cloud.hisavana.sdk.common.tracking.RequestIdUtil;
import com.cloud.hisavana.sdk.common.tracking.TrackingManager;
import com.cloud.hisavana.sdk.common.util.ImageDownloadHelper;
import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.net.URLDecoder;
import java.util.List;

/**
 * 所有类型广告view/普通请求的基类
 */
public abstract class AdxAdLoader {

    //请求结果与关联view之间的监听器，在view层面实现接口回调ad instance
    public AdEventListener adListener = null;
    //请求的seatbean
    public AdxImpBean requestBean;
    //请求响应的广告实体列表
    public List<AdsDTO> ads = null;
    public String placementId;
    /**
     * Fixed at construction and sent as adt in every request bean, so one loader instance serves a
     * single ad type.
     */
    public final int adType;
    //请求request
    public AdServerRequest request;
    //每次请求的广告数目默认1条
    public int adCount;

    public AdxAdLoader(String pmId, int adType) {
        placementId = pmId;
        this.adType = adType;
        // Default of one ad per request; a different value must be set before loadAd, because it
        // is copied into the bean there.
        adCount = 1;
    }

    /**
     * Always returns true once the request has been sent, so failures show up only later through
     * the response handler. requestType and requestId are copied unchanged into the bean.
     */
    public boolean loadAd(int requestType, String requestId) {
        Logger2.getInstance().log(5, "ssp_load", "*----> start load ad...  当前环境 url = https://api.adserver.example");
        // The old request's listener is cleared before the reference is dropped, so the earlier
        // request no longer holds a handler that points back at this loader.
        if (request != null) {
            Logger2.getInstance().log(3, "ssp_load", "Called AdxBannerView more than once. Auto reset request.");
            if (null != request.listener) {
                request.listener = null;
            }
            request = null;
        }

        requestBean = new AdxImpBean();
        requestBean.adt = adType;
        requestBean.pmid = placementId;
        requestBean.mAdCount = adCount;
        requestBean.defaultAd = false;
        requestBean.requestId = requestId;
        requestBean.requestType = requestType;
        AdServerRequest adServerRequest = new AdServerRequest();
        adServerRequest.listener = new AdResponseHandler(this);
        adServerRequest.urlProvider = new AdxRequestUrlProvider(this);
        // Debug stays off when no global SDK config has been set.
        adServerRequest.debug = AdSdkConfig.config != null ? AdSdkConfig.config.debug : false;
        adServerRequest.url = "https://api.adserver.example/ads/trafficdispatch/v1/consumer-not-login/addispatch/query/getAdData";
        adServerRequest.impBean = requestBean;
        // The request is stored before it is sent, so destroy or a later loadAd can find it and
        // detach it.
        request = adServerRequest;
        adServerRequest.request();
        return true;
    }

    /**
     * After this runs adListener is null, so an AdChoices click still opens its page but notifies
     * no one.
     */
    public final void destroy() {
        if (request != null) {
            Logger2.getInstance().log(3, "ssp_load", "Called AdxBannerView more than once. Auto reset request.");
            if (null != request.listener) {
                request.listener = null;
            }
            request = null;
        }
        adListener = null;
        Logger2.getInstance().log(3, "ssp_load", "adx ad destroy");
    }

    /**
     * Returns null unless the ad exists and its AC-ready flag is Boolean.TRUE; a null flag counts
     * as not ready. The view is sized by AppRuntime.numberToDip(12f) on both sides and shows the
     * ad's AdChoices image.
     */
    public final AAdChoicesView createAdChoicesView(Context context, final AdsDTO ad) {
        AAdChoicesView adChoicesView = null;
        if (ad != null && ad.getACReady() != null && ad.getACReady()) {
            adChoicesView = new AAdChoicesView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    AppRuntime.numberToDip(12f), AppRuntime.numberToDip(12f));
            adChoicesView.setLayoutParams(layoutParams);
            ImageDownloadHelper.loadImage(ad.getAdChoiceImageUrl(), adChoicesView, ad, 2);
            adChoicesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's application context is used rather than the one passed in.
                    // Passing true as the second argument mirrors handleClick, which passes there
                    // whether its context is the application context.
                    Context context = AppContextHolder.getContext();
                    String url = ad.getAdChoiceClickUrl();
                    Synthesis.openLandingPage(context, true, false, null,
                            new DeepLink(url, "", "", -1));

                    if (adListener != null) {
                        adListener.onAdChoicesClick();
                    }
                }
            });
        }

        return adChoicesView;
    }

    /**
     * 打开落地页
     */
    public final boolean handleClick(Context context, AdsDTO ad, DownUpPointBean downUpPointBean) {
        // Tries the store deep links first, then launching the installed package, then the http
        // click URL, and returns true as soon as one starts. The package launch is tried only when
        // the ad has no store deep links, so failed deep links fall straight through to the click
        // URL.
        if (ad == null) {
            return false;
        }
        if (context == null) {
            Logger2.getInstance().log(3, "ssp", "context is null");
            return false;
        }
        String mClickUrl;
        boolean isAppContext = false;
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. This flag
        // decides that for the launcher path and is also passed to the landing page.
        if (context == context.getApplicationContext()) {
            isAppContext = true;
        }

        // A fresh request id is made for each click and shared by the click report and the
        // DeepLink.
        String reqId = RequestIdUtil.create();
        mClickUrl = ad.getClickUrl();

        Logger2.getInstance().log(3, "ssp", "landing url is : " + mClickUrl);

        // The click is reported right after this line, before any open attempt, so it is counted
        // even when nothing opens.
        DeepLink deepLinkOpen = new DeepLink(mClickUrl, reqId, ad.getNewPrice_Click(), ad.getInstallApk());

        //点击上报
        TrackingManager.reportClick(reqId, ad.getClickTrackingUrls());
        if (ad.getStoreDeeplink() != null && ad.getStoreDeeplink().size() > 0) {
            // One Intent is reused for every link, and each pass overwrites its data, action and
            // flags.
            Intent mAppLinksIntent = new Intent();
            for (String linkUrl : ad.getStoreDeeplink()) {
                if (TextUtils.isEmpty(linkUrl)) {
                    continue;
                }

                try {
                    // Splits a number and a URL-encoded body out of the link. Example:
                    // "smsto:12345:hello%20there" splits into 3 parts, head "smsto:", number
                    // "12345" and body "hello there". The link becomes "smsto:12345" and the body
                    // goes into the sms_body extra.
                    if (!TextUtils.isEmpty(linkUrl) && linkUrl.startsWith("smsto:")) {
                        String[] split = linkUrl.split(":");
                        if (split.length > 2) {
                            String head = linkUrl.substring(0, linkUrl.indexOf(":") + 1);
                            String tail = linkUrl.substring(linkUrl.indexOf(":") + 1);
                            int point = tail.indexOf(":");
                            String mSmsNumber = tail.substring(0, point);
                            String mSmsBody = tail.substring(point + 1);
                            mSmsBody = URLDecoder.decode(mSmsBody, "UTF-8");
                            linkUrl = head + mSmsNumber;
                            mAppLinksIntent.putExtra("sms_body", mSmsBody);

                            Logger2.getInstance().log(3, "ssp", "linkUrl:" + linkUrl + ",sms_body:" + mSmsBody);
                        }
                    }
                } catch (Exception e) {
                    Logger2.getInstance().log(3, "ssp", "deeplink SMSTO process error");
                }

                // Every deep link gets NEW_TASK, whatever kind of context was passed in.
                mAppLinksIntent.setData(Uri.parse(linkUrl));
                mAppLinksIntent.setAction("android.intent.action.VIEW");
                mAppLinksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                boolean deepLinkResult = false;
                try {
                    context.startActivity(mAppLinksIntent);
                    // Records on the ad which link actually opened.
                    ad.setDeepLinkUrlFirst(linkUrl);
                    deepLinkResult = true;

                } catch (Throwable e) {
                    // Any Throwable, for example when no activity handles the link, moves the loop
                    // on to the next link.
                    deepLinkResult = false;
                    Logger2.getInstance().logError("deepLinkUrl error - " + Log.getStackTraceString(e));
                }
                if (deepLinkResult) {
                    AthenaTracker.trackDeepLinkOpen(ad);

                    //深度链接打开后上报点击
                    if (!TextUtils.isEmpty(deepLinkOpen.getUrl()) && downUpPointBean != null) {
                        // After a deep link opens, the original click URL is reported, and only
                        // when touch point data exists. needsProcess decides whether processUrl
                        // rewrites the URL with that data first.
                        Logger2.getInstance().log(3, "ssp_track",
                                "TrackingManager --> processUrl --> pointBean = " + downUpPointBean.toString());
                        String url = deepLinkOpen.getUrl();
                        if (TrackingManager.needsProcess(url)) {
                            url = TrackingManager.processUrl(downUpPointBean, deepLinkOpen, true);
                        }
                        TrackingManager.reportUrl(url);
                    } else {
                        Logger2.getInstance().log(3, "ssp_track",
                                "reportServerClick --> null == url || null == pointBean");
                    }
                    // The first link that opens ends the method, and the remaining links are not
                    // tried.
                    return true;
                }
            }
        } else if (!TextUtils.isEmpty(ad.getPackageName())) {
            String packageName = ad.getPackageName();
            // 通过启动器入口打开已安装的应用
            boolean launched = false;
            try {
                // getPackageInfo throws when the package is not installed; the catch then leaves
                // launched false and control falls through to the click URL.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    Intent launcherIntent = new Intent("android.intent.action.MAIN", null);
                    launcherIntent.addCategory("android.intent.category.LAUNCHER");
                    launcherIntent.setPackage(packageInfo.packageName);
                    List<ResolveInfo> activities = context.getPackageManager()
                            .queryIntentActivities(launcherIntent, 0);
                    if (activities != null && activities.size() != 0) {
                        // Only the first launcher activity returned is started.
                        ResolveInfo resolveInfo = activities.iterator().next();
                        if (resolveInfo != null) {
                            ActivityInfo activityInfo = resolveInfo.activityInfo;
                            String activityPackageName = activityInfo.packageName;
                            String activityName = activityInfo.name;
                            Intent startIntent = new Intent("android.intent.action.MAIN");
                            startIntent.addCategory("android.intent.category.LAUNCHER");
                            if (isAppContext) {
                                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            startIntent.setComponent(new ComponentName(activityPackageName, activityName));
                            context.startActivity(startIntent);
                            launched = true;
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.getInstance().logError("ssp", "PlatformUtil" + Log.getStackTraceString(e));
                launched = false;
            }
            if (launched) {
                return true;
            }
        }

        // Only URLs that begin with "http" reach the landing page; any other scheme, or an empty
        // URL, ends with false.
        if (!TextUtils.isEmpty(mClickUrl)
                && (mClickUrl.startsWith("http")
                || mClickUrl.startsWith("https://"))) {
            Synthesis.openLandingPage(context, isAppContext, true, downUpPointBean, deepLinkOpen);
            return true;
        }
        Logger2.getInstance().log(3, "ssp", "Both deepLinkUrl and landing page is null");
        return false;
    }
}

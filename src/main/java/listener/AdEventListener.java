/*
 * A base class of ad callbacks whose empty defaults let a subclass override only the events it
 * needs. onAdLoaded(List) goes through onAdsLoaded, so both list entries reach the same two hooks,
 * with onAdResponse always first. The other list, native-ad and lifecycle events forward nothing.
 */
package listener;

import app.ads3.NativeAdInfo;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.tracking.DownUpPointBean;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Hears an ad request and the ads it brings. Every event does nothing unless overridden; a list
 * of ads that came in is handed on to onAdResponse and onAdListReceived, and a failed list to
 * onAdListFailed and onAdLoadFailed; onError is handed on to onAdError.
 */
public abstract class AdEventListener {

    /** The server's ads for a request came in. */
    public void onAdsLoaded(List<AdsDTO> ads) {
        onAdResponse(ads);
        onAdListReceived(ads);
    }

    /**
     * This is the same as calling onAdsLoaded. A subclass that overrides onAdsLoaded without
     * calling super cuts off both hooks for either entry point.
     */
    public void onAdLoaded(List<AdsDTO> ads) {
        onAdsLoaded(ads);
    }

    public void onAdResponse(List<AdsDTO> ads) {
    }

    public void onAdListReceived(List<AdsDTO> ads) {
    }

    /** The request failed, or its ads were refused. */
    public void onAdFailed(List<AdsDTO> ads, TaErrorCode error, AdxImpBean request) {
        // onAdListFailed always runs before onAdLoadFailed, with the same three arguments.
        onAdListFailed(ads, error, request);
        onAdLoadFailed(ads, error, request);
    }

    public void onAdListFailed(List<AdsDTO> ads, TaErrorCode error, AdxImpBean request) {
    }

    public void onAdLoadFailed(List<AdsDTO> ads, TaErrorCode error, AdxImpBean request) {
    }

    /**
     * This is not forwarded anywhere, so overriding it is the only way to act on it.
     */
    public void onAdListLoaded(ArrayList<AdsDTO> ads) {
    }

    public void onNativeAdListReceived(ArrayList<NativeAdInfo> ads) {
    }

    public void onNativeAdLoaded(ArrayList<NativeAdInfo> ads) {
    }

    public void onMediaDownloaded(NativeAdInfo ad) {
    }

    /**
     * The no-argument onAdLoaded is separate from the list form and forwards nothing.
     */
    public void onAdLoaded() {
    }

    public void onAdShow() {
    }

    public void onAdClicked() {
    }

    /**
     * This is a separate overload from onAdClicked(). Neither calls the other, so a subclass that
     * needs both must override both.
     */
    public void onAdClicked(DownUpPointBean point) {
    }

    public void onAdChoicesClick() {
    }

    public void onAdClosed() {
    }

    public void onAdFinished() {
    }

    public void onTimeOut() {
    }

    public void onError(TaErrorCode error) {
        onAdError(error);
    }

    public void onAdError(TaErrorCode error) {
    }
}

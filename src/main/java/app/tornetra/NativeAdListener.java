/*
 * Forwards the ad SDK's callbacks for a native ad load to the dispatcher under one ad record. When
 * ads arrive, the first content goes into the shared NativeHolder before loaded is dispatched, so
 * the holder already has content when listeners hear of the load. An empty or null list and SDK
 * errors both become load failures.
 */
package app.tornetra;

import com.galviza.anansi.AdEventDispatcher;
import com.galviza.anansi.AdRecord;
import com.galviza.anansi.FileWriteCallback;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.interfacz.TAdListener;

import java.util.List;

/**
 * Hands the events of a Tornetra native ad load to the dispatcher; the first loaded ad goes into
 * the holder.
 */
public final class NativeAdListener extends TAdListener {
    public final NativeHolder holder;
    public final AdEventDispatcher listener;
    public final AdRecord adRecord;

    public NativeAdListener(NativeHolder holder, AdEventDispatcher listener, AdRecord adRecord) {
        this.holder = holder;
        this.listener = listener;
        this.adRecord = adRecord;
    }

    @Override
    public void onLoad(List<TAdNativeInfo> list) {
        // A null or empty list is reported as a load failure with the SDK's empty-ad code, and the
        // holder keeps whatever content it had before.
        if (list == null || list.isEmpty()) {
            listener.dispatchLoadFailed(adRecord, new FileWriteCallback(TAdErrorCode.AD_IS_EMPTY_CODE));
            return;
        }
        // Ads after the first are ignored, so a list of three keeps only index 0.
        holder.adInfo = list.get(0);
        listener.dispatchLoaded(adRecord);
    }

    @Override
    public void onClicked() {
        listener.dispatchClick(adRecord);
    }

    @Override
    public void onShow() {
        listener.dispatchShow(adRecord);
    }

    @Override
    public void onClosed() {
        listener.dispatchClose(adRecord);
    }

    @Override
    public void onError(TAdErrorCode error) {
        listener.dispatchLoadFailed(adRecord, new FileWriteCallback(error.getErrorCode(), error.getErrorMessage()));
    }
}

/*
 * Relays ad events to whichever TAdListener the current request body holds. The listener is looked
 * up again at each event, so a body swapped in with setTAdRequestBody redirects later events, and
 * a null body or listener makes each event a silent no-op.
 */
package com.tornetra.common.interfacz;

import androidx.annotation.NonNull;

import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.bean.TAdRequestBody;

import java.util.List;

/**
 * forwards events to the TAdListener of the request body
 *
 */
public class WrapTAdAllianceListener extends TAdListener {

    protected TAdRequestBody request;

    public WrapTAdAllianceListener(@NonNull TAdRequestBody request) {
        this.request = request;
    }

    public void setTAdRequestBody(TAdRequestBody request) {
        this.request = request;
    }

    /**
     * Yields null when no body is set, since the setter, unlike the constructor, accepts null.
     */
    private TAdListener getAllianceListener() {
        return request != null ? request.getAdListener() : null;
    }

    /**
     * Calls the target's no-argument onLoad, so the list itself does not reach it; onStart is not
     * overridden and stays the inherited empty call.
     */
    @Override
    public void onLoad(List<TAdNativeInfo> list) {
        TAdListener listener = getAllianceListener();
        if (listener != null) {
            listener.onLoad();
        }
    }

    @Override
    public void onClicked() {
        TAdListener listener = getAllianceListener();
        if (listener != null) {
            listener.onClicked();
        }
    }

    @Override
    public void onShow() {
        TAdListener listener = getAllianceListener();
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onClosed() {
        TAdListener listener = getAllianceListener();
        if (listener != null) {
            listener.onClosed();
        }
    }

    /**
     * The error object is passed on unchanged.
     */
    @Override
    public void onError(TAdErrorCode error) {
        TAdListener listener = getAllianceListener();
        if (listener != null) {
            listener.onError(error);

        }
    }

    /**
     * These two events are not relayed; their bodies are empty.
     */
    public void onSkipClick() {

    }

    public void onTimeReach() {

    }

    @Override
    public void onRewarded() {
        TAdListener listener = getAllianceListener();
        if (listener != null) {
            listener.onRewarded();
        }
    }
}

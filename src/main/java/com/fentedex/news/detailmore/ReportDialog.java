/*
 * A DialogFragment that lists four reasons. Tapping one builds a JSON body with followId and the
 * reason text, sends it through reportChat on an IO thread, and runs adapterHolder right away
 * without waiting for the reply. The negative button only closes and reports nothing.
 */
package com.fentedex.news.detailmore;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fentedex.common.network.ApiClient;
import com.fentedex.news.network.ApiService;
import com.galviza.news.more.ke.R;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

/**
 * Why a recommended account ("followId") is unwanted. The chosen reason is reported, and then
 * adapterHolder runs, so the list can drop the card.
 */
public class ReportDialog extends DialogFragment {

    /**
     * Set by the host before showing, and null means no callback. As a plain field it is not saved
     * with the fragment, so after recreation it is null again.
     */
    public Runnable adapterHolder;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without arguments or without the key, followId is null. JSONObject.put with a null value
        // leaves the key out of the body.
        final String followId = getArguments() == null ? null : getArguments().getString("followId");
        // reasons[which] maps the tapped index back to its label; for example, index 1 sends the
        // ad_or_spam text.
        final String[] reasons = {getString(R.string.obsolete_content), getString(R.string.ad_or_spam),
                getString(R.string.objectionable_content), getString(R.string.fake_news)};
        return new AlertDialog.Builder(requireContext())
                .setItems(reasons, (dialog, which) -> {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("followId", followId);
                        obj.put("contentText", reasons[which]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ApiClient.createService(ApiService.class).reportChat(obj.toString())
                            .subscribeOn(Schedulers.io())
                            .subscribe(response -> { }, error -> { });
                    if (adapterHolder != null) {
                        adapterHolder.run();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}

/*
 * On confirmation, asks the server to delete the tribe identified by the fragment's content id and
 * tribe id, passes the request through RxSchedulingHelpers.ioToMain, and leaves the result to
 * TribeDeleteObserver; cancelling sends nothing.
 */
package com.fentedex.news.detailmore;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.network.ApiService;
import com.fentedex.news.widget.ActionDialog;

import io.reactivex.Observable;

public final class TribeDeleteListener implements ActionDialog.DismissListener {

    public final MoreDialogFragment fragment;

    public TribeDeleteListener(MoreDialogFragment f) {
        fragment = f;
    }

    @Override
    public void onConfirm() {
        Observable<BaseResponse<Boolean>> observable = ApiClient.createService(ApiService.class)
                .deleteTribe(fragment.contentId, fragment.tribeInfo.id);
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable).subscribe(new TribeDeleteObserver(fragment));
    }

    @Override
    public void onCancel() {

    }
}

/*
 * Loads a tribe's home page data and its fame ranking through the contract's model and pushes the
 * results into the view. Each load subscribes to the model's Observable, hands its Disposable to
 * addDisposable, and acts only on responses whose bizCode is 10000. Both successful payloads are
 * kept in public fields before the view is checked. The two loads are independent: they can run in
 * either order, and each one overwrites only its own field.
 */
package com.fentedex.news.tribe.presenter;

import app.account.PostReporter;
import app.tribe2.TribeHomePageView;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.tribe.contract.TribeHomePageContract;
import com.fentedex.news.tribe.data.TribeFameInfo;
import com.fentedex.news.tribe.data.TribeHomePageData;
import com.fentedex.news.tribe.data.TribeInfo;
import com.fentedex.news.tribe.data.TribeRankInfo;

import io.reactivex.Observer;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class TribeHomePagePresenter extends TribeHomePageContract.Presenter {

    /**
     * Holds the last fame payload that came with bizCode 10000. It is null until one arrives, and
     * it becomes null again if such a response carries no data.
     */
    public TribeFameInfo tribeFameInfo;

    /**
     * Holds the last home page payload that came with bizCode 10000; getTribeInfo reads its info.
     */
    public TribeHomePageData tribeHomePageData;

    public void loadTribeInfo(final String tribeId) {
        model.getTribeInfo(tribeId).subscribe(new Observer<BaseResponse<TribeHomePageData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<TribeHomePageData> tribeHomePageDataBaseResponse) {
                // A response with any other bizCode is dropped without touching the cached field
                // or the view.
                if (tribeHomePageDataBaseResponse.bizCode == 10000) {
                    // Stored before the view check, so getTribeInfo returns this data even when
                    // the view is gone or finishing.
                    tribeHomePageData = tribeHomePageDataBaseResponse.data;
                    TribeHomePageView view = getView();
                    if (view == null || view.isFinishing()) {
                        return;
                    }

                    if (tribeHomePageData != null) {
                        TribeInfo info = tribeHomePageData.info;
                        // A payload without info stops here, before any view setter runs, so the
                        // view keeps whatever it showed before.
                        if (info == null) {
                            Error error = new Error("tribe info is null");
                            return;
                        }
                        // The event is reported only when a PostReporter service is registered;
                        // the view is filled either way.
                        PostReporter postReporter = ServiceLocator.getService(PostReporter.class);
                        if (postReporter != null) {
                            postReporter.reportEvent(tribeId, info.name, info.logo);
                        }
                        view.setTribeInfo(info);
                        view.setLogo(info.logo);
                        view.setBackground(info.background);
                        view.setTribeName(info.name);
                        view.setMemberCount(info.members);
                        view.setFollowedState(info.isJoined);
                        view.setupPostBar();

                        // The admin list is passed on exactly as received, so the view may get
                        // null here.
                        view.showAdminList(tribeHomePageData.adminList);
                        view.showIntroDialog();

                        view.setDescription(info.description);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void loadTribeFameInfo(String tribeId) {
        model.getTribeFameInfo(tribeId).subscribe(new Observer<BaseResponse<TribeFameInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<TribeFameInfo> tribeFameInfoBaseResponse) {
                // As with the home page load, only bizCode 10000 updates the field or the view.
                if (tribeFameInfoBaseResponse.bizCode == 10000) {
                    tribeFameInfo = tribeFameInfoBaseResponse.data;
                    TribeHomePageView view = getView();
                    if (view == null || view.isFinishing()) {
                        return;
                    }
                    if (tribeFameInfo != null) {
                        List<TribeRankInfo> list = tribeFameInfo.list;
                        // A null ranking list leaves the view's ranking untouched.
                        if (list != null) {
                            view.showTopRanking(list);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns null until loadTribeInfo gets a successful response, and also when that payload had
     * no data or no info.
     */
    public TribeInfo getTribeInfo() {
        if (tribeHomePageData != null) {
            return tribeHomePageData.info;
        }
        return null;
    }
}

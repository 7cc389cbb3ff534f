/*
 * Loads follow-recommendation, follow-label and author data from the presenter's model and pushes
 * it into the LeagueView returned by getView(). A response updates the view only when its bizCode
 * is 10000, and only while getView() returns non-null. Both detail loaders store the payload in
 * followLabel and fill the same header in the same order. They send one report per success unless
 * the view is a NewsTopicHomepageActivity, and switch the view to an empty or error state when
 * there is nothing to show.
 */
package com.fentedex.news.football.presenter;

import android.text.TextUtils;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.adapter.holder.FollowRecommendListData;
import com.fentedex.news.follow.homepage.NewsTopicHomepageActivity;
import com.fentedex.news.football.contract.LeagueContract;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.follow2.LeagueView;

public class LeaguePresenter extends LeagueContract.Presenter {

    /**
     * Holds the payload of the latest detail response with bizCode 10000 from either detail
     * loader; it is overwritten on each one, even with null, and is public so other code can read
     * it.
     */
    public FollowLabelData followLabel;

    /**
     * Wraps the returned list in a FollowRecommendListData tagged with followId and hands it to
     * onRecommendLoaded; errors and any other bizCode leave the view untouched.
     */
    public void loadFollowRecommendList(String followId) {
        model.getFollowRecommendList(followId)
                .subscribe(new Observer<BaseResponse<List<FollowLabelData>>>() {

                    @Override
                    public void onNext(BaseResponse<List<FollowLabelData>> response) {
                        if (response.bizCode == 10000) {
                            FollowRecommendListData data = new FollowRecommendListData(followId);
                            data.setFollowLabelData(response.data);
                            LeagueView view = getView();
                            if (view != null) {
                                view.onRecommendLoaded(data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Fills the view's header from one follow label; onLabelUpdated runs before the report and
     * before the individual setters.
     */
    public void loadFollowDetail(String followType, String followId) {
        model.getFollowDetail(followType, followId)
                .subscribe(new Observer<BaseResponse<FollowLabelData>>() {
                    @Override
                    public void onNext(BaseResponse<FollowLabelData> response) {
                        if (response.bizCode == 10000) {
                            // Assigned before the view check, so the field keeps the new data even
                            // when no view is attached.
                            followLabel = response.data;
                            LeagueView view = getView();
                            if (view != null) {
                                // A null payload or a null name counts as empty: the view gets the
                                // EmptyCallback state and none of the setters below run.
                                if (followLabel != null && followLabel.name != null) {
                                    view.onLabelUpdated(followLabel);
                                    // For any other view type each successful load sends one
                                    // report with code "03", page "follow_page" and type "2",
                                    // keyed by the label's id and followType.
                                    if (!(view instanceof NewsTopicHomepageActivity)){
                                        Report.Builder builder = new Report.Builder();
                                        builder.id = followLabel.id;
                                        builder.followType = followLabel.followType;
                                        builder.code = "03";
                                        builder.page = "follow_page";
                                        builder.type = "2";
                                        ReportUtils.report(builder.build());
                                    }
                                    view.setTitle(followLabel.name);
                                    view.onLabelLoaded(followLabel);
                                    view.setDetail(followLabel.desc);
                                    if (!TextUtils.isEmpty(followLabel.originalUrl)) {
                                        view.onLinkClick(followLabel.originalUrl);
                                    }
                                    // The banner needs both URLs non-empty; if either is empty,
                                    // showBanner is not called and nothing is hidden.
                                    if (!TextUtils.isEmpty(followLabel.bannerAdUrl) && !TextUtils.isEmpty(followLabel.googlePlayUrl)) {
                                        view.showBanner(followLabel.bannerAdUrl, followLabel.googlePlayUrl);
                                    }

                                    // canFollowed chooses between showing follow state and count
                                    // and hiding the follow button.
                                    if (followLabel.canFollowed) {
                                        view.setFollowState(followLabel.isFollowed);
                                        view.setFollowCount(followLabel.count);
                                    } else {
                                        view.hideFollowButton();
                                    }
                                    long articleCount = followLabel.postNum;
                                    long freakCount = followLabel.exposureNum;

                                    // count goes both to setFollowCount above, when followable,
                                    // and to setCounts here regardless of canFollowed.
                                    view.setCounts(followLabel.count, articleCount, freakCount);
                                    if ("Tag".equals(followLabel.followType)
                                            || "SpCoverage".equals(followLabel.followType)) {
                                        view.onTopicLoaded();
                                    }

                                    // The cover loads only when bizType is exactly "1".
                                    if (!TextUtils.isEmpty(followLabel.bizType) && "1".equals(followLabel.bizType)) {
                                        view.loadCover(followLabel.backgroundPic);
                                    }
                                    // Tag and SpCoverage labels load the cover as well, so a Tag
                                    // label with bizType "1" calls loadCover twice with the same
                                    // picture.
                                    if ("SpCoverage".equals(followLabel.followType) || "Tag".equals(followLabel.followType)) {
                                        view.loadCover(followLabel.backgroundPic);
                                    }
                                    view.onCountUpdated(followLabel.viewNum);
                                    view.onOffsetChanged(followLabel.contentNum);
                                } else {
                                    view.onStateShown(EmptyCallback.class);
                                }
                            }
                        }
                    }

                    // Any stream error shows the ErrorCallback state; a bizCode other than 10000
                    // shows no state at all.
                    @Override
                    public void onError(Throwable e) {
                        LeagueView view = getView();
                        if (view != null) {
                            view.onStateShown(ErrorCallback.class);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Same flow as loadFollowDetail, but from the author endpoint and without setCounts,
     * onTopicLoaded or the Tag/SpCoverage cover rule.
     */
    public void loadAuthorDetail(String authorId) {
        model.getAuthorDetail(authorId)
                .subscribe(new Observer<BaseResponse<FollowLabelData>>() {
                    @Override
                    public void onNext(BaseResponse<FollowLabelData> response) {
                        if (response.bizCode == 10000) {
                            followLabel = response.data;
                            LeagueView view = getView();
                            if (view != null) {
                                if (followLabel != null && followLabel.name != null) {
                                    view.onLabelUpdated(followLabel);
                                    if (!(view instanceof NewsTopicHomepageActivity)){
                                        Report.Builder builder = new Report.Builder();
                                        builder.id = followLabel.id;
                                        builder.followType = followLabel.followType;
                                        builder.code = "03";
                                        builder.page = "follow_page";
                                        builder.type = "2";
                                        ReportUtils.report(builder.build());
                                    }
                                    view.setTitle(followLabel.name);
                                    view.onLabelLoaded(followLabel);
                                    view.setDetail(followLabel.desc);

                                    if (!TextUtils.isEmpty(followLabel.originalUrl)) {
                                        view.onLinkClick(followLabel.originalUrl);
                                    }
                                    if (!TextUtils.isEmpty(followLabel.bannerAdUrl) && !TextUtils.isEmpty(followLabel.googlePlayUrl)) {
                                        view.showBanner(followLabel.bannerAdUrl, followLabel.googlePlayUrl);
                                    }

                                    // Checking null first keeps equals off a null followType; any
                                    // other value, including an empty string, shows follow state
                                    // and count.
                                    if (followLabel.followType == null || followLabel.followType.equals("Fake")) {
                                        view.hideFollowButton();
                                    } else {
                                        view.setFollowState(followLabel.isFollowed);
                                        view.setFollowCount(followLabel.count);
                                    }
                                    if (!TextUtils.isEmpty(followLabel.bizType) && "1".equals(followLabel.bizType)) {
                                        view.loadCover(followLabel.backgroundPic);
                                    }
                                    view.onCountUpdated(followLabel.viewNum);
                                    view.onOffsetChanged(followLabel.contentNum);
                                } else {
                                    view.onStateShown(EmptyCallback.class);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LeagueView view = getView();
                        if (view != null) {
                            view.onStateShown(ErrorCallback.class);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

}

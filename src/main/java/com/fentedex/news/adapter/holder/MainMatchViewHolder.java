/*
 * Binds one match row for the BaseViewHolder-driven list. initViews looks up the child views once,
 * bindItemContent fills them from the held MatchData and picks a layout for each match status, and
 * bindPayloads only refreshes the follow button. The SubscribeButton2 callbacks read the Match
 * back from the button's tag, send a subscribe or unsubscribe request through ioToMain, and hand
 * the result to a static observer. That observer updates the button, the Match's own subscribe
 * flag and the broadcast. Exposure and subscribe events from this row are reported with the
 * referrer "main_match".
 */
package com.fentedex.news.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.data.SubscribeResult;
import com.fentedex.news.football.net.FootballApiService;
import com.fentedex.news.football.widget.SubscribeButton2;
import com.galviza.news.more.ke.R;

import app.util.DisplayFormatter;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class MainMatchViewHolder extends BaseViewHolder<MatchData> implements SubscribeButton2.SubscribeButton2Listener {

    /**
     * Taken from the item view in initViews; the follow-capable status branches cast it to
     * AppCompatActivity to reach the fragment manager the button needs.
     */
    public Context context;
    /**
     * Fixed to "main_match" in initViews and sent as the referrer of every report this holder
     * posts.
     */
    public String reportSource;
    /**
     * Used as the code passed to the league label's click listener.
     */
    public static final int DEFAULT_VALUE = 0;

    public AppCompatImageView ivHome;
    public TextView tvTitle;
    public AppCompatImageView ivAway;
    public TextView tvLeague;
    public SubscribeButton2 subscribeButton;
    public TextView tvTime;
    public TextView tvHome;
    public TextView tvAway;

    public MainMatchViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void initViews(@NonNull View itemView) {

        reportSource = "main_match";
        context = itemView.getContext();
        ivHome = itemView.findViewById(R.id.iv_home);
        tvTitle = itemView.findViewById(R.id.title);
        ivAway = itemView.findViewById(R.id.iv_away);
        tvLeague = itemView.findViewById(R.id.tv_league);
        subscribeButton = itemView.findViewById(R.id.follow);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvHome = itemView.findViewById(R.id.tv_home);
        tvAway = itemView.findViewById(R.id.tv_away);

    }

    @Override
    public final void bindItemContent() {
        // data is the item the base class holds for this row; bind expects both it and its match
        // to be set.
        MatchData matchData = data;
        Match match = matchData.match;

        // The title row appears only for items flagged checked, and GONE removes its space
        // otherwise.
        if (matchData.checked) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // The exposure flag lives on the Match object itself, so each Match instance is reported
        // once however often its row is rebound or recycled. A fresh Match instance for the same
        // id is reported again.
        if (!match.isExposure) {
            match.isExposure = true;
            Report.Builder builder = new Report.Builder();
            // channelId stays null here, whereas MatchViewHolder fills it from its reportPosition.
            builder.channelId = null;
            builder.itemId = match.getMatchId();
            builder.action = "match_exposure";
            builder.referrer = reportSource;
            builder.sourceType = "3";
            androidx.core.os.ReportHelpers.submit(builder);
        }

        itemView.setOnClickListener(new ItemClickListener(0, this, match));

        ImageLoader.loadImageWithPlaceholders(ivHome.getContext(), match.getHomeLogo(), ivHome, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
        ImageLoader.loadImageWithPlaceholders(ivAway.getContext(), match.getAwayLogo(), ivAway, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
        tvHome.setText(match.getHomeName());
        tvAway.setText(match.getAwayName());
        tvLeague.setText(match.getCompetitionName());
        tvLeague.setOnClickListener(new MatchClickListener(DEFAULT_VALUE, this, match));


        // Fixture, Uncertain and Postponed make the button a follow toggle tied to this holder.
        // Playing and Played turn it into a score display, and Cancel blanks both scores. Any
        // other status, including null, leaves tvTime and the button showing whatever an earlier
        // bind set.
        String status = match.getMatchStatus();
        if ("Fixture".equals(status)) {
            tvTime.setText(match.getStartTimestr());
            subscribeButton.setSubscribe(match.isSubscribe());
            // The tag carries the Match to onSubscribe and onUnsubscribe, which return early
            // without it.
            subscribeButton.setTag(match);
            // Without an Activity context no listener is attached, so taps on the button reach
            // neither callback here.
            if (context instanceof Activity) {
                subscribeButton.setSubscribeListener(this, ((AppCompatActivity) context).getSupportFragmentManager());
            }
        } else if ("Playing".equals(status)) {
            // While playing, tvTime shows the running match time and the button shows the live
            // score.
            tvTime.setText(DisplayFormatter.formatLiveLabel(match.getPlayingShowTime()));
            subscribeButton.setText(match.getHomeScore(), match.getAwayScore());
        } else if ("Played".equals(status)) {
            subscribeButton.setText(match.getHomeScore(), match.getAwayScore());
            tvTime.setText(DisplayFormatter.formatTagSpan(tvTime.getContext().getResources().getString(R.string.end)));
        } else if ("Uncertain".equals(status)) {
            subscribeButton.setSubscribe(match.isSubscribe());
            subscribeButton.setTag(match);
            if (context instanceof Activity) {
                subscribeButton.setSubscribeListener(this, ((AppCompatActivity) context).getSupportFragmentManager());
            }
            tvTime.setText(DisplayFormatter.formatTagSpan(tvTime.getContext().getResources().getString(R.string.uncertain)));
        } else if ("Postponed".equals(status)) {
            subscribeButton.setSubscribe(match.isSubscribe());
            subscribeButton.setTag(match);
            if (context instanceof Activity) {
                subscribeButton.setSubscribeListener(this, ((AppCompatActivity) context).getSupportFragmentManager());
            }
            tvTime.setText(DisplayFormatter.formatTagSpan(tvTime.getResources().getString(R.string.postponed)));
        } else if ("Cancel".equals(status)) {
            // Single spaces fill both score slots so the button shows no numbers for a cancelled
            // match.
            subscribeButton.setText(" ", " ");
            tvTime.setText(DisplayFormatter.formatTagSpan(tvTime.getResources().getString(R.string.cancelled)));
        }
    }

    @Override
    public final void bindPayloads(int i, AdapterPresenter adapterPresenter, List<Object> list) {
        MatchData matchData = data;
        Match match = matchData.match;

        // Partial refresh: the position, presenter and payload list are ignored, and only the
        // follow state is re-read from the Match, which the observers keep up to date.
        subscribeButton.setSubscribe(match.isSubscribe());
    }

    /**
     * 取消订阅赛事
     */
    @Override
    public final void onSubscribe(SubscribeButton2 button) {
        // The Match comes from the tag set during bind; null means the button was never set up as
        // a follow toggle.
        Match match = (Match) button.getTag();
        if (match == null) {
            return;
        }
        // This path posts no report, only the request.
        Observable<BaseResponse<SubscribeResult>> observable = ApiClient
                .createService(FootballApiService.class)
                .unsubscribe(match.getMatchId());
        ThreadPoolExecutor executor = RxExecutors.executor;
        // The result goes to an observer holding the button and Match captured now, so it still
        // lands on them if this row is rebound before the response arrives.
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable)
                .subscribe(new UnsubscribeObserver(button, match));

    }

    /**
     * 订阅赛事
     */
    @Override
    public final void onUnsubscribe(SubscribeButton2 button) {
        Match match = (Match) button.getTag();
        if (match == null) {
            return;
        }
        // The subscribe_match report is posted before the request, so it is sent whether or not
        // the request later succeeds.
        Report.Builder builder = new Report.Builder();
        builder.channelId = null;
        builder.itemId = match.getMatchId();
        builder.action = "subscribe_match";
        builder.referrer = reportSource;
        builder.sourceType = "3";
        ReportUtils.post(new Report(builder));

        Observable<BaseResponse<SubscribeResult>> observable = ApiClient
                .createService(FootballApiService.class)
                .subscribe(match.getMatchId());
        ThreadPoolExecutor executor = RxExecutors.executor;
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable)
                .subscribe(new SubscribeObserver(button, match));
    }

    /**
     * Static, so it holds no reference to the holder; it only touches the button and Match it was
     * built with.
     */
    private static final class SubscribeObserver implements Observer<BaseResponse<SubscribeResult>> {

        private final SubscribeButton2 button;
        private final Match match;

        public SubscribeObserver(SubscribeButton2 button, Match match) {
            this.button = button;
            this.match = match;
        }

        @Override
        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
            // The loading state shows as soon as the stream is subscribed, before any response.
            button.showLoading();
        }

        @Override
        public void onNext(@io.reactivex.annotations.NonNull BaseResponse<SubscribeResult> baseResponse) {
            // Only bizCode 10000 sets the Match's flag and broadcasts; any other code puts the
            // button back to unfollowed and leaves the Match untouched.
            if (baseResponse.bizCode == 10000) {
                match.setSubscribe(true);
                button.setSubscribe(true);
                SubscribeButton2.brocastSubcribe(true, match);

            } else {
                button.setSubscribe(false);
            }

        }

        @Override
        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
            // Errors also revert the button to unfollowed, keeping it in line with the unchanged
            // Match flag.
            button.setSubscribe(false);

        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Mirror of SubscribeObserver: 10000 clears the button and Match flags and broadcasts false,
     * while another code or an error restores the followed look.
     */
    private static final class UnsubscribeObserver implements Observer<BaseResponse<SubscribeResult>> {

        private final SubscribeButton2 button;
        private final Match match;

        public UnsubscribeObserver(SubscribeButton2 button, Match match) {
            this.button = button;
            this.match = match;
        }

        @Override
        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
            button.showLoading();
        }

        @Override
        public void onNext(@io.reactivex.annotations.NonNull BaseResponse<SubscribeResult> baseResponse) {
            if (baseResponse.bizCode == 10000) {
                button.setSubscribe(false);
                match.setSubscribe(false);
                SubscribeButton2.brocastSubcribe(false, match);
            } else {
                button.setSubscribe(true);
            }

        }

        @Override
        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
            button.setSubscribe(true);
        }

        @Override
        public void onComplete() {
        }
    }
}

/*
 * Shows one match row for adapters that build it straight from a parent ViewGroup instead of
 * through BaseViewHolder. The constructor inflates item_main_matches and caches its children, and
 * bindMatch fills them for a given Match. The caller supplies the referrer, and the optional
 * reportPosition becomes the channelId of exposure and subscribe reports. Follow taps come back
 * through the SubscribeButton2 listener methods, which read the Match from the button tag, send
 * the request and let static observers update the button, the Match and the broadcast.
 */
package com.fentedex.news.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.adapter.ViewClickListener;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.data.SubscribeResult;
import com.fentedex.news.football.net.FootballApiService;
import com.fentedex.news.football.widget.SubscribeButton2;
import com.galviza.news.more.ke.R;

import app.util.DisplayFormatter;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.ThreadPoolExecutor;

public class MatchViewHolder extends RecyclerView.ViewHolder implements SubscribeButton2.SubscribeButton2Listener {

    /**
     * The parent's context, fixed at construction; follow-capable status branches cast it to
     * AppCompatActivity for the button's fragment manager.
     */
    public final Context context;
    public final String reportSource;
    /**
     * Set only by the three-argument constructor; otherwise null, and reports then carry a null
     * channelId.
     */
    public String reportPosition;
    public static final int DEFAULT_VALUE = 0;

    public final AppCompatImageView ivHome;
    public final AppCompatImageView ivAway;
    public final TextView tvLeague;
    public final SubscribeButton2 subscribeButton;
    public final TextView tvTime;
    public final TextView tvHome;
    public final TextView tvAway;

    public MatchViewHolder(ViewGroup parent, String reportSource) {
        // The holder inflates its own item layout, so callers only pass the parent and report
        // labels.
        super(
                androidx.concurrent.futures.ViewHelpers
                        .inflate(
                                parent,
                                R.layout.item_main_matches,
                                parent,
                                false
                        )
        );
        this.reportSource = reportSource;

        this.context = parent.getContext();
        this.ivHome = itemView.findViewById(R.id.iv_home);
        this.ivAway = itemView.findViewById(R.id.iv_away);
        this.tvLeague = itemView.findViewById(R.id.tv_league);
        this.subscribeButton = itemView.findViewById(R.id.follow);
        this.tvTime = itemView.findViewById(R.id.tv_time);
        this.tvHome = itemView.findViewById(R.id.tv_home);
        this.tvAway = itemView.findViewById(R.id.tv_away);
    }

    /**
     * Call on every bind: nothing is cleared first, and each status branch overwrites only the
     * views it sets, so an unknown status keeps the previous match's time and button.
     */
    public final void bindMatch(Match match) {
        // The flag is stored on the Match, so each Match instance sends one exposure report no
        // matter how many times it is bound.
        if (!match.isExposure) {
            match.isExposure = true;
            Report.Builder builder = new Report.Builder();
            builder.channelId = reportPosition;
            builder.itemId = match.getMatchId();
            builder.action = "match_exposure";
            builder.referrer = reportSource;
            builder.sourceType = "3";
            ReportUtils.post(builder.build());
        }
        // Row clicks and league clicks use different listener types; the league one is built with
        // code 1.
        itemView.setOnClickListener(new RelatedClickListener(0, this, match));
        ImageLoader.loadImageWithPlaceholders(ivHome.getContext(), match.getHomeLogo(), ivHome, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
        ImageLoader.loadImageWithPlaceholders(ivAway.getContext(), match.getAwayLogo(), ivAway, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
        tvHome.setText(match.getHomeName());
        tvAway.setText(match.getAwayName());
        tvLeague.setText(match.getCompetitionName());
        tvLeague.setOnClickListener(new ViewClickListener(this, match, 1));


        // Fixture, Uncertain and Postponed show a follow toggle wired to this holder. Playing and
        // Played show the score on the button, and Cancel blanks it.
        String status = match.getMatchStatus();
        if ("Fixture".equals(status)) {
            tvTime.setText(match.getStartTimestr());
            subscribeButton.setSubscribe(match.isSubscribe());
            // onSubscribe and onUnsubscribe recover the Match from this tag and do nothing when it
            // is absent.
            subscribeButton.setTag(match);
            // With a non-Activity context the listener is skipped, and the button's taps never
            // reach this holder.
            if (context instanceof Activity) {
                subscribeButton.setSubscribeListener(this, ((AppCompatActivity) context).getSupportFragmentManager());
            }
        } else if ("Playing".equals(status)) {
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
            // Spaces keep both score slots blank for a cancelled match.
            subscribeButton.setText(" ", " ");
            tvTime.setText(DisplayFormatter.formatTagSpan(tvTime.getResources().getString(R.string.cancelled)));
        }
    }


    /**
     * 取消订阅赛事
     */
    @Override
    public final void onSubscribe(SubscribeButton2 button) {
        // A null tag means this button was not bound as a follow toggle, so the tap is dropped.
        Match match = (Match) button.getTag();
        if (match == null) {
            return;
        }
        Observable<BaseResponse<SubscribeResult>> observable = ApiClient
                .createService(FootballApiService.class)
                .unsubscribe(match.getMatchId());
        ThreadPoolExecutor executor = RxExecutors.executor;
        // The observer keeps the button and Match from this moment, so a row recycled before the
        // reply still updates the original pair.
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
        // Posted before the request with reportPosition as channelId, so the event is counted even
        // when the request fails.
        Report.Builder builder = new Report.Builder();
        builder.channelId = reportPosition;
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
     * Static, holding only the button and Match, so a pending request keeps no reference to the
     * holder.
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
            button.showLoading();
        }

        @Override
        public void onNext(@io.reactivex.annotations.NonNull BaseResponse<SubscribeResult> baseResponse) {
            // Only bizCode 10000 marks the Match subscribed and broadcasts; any other code shows
            // the button as unfollowed again.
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
            // An error leaves the Match flag untouched and resets the button to unfollowed.
            button.setSubscribe(false);

        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Counterpart of SubscribeObserver: 10000 clears both flags and broadcasts false, while
     * another code or an error shows the button as followed again.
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

    /**
     * Delegates to the two-argument constructor first, so reportPosition is set before any
     * bindMatch call can read it.
     */
    public MatchViewHolder(ViewGroup parent, String reportSource, String reportPosition) {
        this(parent, reportSource);
        this.reportPosition = reportPosition;
    }
}

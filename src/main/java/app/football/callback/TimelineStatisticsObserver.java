/*
 * Observer for a match statistics request that fills the timeline fragment's statistics section.
 * onNext and onError first check that the fragment is still alive through IoUtils.isAlive and stop
 * if it is not. A present, non-empty statistics list shows the title, the success state, both team
 * logos and names and a new adapter. An empty result hides the title and hands over to the
 * fragment's finish step. An error shows the timeline error view.
 */
package app.football.callback;

import android.view.View;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.football.adapter.StatisticsAdapter;
import com.fentedex.news.football.data.StatisticsBean;
import com.fentedex.news.football.fragment.TimelineFragment;
import com.fentedex.news.football.loadsir.TimelineErrorCallback;
import com.fentedex.common.utils.ImageLoader;

import java.net.ConnectException;

import io.reactivex.disposables.Disposable;
import util.IoUtils;

public final class TimelineStatisticsObserver implements io.reactivex.Observer {

    public final TimelineFragment fragment;

    public TimelineStatisticsObserver(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(Object response_) {
        BaseResponse response = (BaseResponse) response_;
        // The alive check comes before any view access, so a response that arrives after the
        // fragment is gone changes nothing.
        if (!IoUtils.isAlive(fragment)) {
            return;
        }
        StatisticsBean statistic = (StatisticsBean) response.data;
        // Null data, a null list and an empty list all count as no statistics.
        if (statistic == null || statistic.getStatistics() == null || statistic.getStatistics().isEmpty()) {
            fragment.statisticsTitle.setVisibility(View.GONE);
            // This path skips showSuccess and leaves the outcome to
            // TimelineFragment.onRequestFinished.
            TimelineFragment.onRequestFinished(fragment);
            return;
        }
        fragment.statisticsTitle.setVisibility(View.VISIBLE);
        fragment.loadService.showSuccess();
        ImageLoader.loadImageWithThumbnail(fragment.homeLogo.getContext(), statistic.getHomeLogo(), null, fragment.homeLogo);
        ImageLoader.loadImageWithThumbnail(fragment.awayLogo.getContext(), statistic.getAwayLogo(), null, fragment.awayLogo);
        fragment.homeName.setText(statistic.getHomeName());
        fragment.awayName.setText(statistic.getAwayName());
        // A new adapter replaces any earlier one each time a response with statistics arrives.
        StatisticsAdapter adapter = new StatisticsAdapter(statistic.getStatistics());
        fragment.statisticsRecycler.setAdapter(adapter);
    }

    @Override
    public final void onError(Throwable e) {
        if (!IoUtils.isAlive(fragment)) {
            return;
        }
        // A connection failure and any other error lead to the same error callback.
        if (e instanceof ConnectException) {
            fragment.loadService.showCallback(TimelineErrorCallback.class);
        } else {
            fragment.loadService.showCallback(TimelineErrorCallback.class);
        }
    }

    @Override
    public final void onComplete() {
        IoUtils.isAlive(fragment);
    }
}

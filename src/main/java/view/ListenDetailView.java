/*
 * The detail screen's callbacks: the audio item, its recommended podcasts, and one call each for
 * the error, no-network and empty states.
 */
package view;

import com.fentedex.common.mvpbase.BaseView;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.data.PodcastData;

import java.util.List;

/** The podcast detail screen as its presenter drives it. */
public interface ListenDetailView extends BaseView {

    void showAudioDetail(AudioVO audioVO);

    void showRecommendPodcasts(List<PodcastData> recommendPodcasts);

    void showError();

    void showNoNetwork();

    void showEmpty();
}

/*
 * Refresh handler for the fixture list. It builds a request anchored on the first loaded match and
 * picks a league or team endpoint from the fragment's type. It then runs the response through a
 * check-and-map chain and hands the collected list to a consumer bound to the same fragment. The
 * fragment's matches, type and followId are only read here, never changed.
 */
package app.football.callback;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.adapter.ResponseCheckFunction;
import com.fentedex.news.adapter.ResponseMapper3;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.fragment.FixtureFragment;
import com.fentedex.news.football.net.FootballApiService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.refresh.OnRefreshListener;

import io.reactivex.internal.observers.BiConsumerSingleObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:Action for fixture loading
 */
public final class FixtureLoadListener implements OnRefreshListener {

    public final FixtureFragment fragment;

    public FixtureLoadListener(FixtureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(SmartRefreshLayout refreshLayout) {
        ArrayList<Match> matches = fragment.matches;
        // An empty list sends an empty match id; otherwise the first match's index anchors the
        // page request.
        String match_id = matches.isEmpty() ? "" : matches.get(0).getMatchIndex();
        FootballApiService service = ApiClient.createService(FootballApiService.class);
        // Type 1 selects the league endpoint and any other value selects the team endpoint; both
        // send "1" and a size of 10.
        io.reactivex.Observable<BaseResponse<List<Match>>> observable = fragment.type == 1 ?
                service.leagueFixture(fragment.followId, match_id, "1", 10) :
                service.teamFixture(fragment.followId, match_id, "1", 10);
        // ResponseCheckFunction runs before the final ResponseMapper3 step, and toList collects
        // every item that reaches the end into one list for the Single.
        io.reactivex.Single single = androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable).doOnNext(new AuthorAudioConsumer(0))
        .map(new ArticleListMapper(0))
        .flatMap(new ResponseCheckFunction())
        .map(new ResponseMapper3(2))
        .toList();
        FixtureRefreshConsumer consumer = new FixtureRefreshConsumer(fragment);
        // Through the BiConsumer observer, the consumer receives either the collected list or the
        // error.
        single.subscribe(new BiConsumerSingleObserver<>(consumer));
    }
}

/*
 * A Retrofit callback for the league config that passes the raw response to a ConfigCallback
 * parser, which reports back through this object's DataCallback side. A successful parse replaces
 * the shared league list. Both outcomes end in reload, which marks the fragment's config as
 * requested and rebuilds the filter tabs.
 */
package listeners;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.adapter.ConfigCallback;
import com.fentedex.news.adapter.DataCallback;
import com.fentedex.news.config.Config;
import com.fentedex.news.football.fragment.MatchFilterFragment;
import com.google.gson.JsonArray;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The league list from common config: ConfigCallback parses it, the leagues are kept in
 * Config.footballFollowLabels, and the filter screen builds its tabs again. A failed request
 * still builds the fixed Recommend and All tabs.
 */
public final class CommonConfigCallback implements Callback<BaseResponse<JsonArray>>, DataCallback<List<FollowLabelData>> {
    public final MatchFilterFragment fragment;
    /**
     * The parser is built with this object as its DataCallback, so it is the parser that calls
     * onGetData and onFailure(Throwable).
     */
    private final ConfigCallback parser = new ConfigCallback(this);

    public CommonConfigCallback(MatchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonArray>> call, Response<BaseResponse<JsonArray>> response) {
        parser.onResponse(call, response);
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonArray>> call, Throwable t) {
        parser.onFailure(call, t);
    }

    @Override
    public void onGetData(List<FollowLabelData> leagues) {
        // The list is cleared and refilled in place, so anyone holding this same list object sees
        // the new leagues.
        Config.footballFollowLabels.clear();
        Config.footballFollowLabels.addAll(leagues);
        reload();
    }

    @Override
    public void onFailure(Throwable e) {
        reload();
    }

    private void reload() {
        // The flag is set before loadLeagueFilters runs, so that call already sees the config as
        // requested.
        fragment.configRequested = true;
        fragment.loadLeagueFilters();
    }
}

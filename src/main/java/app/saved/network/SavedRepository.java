/*
 * Holds the state shared by saved-list requests: an API service built from ApiService at
 * construction, the latest Call, and videoArticles. videoArticles is the list that the video
 * response callback clears and refills.
 */
package app.saved.network;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.network.ApiService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Network for {@link com.fentedex.news.saved.SavedFragment}, main interface to communicate to server.
 */
public final class SavedRepository {
    public static SavedRepository instance;

    public final ArrayList videoArticles = new ArrayList<>();

    public final ApiService api;

    public Call<BaseResponse> call;

    public SavedRepository() {
        api = ApiClient.createService(ApiService.class);
    }
}

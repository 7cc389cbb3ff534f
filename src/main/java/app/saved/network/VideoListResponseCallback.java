/*
 * Parses the saved video list reply into ListArticle items and hands them to the listener. The
 * items are kept in the repository's videoArticles list. Cancelled calls are ignored. Anything
 * other than a successful response with bizCode 10000 and non-null data is reported as a failure
 * through onFailure.
 */
package app.saved.network;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.adapter.holder.ArticleTypeProcessor;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListVideo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import favourite.FavouriteCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VideoListResponseCallback implements Callback<BaseResponse> {
    public final SavedRepository cache;
    public final FavouriteCallback listener;

    public VideoListResponseCallback(SavedRepository cache, FavouriteCallback listener) {
        this.cache = cache;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (call.isCanceled()) {
            return;
        }

        if (response.isSuccessful()) {
            final BaseResponse result = response.body();
            if (result != null && result.bizCode == 10000 && result.data != null) {
                Gson gson = new Gson();
                // data is serialized back to JSON and parsed again so that each element can be
                // inspected as a JsonObject. A value that is not an array makes getAsJsonArray
                // throw IllegalStateException.
                String arrayJsonStr = gson.toJson(result.data);
                JsonArray array = new JsonParser().parse(arrayJsonStr).getAsJsonArray();
                // The list is cleared before it is filled, so each successful reply replaces the
                // previous contents.
                cache.videoArticles.clear();
                for (JsonElement element : array) {
                    JsonObject object = element.getAsJsonObject();
                    // contentType 0 or 2 maps straight to ListArticle. Any other value is read as
                    // a ListVideo and wrapped in a new article. An element without contentType
                    // throws NullPointerException.
                    if (object.get("contentType").getAsInt() == 0 || object.get("contentType").getAsInt() == 2) {
                        cache.videoArticles.add(gson.fromJson(element, ListArticle.class));
                    } else {
                        ListVideo video = gson.fromJson(element.toString(), ListVideo.class);
                        // Videos without a videoUrl are skipped.
                        if (video != null && video.videoUrl != null) {
                            ListArticle newArticle = new ListArticle();
                            ArrayList<ListVideo> videos = new ArrayList<>();
                            videos.add(video);
                            newArticle.videos = videos;
                            if (video.showStyle == null) {
                                newArticle.showStyle = 201;
                            } else {
                                // showStyle is turned into a double and truncated to int, so 3.7
                                // becomes 3. A null showStyle falls back to 201 above.
                                double style = Double.valueOf(video.showStyle);
                                newArticle.showStyle = (int) style;
                            }
                            new ArticleTypeProcessor().fillArticleFields(newArticle);
                            cache.videoArticles.add(newArticle);
                        }
                    }
                }
                listener.onDataLoaded(cache.videoArticles);
                return;
            }
        }

        onFailure(call, null);
    }

    @Override
    public final void onFailure(Call<BaseResponse> call, Throwable t) {
        listener.onFailed();
    }
}

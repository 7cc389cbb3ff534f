/*
 * Retrofit callback for the related video list, the other half of the loader's video latch. A body
 * with bizCode 10000 and data is mapped into type 2 DetailItems carrying RelatedItemData, which
 * replace loader.detailItems as a whole. A null or failed HTTP response adds -8 to the shared
 * errors. When the latch reaches zero, the listener gets the errors, the video and the related
 * items.
 */
package y3;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.config.Config;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.video.ui.VideoDetailFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.video.detail.model.DetailItem;
import app.video.detail.model.RelatedItemData;

public final class VideoListCallback implements Callback<BaseResponse<List<ListVideo>>> {

  public final VideoDetailLoader loader;
  public final DetailLoadListener listener;

  public VideoListCallback(VideoDetailLoader loader, VideoDetailFragment.VideoLoadCallback listener) {
    this.loader = loader;
    this.listener = listener;
  }

  @Override
  public void onResponse(Call<BaseResponse<List<ListVideo>>> call,
      Response<BaseResponse<List<ListVideo>>> response) {
    loader.videoLatch.countDown();
    if (call.isCanceled()) {
      return;
    }
    ArrayList<Integer> errors = loader.errors;
    boolean isSuccessful = true;
    // A null response is treated like an HTTP error, so body() is never called on it.
    if (response == null || !response.isSuccessful()) {
      errors.add(-8);
      isSuccessful = false;
    }
    if (isSuccessful) {
      BaseResponse<List<ListVideo>> resp = response.body();
      if (resp != null && resp.bizCode == 10000 && resp.data != null) {
        final List<ListVideo> videos = resp.data;
        List<DetailItem> items = new ArrayList<>();
        for (ListVideo video : videos) {
          DetailItem detailItem = new DetailItem<RelatedItemData>();
          int itemType = Config.itemType;
          detailItem.type = 2;
          RelatedItemData relatedItem = new RelatedItemData();
          // Only the first cover URL becomes the thumbnail; with no covers the thumbnail stays
          // unset.
          if (video.coverUrls != null && video.coverUrls.size() > 0) {
            relatedItem.thumbnail = video.coverUrls.get(0);
          }
          if (video.publisher != null) {
            relatedItem.author = video.publisher.name;
          }
          relatedItem.videoId = video.id;
          relatedItem.duration = video.duration;
          relatedItem.title = video.title;
          detailItem.payload = relatedItem;
          items.add(detailItem);
        }
        // An empty data list yields an empty related section, while a rejected body keeps the
        // previous list.
        loader.detailItems = items;
      }
    }
    if (loader.videoLatch.getCount() == 0) {
      listener
          .onVideoLoaded(errors, loader.video, loader.detailItems);
    }
  }

  @Override
  public void onFailure(Call<BaseResponse<List<ListVideo>>> call, Throwable t) {
    // A network failure adds no error code, so the listener may receive an empty error list.
    loader.videoLatch.countDown();
    if (loader.videoLatch.getCount() == 0) {
      listener
          .onVideoLoaded(loader.errors, loader.video, loader.detailItems);
    }
  }
}

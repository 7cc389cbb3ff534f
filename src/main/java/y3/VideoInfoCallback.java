/*
 * Retrofit callback for the video info request, which shares the loader's video latch with the
 * related list call. A successful body with bizCode 10000 and data stores the video, and an HTTP
 * error adds -6 to the shared errors. The callback that brings the latch to zero passes the
 * errors, video and related items to onVideoLoaded.
 */
package y3;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.video.ui.VideoDetailFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VideoInfoCallback implements Callback<BaseResponse<ListVideo>> {

  public final VideoDetailLoader loader;
  public final DetailLoadListener listener;

  public VideoInfoCallback(VideoDetailLoader loader, VideoDetailFragment.VideoLoadCallback listener) {
    this.loader = loader;
    this.listener = listener;
  }

  @Override
  public void onResponse(Call<BaseResponse<ListVideo>> call,
      Response<BaseResponse<ListVideo>> response) {
    loader.videoLatch.countDown();
    if (call.isCanceled()) {
      return;
    }
    ArrayList<Integer> errors = loader.errors;
    if (response.isSuccessful()) {
      BaseResponse<ListVideo> videoData = response.body();
      // A successful HTTP response with another bizCode or no data records no error and leaves the
      // video as it was.
      if (videoData != null && videoData.bizCode == 10000 && videoData.data != null) {
        loader.video = videoData.data;
      }
    } else {
      errors.add(-6);
    }
    if (loader.videoLatch.getCount() == 0) {
      listener.onVideoLoaded(errors, loader.video, loader.detailItems);
    }
  }

  @Override
  public void onFailure(Call<BaseResponse<ListVideo>> call, Throwable t) {
    loader.videoLatch.countDown();
    // A network failure adds no error code and still reports through onVideoLoaded rather than
    // onFailed.
    if (loader.videoLatch.getCount() == 0) {
      listener
          .onVideoLoaded(loader.errors, loader.video, loader.detailItems);
    }
  }
}

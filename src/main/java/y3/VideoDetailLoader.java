/*
 * Shared state for one video detail load. The four callbacks write results into its lists and
 * fields and count down its two latches, each sized for two callbacks. commentLatch pairs the
 * comment list and match post calls, and videoLatch pairs the video info and related list calls.
 */
package y3;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.CircleBaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.data.Comment;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.data.MatchPostInfoResponse;
import com.fentedex.news.network.ApiService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit2.Call;

import app.video.detail.model.DetailItem;

public final class VideoDetailLoader {

  public static VideoDetailLoader instance;
  public final ArrayList<DetailItem> feedItems;
  public final ArrayList<DetailItem> commentItems;
  public final ArrayList<Integer> errors;
  public final ApiService apiService;
  public ListVideo video;
  public List<DetailItem> detailItems = new ArrayList<>();
  public int commentCount;
  public boolean liked;
  public Call<MatchPostInfoResponse> matchPostCall;
  public Call<CircleBaseResponse<List<Comment>>> commentsCall;
  public Call<BaseResponse<ListVideo>> videoCall;
  public Call<BaseResponse<List<ListVideo>>> videoListCall;
  public CountDownLatch commentLatch;
  public CountDownLatch videoLatch;

  public VideoDetailLoader() {
    feedItems = new ArrayList<>();
    commentItems = new ArrayList<>();
    errors = new ArrayList<>();
    commentLatch = new CountDownLatch(2);
    videoLatch = new CountDownLatch(2);
    apiService = ApiClient.create(ApiService.class);
  }

  public void reset() {
    commentLatch = null;
    // Only the comment side is reset. videoLatch, errors, video and detailItems keep their values,
    // so a used videoLatch stays at zero.
    commentLatch = new CountDownLatch(2);
    feedItems.clear();
    commentItems.clear();
    commentCount = 0;
  }
}

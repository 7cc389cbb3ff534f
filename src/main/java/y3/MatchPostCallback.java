/*
 * Retrofit callback for the match post request, the second call counting down the loader's comment
 * latch. A successful post sets the loader's comment count and liked flag. Its comments are
 * appended to commentItems as type 5 DetailItems, with the header flag on the first. Whichever
 * callback brings the latch to zero calls onCommentsLoaded, or onFailed when this call's failure
 * comes last.
 */
package y3;

import android.text.TextUtils;

import com.fentedex.news.data.Comment;
import com.fentedex.news.data.MatchPostInfoResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.video.detail.model.CommentItem;
import app.video.detail.model.DetailItem;
import app.video.detail.result.DetailResultHandler;

public final class MatchPostCallback implements Callback<MatchPostInfoResponse> {

  public final DetailLoadListener listener;
  public final VideoDetailLoader loader;

  public MatchPostCallback(VideoDetailLoader loader, DetailResultHandler listener) {
    this.loader = loader;
    this.listener = listener;
  }

  @Override
  public void onResponse(Call<MatchPostInfoResponse> call,
      Response<MatchPostInfoResponse> response) {
    loader.commentLatch.countDown();
    if (call.isCanceled()) {
      return;
    }
    if (response.isSuccessful()) {
      MatchPostInfoResponse body = response.body();
      if (body != null && body.isSuccessful() && body.post != null) {
        // A null or empty count string means 0; otherwise it is parsed, so "12" gives 12.
        if (TextUtils.isEmpty(body.post.commentCount)) {
          loader.commentCount = 0;
        } else {
          loader.commentCount = Integer.parseInt(body.post.commentCount);
        }
        // Liked is true only when the field is exactly "1"; null or any other value makes it
        // false.
        loader.liked = TextUtils.equals("1", body.post.like);
        if (!TextUtils.isEmpty(body.post.likeCount)
            && TextUtils.isDigitsOnly(body.post.likeCount)) {
          Integer.valueOf(body.post.likeCount);
        }
        List<Comment> comments = body.post.comments;
        // A null comment list leaves commentItems untouched, but the count and liked flag above
        // are still applied.
        if (comments != null) {
          boolean first = true;
          for (Comment c : comments) {
            DetailItem<CommentItem> commentItem = new DetailItem<>();
            CommentItem item = new CommentItem();
            commentItem.type = 5;
            commentItem.payload = item;
            item.comment = c;
            if (first) {
              first = false;
              item.showHeader = true;
            }
            loader.commentItems.add(commentItem);
          }
        }
      }
    }
    if (loader.commentLatch.getCount() == 0) {
      listener.onCommentsLoaded(loader.feedItems, loader.commentItems);
    }
  }

  @Override
  public void onFailure(Call<MatchPostInfoResponse> call, Throwable t) {
    loader.commentLatch.countDown();
    if (loader.commentLatch.getCount() == 0) {
      listener.onFailed();
    }
  }
}

/*
 * Retrofit callback for the comment list request, one of two calls sharing the loader's comment
 * latch, which starts at two. Each response or failure counts the latch down, and only the
 * callback that brings it to zero reports to the listener. Comments become type 4 DetailItems
 * appended to the loader's feedItems, with the header flag set on the first comment only.
 */
package y3;

import com.fentedex.common.data.CircleBaseResponse;
import com.fentedex.news.data.Comment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.video.detail.model.CommentItem;
import app.video.detail.model.DetailItem;
import app.video.detail.result.DetailResultHandler;

public final class CommentsCallback implements Callback<CircleBaseResponse<List<Comment>>> {

  public final DetailLoadListener listener;
  public final VideoDetailLoader loader;

  public CommentsCallback(VideoDetailLoader loader, DetailResultHandler listener) {
    this.loader = loader;
    this.listener = listener;
  }

  @Override
  public void onResponse(Call<CircleBaseResponse<List<Comment>>> call,
      Response<CircleBaseResponse<List<Comment>>> response) {
    // The latch is decremented before the cancellation check, so a cancelled call still counts but
    // never calls the listener itself.
    loader.commentLatch.countDown();
    if (call.isCanceled()) {
      return;
    }
    if (response.isSuccessful()) {
      CircleBaseResponse<List<Comment>> body = response.body();
      if (body != null && body.isSuccessful() && body.data != null) {
        List<Comment> comments = body.data;
        boolean first = true;
        for (Comment comment : comments) {
          DetailItem<CommentItem> commentItem = new DetailItem<>();
          CommentItem item = new CommentItem();
          commentItem.type = 4;
          commentItem.payload = item;
          item.comment = comment;
          if (first) {
            first = false;
            item.showHeader = true;
          }
          loader.feedItems.add(commentItem);
        }
      }
    }
    if (loader.commentLatch.getCount() == 0) {
      listener.onCommentsLoaded(loader.feedItems, loader.commentItems);
    }
  }

  @Override
  public void onFailure(Call<CircleBaseResponse<List<Comment>>> call, Throwable t) {
    loader.commentLatch.countDown();
    // If this failure comes last, onFailed is reported even when the other call succeeded.
    if (loader.commentLatch.getCount() == 0) {
      listener.onFailed();
    }
  }
}

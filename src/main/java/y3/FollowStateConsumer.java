/*
 * RxJava consumer that keeps a video info row's follow button in step with follow events. Each
 * event whose label id matches the video's author id sets the button's followed state.
 */
package y3;

import android.text.TextUtils;

import com.fentedex.news.videodetail.VideoDetailAdapter;
import com.fentedex.news.widget.FollowButton;

import app.model.event.FollowLabelEvent;
import app.video.detail.model.FollowTarget;

public final class FollowStateConsumer implements io.reactivex.functions.Consumer {

  public final VideoDetailAdapter.VideoInfoViewHolder holder;
  public final FollowTarget videoInfo;

  public FollowStateConsumer(VideoDetailAdapter.VideoInfoViewHolder holder, FollowTarget videoInfo) {
    this.holder = holder;
    this.videoInfo = videoInfo;
  }

  @Override
  public void accept(Object o) {
    // Any item that is not a FollowLabelEvent throws ClassCastException here.
    FollowLabelEvent followLabelEvent = (FollowLabelEvent) o;
    if (TextUtils.equals(videoInfo.authorId, followLabelEvent.labelData.id)) {
      FollowButton followButton = holder.followButton;
      if (followButton != null) {
        followButton.setFollowed(followLabelEvent.labelData.isFollowed());
      }
    }
  }
}

/*
 * Interface for a list presenter that an adapter calls into. It hands out items by position, takes
 * the RecyclerView.Adapter it serves, starts loads (refresh, preLoad, loadMore, midRefresh) and
 * accepts update messages, most of which take a String together with the new value.
 * ArticleClickView extends it, and ArticleListFragment holds one as its presenter.
 */
package com.fentedex.news.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.adapter.holder.BaseViewHolder;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.VoteData;
import com.fentedex.news.tribe.data.TribeInfo;

import app.model.event.TextState;

import java.util.List;

public interface AdapterPresenter {
  void allNotifyMatchSubscribed(boolean paramBoolean, String paramString);
  
  void articleUpdateLikeTopicId(String paramString, boolean paramBoolean1, boolean paramBoolean2);
  
  void bindAdapter(RecyclerView.Adapter<BaseViewHolder> paramAdapter);
  
  void deleteItem(String paramString);
  
  List<ListArticle> getAudioArticleList();
  
  String getChannelId();
  
  BaseData getData(int paramInt);
  
  int getItemCount();
  
  int getItemViewType(int paramInt);
  
  String getPlayListName();
  
  String getRefer();
  
  boolean isFeedAudioList();
  
  /**
   * The LoadMoreView is the footer that reports the load's outcome through its loading, empty,
   * error and wifi-error states; DispatchRunnable2 case 0 switches such a footer to its wifi
   * error.
   */
  void loadMore(LoadMoreView paramLoadMoreView);
  
  void midRefresh();
  
  void notifyAuthorFollow(String paramString, boolean paramBoolean);
  
  void notifyFollowRecommendList(FollowLabelData paramFollowLabelData);
  
  void notifyItemRemoved(int paramInt, BaseData paramBaseData);
  
  /**
   * CommentsClickHandler calls this with a PairItem's key and value, and only when both the
   * presenter and the item are non-null.
   */
  void notifyPlayerChanged(String paramString1, String paramString2);
  
  void onOpenNewsDetails(ListArticle paramListArticle);
  
  void preLoad();
  
  void refresh();
  
  void setClicked(String paramString, boolean paramBoolean);
  
  void setRelatedUnableDelete();
  
  void showComment(int paramInt);
  
  void updateCommentNum(String paramString, int paramInt);
  
  void updateCommentNumTopicId(TextState paramTextState);
  
  void updateMyComment(String paramString1, String paramString2);
  
  void updateRepost(String paramString);
  
  void updateShare(String paramString);
  
  void updateTribeJoin(TribeInfo paramTribeInfo);
  
  void updateVote(VoteData paramVoteData);
  
  void lannetroUpdateCommnet(String paramString, int paramInt);
  
  void lannetroUpdateLike(String paramString, boolean paramBoolean);
  
  void lannetroUpdateShare(String paramString, int paramInt);
  
  void lannetroUpdateViewNum(String paramString);
}

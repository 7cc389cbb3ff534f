/*
 * Opens the screen that matches an article's type from ListArticle.getType(). Types 0 to 3, 7 and
 * 11 reach NewsDetailActivity, and video, micro-blog, vote and podcast types start their own
 * activities. Any other type, and a null article, does nothing. The String argument is used only
 * for type 16.
 */
package com.fentedex.news.adapter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.listening.activity.PodcastDetailActivity;
import com.fentedex.news.microblog.ui.MicroBlogDetailActivity;
import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.fentedex.news.video.ui.RelatedVideoActivity;
import com.fentedex.news.vote.activity.VoteDetailActivity;

import java.util.List;

public final class ArticleNavigator {
  public static void openArticleDetail(Activity paramActivity, ListArticle paramListArticle, @Nullable String paramString) {
    if (paramListArticle == null)
      return; 
    int i = paramListArticle.getType();
    // Types 0, 1, 2 and 3 skip the whole chain and reach the news-detail intent at the end.
    if (i != 0 && i != 1 && i != 2 && i != 3) {
      if (i == 6) {
        List<ListVideo> videos = paramListArticle.videos;
        // Type 6 opens only the first related video; with null or empty videos it returns without
        // opening anything.
        if (videos != null && videos.size() > 0)
          RelatedVideoActivity.start(paramActivity, paramListArticle.videos.get(0).id); 
        return;
      } 
      // Type 7 also skips to the news-detail intent, like 0 to 3.
      if (i != 7) {
        if (i == 15) {
          MicroBlogDetailActivity.launchWithArticleId(paramActivity, "", paramListArticle.getId(), false, null);
          return;
        } 
        if (i == 16) {
          com.amazonaws.auth.SplashPoolAndVideoLists.openVideoListAtArticle(paramActivity, paramListArticle, paramString);
          return;
        } 
        if (i == 150) {
          MicroBlogDetailActivity.launchWithArticleId(paramActivity, "", paramListArticle.getId(), false, null);
          return;
        } 
        if (i == 6000) {
          VoteDetailActivity.start(paramActivity, paramListArticle.voteVO.getId());
          return;
        } 
        // Types 15, 150, 7000 and 7002 all make the same MicroBlogDetailActivity call with an
        // empty first string, false and null.
        if (i == 7000 || i == 7002) {
          MicroBlogDetailActivity.launchWithArticleId(paramActivity, "", paramListArticle.getId(), false, null);
          return;
        } 
        // Here 9 and 10 open podcast detail, 11 breaks out to the news detail, and any other
        // value, for example 8, returns without opening anything.
        switch (i) {
          case 9:
          case 10:
            PodcastDetailActivity.startWithId(paramActivity, paramListArticle.id);
            return;
          case 11:
            // Opened as a regular news detail below.
            break;
          default:
            return;
        } 
      } 
    } 
    // The id and like count are put as their own extras, in addition to the whole article.
    Intent intent = new Intent(paramActivity, NewsDetailActivity.class);
    intent.putExtra("key_news_id", paramListArticle.id);
    intent.putExtra("key_like_number", paramListArticle.likeNum);
    intent.putExtra("article", paramListArticle);
    paramActivity.startActivity(intent);
  }
}

/*
 * Supplies a RecyclerView with rows whose count, view types and data all come from an
 * AdapterPresenter, building one BaseViewHolder per view type and handing every bind to that
 * holder. Each constructor registers the adapter with the presenter through bindAdapter, so the
 * presenter holds a back-reference it can use to drive this adapter. onCreateViewHolder maps the
 * integer type from the presenter to a holder class and layout. Bind calls pass the position and
 * the presenter itself, so holders fetch their own item data. getDividerType derives a divider
 * style for a row from its own view type and the next row's, using a separate rule set for
 * SearchResultAdapter presenters whose refer is "search_all".
 */
package com.fentedex.news.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ViewHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.adapter.holder.AdViewHolder;
import com.fentedex.news.adapter.holder.AreaChangeHintHolder;
import com.fentedex.news.adapter.holder.BaseViewHolder;
import com.fentedex.news.adapter.holder.BigPicViewHolder;
import com.fentedex.news.adapter.holder.BoutiqueCommentViewHolder;
import com.fentedex.news.adapter.holder.CommentsGroupViewHolder;
import com.fentedex.news.adapter.holder.CommentsViewHolder;
import com.fentedex.news.adapter.holder.CurrentLocationHolder;
import com.fentedex.news.adapter.holder.TaltaDexMeViewHolder;
import com.fentedex.news.adapter.holder.EmptyCommentViewHolder;
import com.fentedex.news.adapter.holder.EmptyViewHolder;
import com.fentedex.news.adapter.holder.ExplorePostLeftViewHolder;
import com.fentedex.news.adapter.holder.ExplorePostRightViewHolder;
import com.fentedex.news.adapter.holder.ExplorePostViewHolder;
import com.fentedex.news.adapter.holder.ExploreTitleViewHolder;
import com.fentedex.news.adapter.holder.FeaturedTopicsViewHolder;
import com.fentedex.news.adapter.holder.FollowRecommendListViewHolder;
import com.fentedex.news.adapter.holder.FootballFollowViewHolder;
import com.fentedex.news.adapter.holder.FootballRecommendMatchFollowViewHolder;
import com.fentedex.news.adapter.holder.FootballTabDiamondViewHolder;
import com.fentedex.news.adapter.holder.HeadLineBigPicViewHolder;
import com.fentedex.news.adapter.holder.HeadlineListViewHolder;
import com.fentedex.news.adapter.holder.HeadlineSmallPicHolder;
import com.fentedex.news.adapter.holder.LatestPicHolder;
import com.fentedex.news.adapter.holder.LinkViewHolder;
import com.fentedex.news.adapter.holder.ListAdViewHolder;
import com.fentedex.news.adapter.holder.LoadingViewHolder;
import com.fentedex.news.adapter.holder.MainMatchViewHolder;
import com.fentedex.news.adapter.holder.MatchesRecommendViewHolder;
import com.fentedex.news.adapter.holder.MicroBlogFeedPhotoViewHolder;
import com.fentedex.news.adapter.holder.MicroBlogFeedTextViewHolder;
import com.fentedex.news.adapter.holder.MicroBlogFeedVideoPlayViewHolder;
import com.fentedex.news.adapter.holder.MicroBlogFeedVideoViewHolder;
import com.fentedex.news.adapter.holder.MidRefreshViewHolder;
import com.fentedex.news.adapter.holder.MultiPicViewHolder;
import com.fentedex.news.adapter.holder.MyTeamViewHolder;
import com.fentedex.news.adapter.holder.MyTopicsViewHolder;
import com.fentedex.news.adapter.holder.PodcastAudioBigViewHolder;
import com.fentedex.news.adapter.holder.PodcastAudioViewHolder;
import com.fentedex.news.adapter.holder.PodcastForYouViewHolder;
import com.fentedex.news.adapter.holder.PostStatusViewHolder;
import com.fentedex.news.adapter.holder.ReadMoreViewHolder;
import com.fentedex.news.adapter.holder.RecommendTitleViewHolder;
import com.fentedex.news.adapter.holder.RecommendTopicViewHolder;
import com.fentedex.news.adapter.holder.RelatedNewsViewHolder;
import com.fentedex.news.adapter.holder.RelatedTopicsViewHolder;
import com.fentedex.news.adapter.holder.RepostViewHolder;
import com.fentedex.news.adapter.holder.SearchPeopleViewHolder;
import com.fentedex.news.adapter.holder.SearchTopicViewHolder;
import com.fentedex.news.adapter.holder.SearchTribeViewHolder;
import com.fentedex.news.adapter.holder.SearchViewAllViewHolder;
import com.fentedex.news.adapter.holder.SinglePicViewHolder;
import com.fentedex.news.adapter.holder.SynoLorViewHolder;
import com.fentedex.news.adapter.holder.TextViewHolder;
import com.fentedex.news.adapter.holder.TrendsForYouViewHolder;
import com.fentedex.news.adapter.holder.UserCenterAdViewHolder;
import com.fentedex.news.adapter.holder.UserCenterViewHolder;
import com.fentedex.news.adapter.holder.VideoFeedViewHolder;
import com.fentedex.news.adapter.holder.VideoYoutubeViewHolder;
import com.fentedex.news.adapter.holder.VoteViewHolder;
import com.fentedex.news.adapter.holder.LannetroFeedViewHolder;
import com.fentedex.news.adapter.holder.YoutubeLiveViewHolder;
import com.fentedex.news.follow.homepage.VideoAuthorActivity;
import com.fentedex.news.listening.widget.ListeningChannelViewHolder;
import com.fentedex.news.tribe.adapter.holder.MyTribesViewHolder;
import com.fentedex.news.tribe.adapter.holder.TribesForYouViewHolder;
import com.fentedex.news.video.ui.MicroBlogVideoListFragment;
import com.galviza.news.more.ke.R;

import java.util.List;

import subtitle.SearchResultAdapter;

/**
 * Extends the raw RecyclerView.Adapter, so the overrides below receive plain ViewHolders and cast
 * them to BaseViewHolder. The cast holds because every branch of createViewHolder returns a
 * BaseViewHolder subclass.
 */
public class ArticleListAdapter extends RecyclerView.Adapter {
    /**
     * Single source for item count, view types and per-position data. The same instance goes to
     * every holder on bind and to AdViewHolder at creation, and its refer value switches the
     * divider rules.
     */
    public final AdapterPresenter dataSource;
    public final FragmentActivity activity;
    /**
     * Stays null when the activity-only constructor is used. In that case both instanceof
     * MicroBlogVideoListFragment checks in createViewHolder are false, so types 6 and 16 get their
     * non-playing holders.
     */
    public Fragment fragment;

    /**
     * bindAdapter runs before dataSource and activity are assigned, so the presenter must not call
     * back into methods such as getItemCount while it is binding. Any later change to the
     * presenter's data is seen only through the calls this adapter makes to it.
     */
    public ArticleListAdapter(FragmentActivity activity, BaseNewsListPresenter dataSource) {
        dataSource.bindAdapter(this);
        this.dataSource = dataSource;
        this.activity = activity;
    }

    /**
     * Same as the other constructor, but it also keeps the fragment, which createViewHolder passes
     * to every holder and uses to choose video holders.
     */
    public ArticleListAdapter(Fragment fragment, FragmentActivity activity, AdapterPresenter dataSource) {
        dataSource.bindAdapter(this);
        this.dataSource = dataSource;
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Returns whatever the presenter reports. A value with no case in createViewHolder still
     * works, because the default branch builds an EmptyViewHolder.
     */
    @Override
    public final int getItemViewType(int position) {
        return dataSource.getItemViewType(position);
    }

    @Override
    public final int getItemCount() {
        return dataSource.getItemCount();
    }

    /**
     * Picks a divider for the row at position by comparing its view type with the following row's.
     * The first branch that matches wins, so the order of the else-if chain is part of the rule.
     * For example, a pair touching type -4 gets DIVIDER_NONE before any later branch that names -4
     * is reached.
     */
    public DividerConstants getDividerType(int position) {
        DividerConstants return_divider;
        // size is the last valid index, not the count. With 5 items, positions 0 to 3 compare
        // against a next row, and position 4 (or anything beyond) takes the last-row branch
        // without reading position + 1.
        final int size = getItemCount() - 1;
        if (position >= size) {
            // On the last row, search-all lists still get a normal divider, while every other list
            // gets none.
            if ((dataSource instanceof SearchResultAdapter)
                    && "search_all".equals(dataSource.getRefer())) {//search出现
                return_divider = DividerConstants.DIVIDER_NORMAL;
            } else {
                return_divider = DividerConstants.DIVIDER_NONE;
            }
        } else {
            // Both types are read up front. This is valid only because position is below the last
            // index, so position + 1 exists.
            final int currentHolder = getItemViewType(position);
            final int nextHolder = getItemViewType(position + 1);
            if ((dataSource instanceof SearchResultAdapter)
                    && "search_all".equals(dataSource.getRefer())) {//search出现
                // Search-all rules: a row of type 8003 (built as SearchViewAllViewHolder) always
                // gets NORMAL. Types 8000 to 8002 get THIN when an 8003 follows and SEARCH
                // otherwise. Every other type gets THIN. For types 8001, 8001, 8003, 8000,
                // positions 0 to 3 get SEARCH, THIN, NORMAL and NORMAL, the last one from the
                // last-row branch.
                if (currentHolder == 8003) {
                    return_divider = DividerConstants.DIVIDER_NORMAL;
                } else if (currentHolder == 8002
                        || currentHolder == 8001
                        || currentHolder == 8000) {
                    if (nextHolder == 8003) {
                        return_divider = DividerConstants.DIVIDER_THIN;
                    } else {
                        return_divider = DividerConstants.DIVIDER_SEARCH;
                    }
                } else {
                    return_divider = DividerConstants.DIVIDER_THIN;
                }
            } else if (10000 == currentHolder) {
                return_divider = DividerConstants.DIVIDER_NONE;
            } else if (10001 == currentHolder) {
                return_divider = DividerConstants.DIVIDER_NONE;
            } else if (-4 == currentHolder || -4 == nextHolder) { //-4 为广告
                return_divider = DividerConstants.DIVIDER_NONE;
            } else if (-25 == currentHolder || -25 == nextHolder) {
                return_divider = DividerConstants.DIVIDER_NONE;
            } else if (-9 == currentHolder && -9 == nextHolder) {
                return_divider = DividerConstants.DIVIDER_NORMAL_MARGIN;
            } else if (-5002 == currentHolder && -5002 == nextHolder) {
                return_divider = DividerConstants.DIVIDER_NORMAL_MARGIN;
            } else if (-100000 == currentHolder) {
                return_divider = DividerConstants.DIVIDER_NONE;
            } else if (currentHolder == -17) {
                return_divider = DividerConstants.DIVIDER_BOLD;
            } else if (currentHolder == -12) {
                return_divider = DividerConstants.DIVIDER_NONE;
            } else if (currentHolder == -1) {
                return_divider = DividerConstants.DIVIDER_NORMAL;
            } else if (currentHolder == -5001 || currentHolder == -5000 || currentHolder == -20 || currentHolder == -19) {
                return_divider = DividerConstants.DIVIDER_NONE;
            } else if (currentHolder == -4 || currentHolder == -3) {
                return_divider = DividerConstants.DIVIDER_NORMAL;
            } else if (nextHolder == -100000 ||
                    nextHolder == -4 ||
                    nextHolder == -3 ||
                    nextHolder == -2 ||
                    nextHolder == -1) {
                return_divider = DividerConstants.DIVIDER_NORMAL;
            } else if (currentHolder > 0 && nextHolder == -17) {//-17 为阅读更多
                return_divider = DividerConstants.DIVIDER_NORMAL;
            } else if (currentHolder >= 0 && nextHolder >= 0) {
                return_divider = DividerConstants.DIVIDER_NORMAL;
            } else {
                //默认添加粗的分割线
                return_divider = DividerConstants.DIVIDER_BOLD;
            }
        }
        return return_divider;
    }

    /**
     * An empty payload list means a full rebind, so holders receive null instead of an empty list.
     * A non-empty list is passed through for a partial update of the bound row.
     */
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            holder.bind(position, dataSource, payloads);
        } else {
            holder.bind(position, dataSource, null);
        }
    }

    /**
     * Runs the framework bookkeeping first, then calls hideFollowRecommend on the holder as it
     * enters the pool, before it can be rebound to a different position.
     */
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.hideFollowRecommend();
    }

    /**
     * Final and payload-free. It always asks the holder for a full bind with null payloads.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(position, dataSource, null);
    }

    /**
     * Bridges the raw-typed framework callback to the typed overload above, which decides between
     * a full and a partial bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        onBindViewHolder((BaseViewHolder) holder, position, payloads);
    }

    /**
     * Routes the framework callback to the typed overload so the follow-recommend reset runs on
     * every recycle.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        onViewRecycled((BaseViewHolder) holder);
    }

    /**
     * Reads the fragment field at creation time. Holders created before a fragment is assigned
     * keep the null fragment they were built with.
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        System.currentTimeMillis();
        System.currentTimeMillis();
        Fragment fragment = this.fragment;
        return createViewHolder(activity, viewType,fragment, parent);
    }

    /**
     * Most branches inflate the layout against parent without attaching it (attachToRoot false)
     * and pass activity, fragment and the view. Some branches pass parent to the holder
     * constructor instead. Unknown types fall to the default EmptyViewHolder, the same holder as
     * -100000, so an unexpected type shows an empty row rather than throwing.
     */
    private BaseViewHolder createViewHolder(FragmentActivity activity, int viewType, Fragment fragment, ViewGroup parent) {
        switch (viewType) {
            case 0:
                return new TextViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.list_only_text, parent, false));
            case 1:
                return new SinglePicViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.list_single_pic, parent, false));
            case -2:
                return new LoadingViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.list_loading, parent, false));
            case 2:
                return new MultiPicViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.list_multi_pic, parent, false));
            case -13:
                return new HeadlineSmallPicHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_headline_normal, parent, false));
            case -17:
                return new ReadMoreViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_read_more, parent, false));
            case 3:
                return new LatestPicHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.list_latest_pic, parent, false));
            // Three view types share one holder and layout. Only -12 is treated apart in
            // getDividerType, where it gets no divider.
            case 20:
            case 22:
            case -12:
                return new HeadlineListViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.headlines_list, parent, false));
            case 7:
                return new BigPicViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.list_big_pic, parent, false));
            case -1:
                return new MidRefreshViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.mid_refresh, parent, false));
            case -3:
                return new ListAdViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.article_list_ad, parent, false));
            case 4:
                return new LannetroFeedViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_lannetro_feed, parent, false));
            // The only holder that also receives the presenter at construction rather than only on
            // bind.
            case -4:
                return new AdViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.admode_list_ad, parent, false), dataSource);
            case 8:
                return new PodcastForYouViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.list_podcast_for_you, parent, false));
            // Types 5 and -5 inflate the same layout and differ only in the boolean passed to
            // FollowRecommendListViewHolder.
            case 5:
                return new FollowRecommendListViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.list_follow_recommend, parent, false), false);
            case -5:
                return new FollowRecommendListViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.list_follow_recommend, parent, false), true);
            // The activity check comes first, so inside VideoAuthorActivity a
            // MicroBlogVideoListFragment still gets VideoFeedViewHolder. Only the playing YouTube
            // variant receives this adapter.
            case 6:
                return activity instanceof VideoAuthorActivity ?
                        new VideoFeedViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_video_feed, parent, false)) :
                        fragment instanceof MicroBlogVideoListFragment ?
                        new VideoYoutubeViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_youtueb_video_play, parent, false), this) :
                        new VideoFeedViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_video_feed, parent, false));
            case -15:
                return new AreaChangeHintHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.bar_change_area_warning, parent, false));
            case -16:
                return new ListeningChannelViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.layout_list_listening_channel, parent, false));
            case 9:
                return new PodcastAudioViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.list_podcast_audio, parent, false));
            case 10:
                return new PodcastAudioBigViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.list_podcast_audio_big, parent, false));
            case 11:
                return new BoutiqueCommentViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.list_boutique_comment, parent, false));
            case 12:
                //相关话题
                return new RelatedTopicsViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.list_related_topics, parent, false));
            case 19:
                return new SynoLorViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.list_special_topic, parent, false));
            case 21:
                //Youtube Live
                return new YoutubeLiveViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.list_youtube_live, parent, false));
            case -5000:
                //我的球队
                return new MyTeamViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.list_my_team, parent, false));
            case -5001:
                // 足球tab钻石位置菜单
                return new FootballTabDiamondViewHolder(activity,fragment, ViewHelpers.inflate(parent, R.layout.layout_list_football_tab_diamond , parent, false));
            case -5002:
                return new MainMatchViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.layout_main_matches, parent, false));
            case -6:
                //关联新闻卡片
                return new RelatedNewsViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.list_related_news, parent, false));
            case -7:
                //我的比赛
                return new FootballFollowViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.layout_list_football_follow, parent, false));
            case -8:
                //推荐比赛
                return new FootballRecommendMatchFollowViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.layout_list_football_recommend, parent, false));
            case -9:
                return new MatchesRecommendViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_matches_for_you, parent, false));
            case -100000:
                //占位置
                return new EmptyViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.empty_item, parent, false));
            case -11:
                return new HeadLineBigPicViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.layout_headline_horizontal, parent, false));
            case -19:
                //频道评论
                return new CommentsViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.layout_comment_item, parent, false));
            case -20:
                //评论为空Item
                return new EmptyCommentViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.layout_comment_empty_item, parent, false));
            case -21:
                //评论tab
                return new CommentsGroupViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.layout_comments_group, parent, false));
            case 201:
                return new ExploreTitleViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_explore_title, parent, false));
            case 202:
                return new MyTopicsViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_my_topics, parent, false));
            case 203:
                return new ExplorePostViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_explore_post, parent, false));
            case 204:
                return new ExplorePostLeftViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_explore_post_left, parent, false));
            case 205:
                return new ExplorePostRightViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_explore_post_right, parent, false));
            case -14:
                //当前位置
                return new CurrentLocationHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_current_location_change_top, parent, false));
            case 30:
                return new TrendsForYouViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_trends_for_you, parent, false));
            case 31:
                return new RecommendTopicViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_recommend_topic, parent, false));
            case 150:
                return new MicroBlogFeedTextViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_micro_blog_text_item, parent, false));
            case 15:
                return new MicroBlogFeedPhotoViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_micro_blog_article_item, parent, false));
            // Chosen by fragment alone. Inside MicroBlogVideoListFragment the playing holder is
            // built and also receives this adapter, while every other host, including a null
            // fragment, gets the static video item.
            case 16:
                return fragment instanceof MicroBlogVideoListFragment ?
                        new MicroBlogFeedVideoPlayViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_micro_blog_video_play, parent, false), this)
                        : new MicroBlogFeedVideoViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_micro_blog_video_item, parent, false));
            case -22:
                //推荐板块
                return new FeaturedTopicsViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_featured_topics, parent, false));
            case -23:
                return new MyTribesViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_my_tribes, parent, false));
            case -24:
                //推荐板块
                return new TribesForYouViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_tribes_for_you, parent, false));
            case -25:
                //推荐板块
                return new RecommendTitleViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_recommend_title, parent, false));
            case 7000:
                return new LinkViewHolder(activity, fragment,
                        ViewHelpers.inflate(parent, R.layout.item_link, parent, false)
                );
            case 7001:
                return new PostStatusViewHolder(activity, fragment,
                        ViewHelpers.inflate(parent, R.layout.item_post_status, parent, false)
                );
            case 7002:
                return new RepostViewHolder(activity, fragment,
                        ViewHelpers.inflate(parent, R.layout.item_repost, parent, false)
                );
            case 6000:
                return new VoteViewHolder(activity, fragment,
                        ViewHelpers.inflate(parent, R.layout.item_vote, parent, false)
                );
            // From here on, several holders take parent first and build their own views, unlike
            // the inflate-then-construct pattern above.
            case 10000:
                return new UserCenterViewHolder(parent, activity, fragment);
            case 10001:
                return new UserCenterAdViewHolder(parent, activity, fragment);
            case 8000:
                return new SearchTribeViewHolder(parent, activity, fragment);
            case 8001:
                return new SearchTopicViewHolder(parent, activity, fragment);
            case 8002:
                return new SearchPeopleViewHolder(parent, activity, fragment);
            // The only search type inflated here. Its view type 8003 is what getDividerType looks
            // ahead to when choosing THIN for rows that precede it.
            case 8003:
                return new SearchViewAllViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.item_view_all, parent, false));
            case 2003:
                return new TaltaDexMeViewHolder(parent, activity, fragment);
            default:
                return new EmptyViewHolder(activity, fragment, ViewHelpers.inflate(parent, R.layout.empty_item, parent, false));
        }
    }

    /**
     * Final. The cast to BaseViewHolder throws for any foreign holder type, matching the casts in
     * the bind and recycle overrides.
     */
    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        super.onViewDetachedFromWindow(baseViewHolder);
    }
}

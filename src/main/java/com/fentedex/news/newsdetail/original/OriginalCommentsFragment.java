/*
 * Comment list for one article. loadData requests related articles, the first page of comments and
 * the hot comments, and sets a latch with a count of three. Each call to onCountDown lowers the
 * latch, and the call that reaches zero runs updateCommentList. That method builds the rows in
 * order: title, then related news if any, then hot and regular comments, or a placeholder row when
 * there are none, and it copies them into the adapter. Reaching the end of the list requests the
 * next comments page after the last loaded comment id; pull-to-refresh is off.
 */
package com.fentedex.news.newsdetail.original;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.event.CommentHolder;
import app.model.event.TextState;
import app.myfollow.FragmentResultConsumer;

import clicklistener.ArticleListCallback;
import clicklistener.CommentsCallback;
import clicklistener.ListItem;
import clicklistener.MorePostInfoCallback;
import clicklistener.PostInfoCallback;
import clicklistener.ReloadListener;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.data.Comment;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.OriginalCommentLoadResult;
import com.fentedex.news.follow.homepage.FollowActionConsumer;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.lannetro.fragment.CommentEmptyCallback;
import com.fentedex.news.widget.NewsFooter;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import io.reactivex.disposables.CompositeDisposable;

public class OriginalCommentsFragment extends Fragment implements app.refresh.OnLoadMoreListener {
    public static final int DEFAULT_INT = 0;

    public SmartRefreshLayout refreshLayout;
    /**
     * Shared service for the comment calls; loadData builds a separate one for related articles.
     */
    public final ApiService apiService = ApiClient.createService(ApiService.class);

    public String postId;
    public String tag;
    /**
     * Created fresh in each loadData with a count of 3, one per request; onCountDown reads it.
     */
    public CountDownLatch latch;
    public OriginalCommentsAdapter adapter;
    public LoadService loadService;
    public ListArticle article;
    public Activity hostActivity;
    /**
     * loadData clears comments and hotComments, and updateCommentList merges them into
     * displayItems, which is then copied into the adapter.
     */
    public final ArrayList<ListItem> comments = new ArrayList<>();
    public final ArrayList<ListItem> hotComments = new ArrayList<>();
    public final ArrayList<ListItem> displayItems = new ArrayList<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final ArrayList<ListArticle> relatedNews = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity, since the cast throws otherwise; onDetach
        // clears it again.
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            postId = arguments.getString("post_id");
            tag = arguments.getString("TAG");
            article = arguments.getParcelable("article");
        }
        RxEventBus eventBus = RxEventBus.Holder.INSTANCE;
        // Both subscriptions go into disposables, which onDetach disposes, so they last from
        // onCreate until detach.
        disposables.add(eventBus.observeEvents(TextState.class).subscribe(new FragmentResultConsumer(this, 1)));
        disposables.add(eventBus.observeEvents(CommentHolder.class).subscribe(new FollowActionConsumer(this, 2)));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comments_original, container, false);
        // Pages tagged for football get bottom padding from the helper, which is given 48.
        if ("TAG_FOOTBALL".equals(tag)) {
            rootView.setPadding(0, 0, 0, com.google.android.gms.iid.b_2.e(48, BaseApp.getAppContext()));
        }
        CommentEmptyCallback commentsEmptyCallback = new CommentEmptyCallback(AccountManager.getInstance().getAvatarUrl());
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(commentsEmptyCallback);
        builder.addCallback(new ErrorCallback());
        // Loading is the initial state. The returned load layout wraps rootView, so it is the view
        // that onViewCreated receives.
        builder.defaultCallback = LoadingCallback.class;
        loadService = new LoadSir(builder).register(rootView, new ReloadListener(this));
        // Attaches a MultiRoleListener for this fragment to the empty-state callback.
        loadService.loadLayout.setCallBack(CommentEmptyCallback.class, new androidx.core.view.inputmethod.MultiRoleListener(this));
        return loadService.loadLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // Pull-to-refresh and nested scrolling are turned off; only the load-more footer is used,
        // with comment-specific texts.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableNestedScroll(false);
        NewsFooter footer = new NewsFooter(getContext());
        footer.setLoadingText(BaseApp.getAppContext().getString(R.string.loading_more_comments));
        footer.setNoMoreDataText(BaseApp.getAppContext().getString(R.string.lannetro_no_more_comments));
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        refreshLayout.setOnLoadMoreListener(this);

        RecyclerView commentsList = view.findViewById(R.id.rv_comments);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        Fragment parentFragment = getParentFragment();
        // A nested fragment hands its parent to the adapter, which passes it on to
        // RelatedNewsAdapter.
        adapter = new OriginalCommentsAdapter(getActivity(), parentFragment != null ? parentFragment : this, article, tag);

        commentsList.setAdapter(adapter);
        commentsList.setLayoutManager(layoutManager);
        // Runs only after refreshLayout and the adapter exist, since both loadData and the later
        // rebuild use them.
        loadData(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
        RxEventBus.dispose(disposables);
    }

    public static void onCountDown(OriginalCommentsFragment fragment) {
        // Each call lowers the latch, and only a call that leaves it at zero rebuilds, so with
        // three requests the third answer triggers the rebuild. Later calls keep the count at zero
        // and rebuild again.
        fragment.latch.countDown();
        if (fragment.latch.getCount() == 0) {
            fragment.updateCommentList();
        }
    }

    public void updateCommentList() {
        displayItems.clear();
        displayItems.addAll(hotComments);
        displayItems.addAll(comments);

        // Load-more is enabled only when at least one comment, hot or regular, has arrived.
        refreshLayout.setEnableLoadMore(hotComments.size() + comments.size() > 0);

        // empty view
        if (displayItems.size() == 0) {
            // With no comments at all, a type 4 row stands in for them.
            ListItem item = new ListItem();
            item.type = 4;
            displayItems.add(item);
        }

        if (relatedNews.size() > 0) {
            ListItem relatedNewsItem = new ListItem();
            relatedNewsItem.type = 3;
            relatedNewsItem.data = relatedNews;
            // This row goes in at index 0, and then the title is also inserted at 0, so the order
            // is title, related news, comments. For example, 2 hot and 5 regular comments plus
            // related news give 9 rows; with no comments and no related news there are 2 rows, the
            // title and the placeholder.
            displayItems.add(0, relatedNewsItem);
        }

        // add title
        ListItem listItem = new ListItem();
        listItem.type = 2;
        // article must be non-null here, because its title becomes the first row's data.
        listItem.data = article.title;
        displayItems.add(0, listItem);

        if (displayItems.isEmpty()) {
            loadService.showCallback(CommentEmptyCallback.class);
            RxEventBus.Holder.INSTANCE.post(new OriginalCommentLoadResult(false));
        } else {
            // Posts success for the activity's comment bar, then replaces the adapter's contents
            // and redraws all rows.
            loadService.showSuccess();
            RxEventBus.Holder.INSTANCE.post(new OriginalCommentLoadResult(true));
            adapter.items.clear();
            adapter.items.addAll(displayItems);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(@NonNull refresh.RefreshLayout refreshLayout) {
        String lastId = "";
        // The last loaded comment's id is the paging cursor; with no comments an empty string is
        // sent.
        if (comments.size() > 0) {
            lastId = ((Comment) comments.get(comments.size() - 1).data).commentId;
        }
        apiService.getAllComments(postId, null, lastId, "3").enqueue(new MorePostInfoCallback(this));
    }

    public void loadData(boolean loadMoreComments) {
        comments.clear();
        hotComments.clear();
        displayItems.clear();
        // Shows the loading state and clears the no-more-data flag so the footer can load again
        // after a reload.
        loadService.showCallback(LoadingCallback.class);
        // Three requests follow, one for each latch count, so the latch must exist before any of
        // them can answer.
        latch = new CountDownLatch(3);
        refreshLayout.setNoMoreData(false);

        // Summary articles request recommended listen articles and other articles request
        // recommended articles; both use article.id.
        final ApiService apiService = ApiClient.createService(ApiService.class);
        (article.isSummary
                ? apiService.getRecommendListenArticles(null, article.id)
                : apiService.getRecommendArticles(article.id)).enqueue(new ArticleListCallback(this));

        // Requests the first comments page with no cursor, then the hot comments, each with its
        // own callback.
        this.apiService.getAllComments(postId, null, null, "3").enqueue(new PostInfoCallback(this));
        this.apiService.getHotComments(postId).enqueue(new CommentsCallback(this));
    }
}

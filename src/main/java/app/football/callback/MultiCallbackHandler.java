/*
 * One handler object implements several unrelated callback interfaces. Each method casts the
 * single stored target to the type that callback expects, so an instance only works for the
 * callbacks that match what it was built with. Tab setup, the comments-tab scroll, the delayed
 * comment display, saving an article to reading history and config loading all go through this
 * cast.
 */
package app.football.callback;

import android.text.TextUtils;

import androidx.fragment.app.CommentInputDialogFragment;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.data.HistoryDao;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListHistory;
import com.fentedex.news.football.adapter.FixtureAdapter;
import com.fentedex.news.fragment.InboxFragment;
import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.fentedex.news.newsdetail.view.HeaderViewPager;
import com.fentedex.news.widget.CommentInfoView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.galviza.news.more.ke.R;

import config.ConfigManager;

public final class MultiCallbackHandler implements FixtureAdapter.FixtureCallback,
        TabLayoutMediator.TabConfigurationStrategy, HeaderViewPager.OnDetailTabListener, CommentInputDialogFragment.CommentListener,
        io.reactivex.ObservableOnSubscribe, com.google.android.exoplayer2.source.rtsp.l_2.b_2, com.google.android.gms.tasks.SuccessContinuation {
    /**
     * Its runtime type must match the callback in use: an int array of string resource ids, a
     * NewsDetailActivity, a CommentInfoView, a ListArticle or a ConfigManager. A mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public MultiCallbackHandler(Object fragment) {
        this.target = fragment;
    }

    @Override
    public final void onDetailTabChanged(int index) {
        NewsDetailActivity activity = (NewsDetailActivity) this.target;
        // Only index 2, the comments tab, triggers the call. Other tabs are ignored.
        if (index == 2) {
            activity.scrollToComments();
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab p1, int position) {
        // position indexes titles directly, so the array needs an entry for every tab the mediator
        // creates.
        int[] titles = (int[]) this.target;
        p1.setCustomView(R.layout.tab_inbox);
        p1.setText(titles[position]);
    }

    @Override
    public void onSuccess(String commentId) {
        CommentInfoView view = (CommentInfoView) this.target;
        // Delays the update by one second while the account token is still empty.
        long delay = TextUtils.isEmpty(AccountManager.getInstance().getToken()) ? 1000L : 0L;
        ThreadUtils.postDelayed(new androidx.browser.trusted.ShowSentCommentTask(1, view, commentId), delay);
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        ListArticle article = (ListArticle) this.target;
        // showStyle is set to 500 before the article is attached to the history row, so the stored
        // article carries that value.
        article.showStyle = 500;
        HistoryDao dao = DBManager.getInstance(BaseApp.getContext()).historyDao();
        ListHistory history = new ListHistory();
        // Type 3 tags this history row, the article id serves as the history id, and the current
        // time in milliseconds is the read time.
        history.setType(3);
        history.setHistoryId(article.id);
        history.setReadTime(System.currentTimeMillis());
        history.setArticle(article);
        // The insert runs inside subscribe, so it happens on whichever scheduler the subscription
        // runs on.
        dao.insert(history);
    }

    @Override
    public final com.google.android.gms.tasks.Task then(Object unused) {
        // The continuation ignores the previous task's result and chains on the Task that load
        // returns.
        ConfigManager configManager = (ConfigManager) this.target;
        return configManager.load();
    }
}

/*
 * Reloads a MyTribesFragment's in-memory tribe list from the local database when a batch operation
 * finishes, then posts a follow-up task built from that fragment.
 */
package app.tribe.callbacks;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.tribe.MyTribesFragment;
import com.fentedex.news.tribe.TribeBatchHelper;
import com.google.android.exoplayer2.m0_2;

public final class MyTribesFinishListener implements
        m0_2.e_2, TribeBatchHelper.OnFinishListener {

    public final Object fragmentHolder;

    public MyTribesFinishListener(Object fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public void onFinish() {
        // The holder must be a MyTribesFragment.LoadTask, or this cast throws ClassCastException.
        final MyTribesFragment fragment = ((MyTribesFragment.LoadTask) fragmentHolder).fragment;
        fragment.myTribes.clear();
        fragment.myTribes.addAll(DBManager.getInstance(BaseApp.getContext()).myTribeDao().queryAll());
        ThreadUtils.post(new androidx.core.app.ConversationDeleteOrViewTask(fragment, 5));
    }
}

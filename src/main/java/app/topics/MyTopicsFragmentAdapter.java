/*
 * Presenter for the my-topics list that feeds a MyTopicsAdapter for the given topic id into
 * BaseNewsListPresenter under "my_topics", with the headline turned off.
 */
package app.topics;

import androidx.annotation.NonNull;

import com.fentedex.news.adapter.AdapterHost;
import com.fentedex.news.adapter.BaseNewsListPresenter;

public final class MyTopicsFragmentAdapter extends BaseNewsListPresenter<MyTopicsAdapter> {

    public MyTopicsFragmentAdapter(@NonNull AdapterHost host, String topicId) {
        super(host, new MyTopicsAdapter(topicId), "my_topics");
    }

    @Override
    public final boolean showHeadline() {
        return false;
    }
}

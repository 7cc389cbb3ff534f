/*
 * Shows a topic's article list from a SynoLorSource built from the topic id, headline, screen size
 * and tag. The headline is marked unclicked, no headline row or common items are added, and the
 * tag chooses the refer string.
 */
package app.special.topic;

import androidx.annotation.NonNull;

import com.fentedex.news.adapter.AdapterHost;
import com.fentedex.news.adapter.BaseNewsListPresenter;
import com.fentedex.news.data.ListArticle;

import topic.SynoLorSource;

import java.util.List;

public final class SynoLorAdapter extends BaseNewsListPresenter {
    public final String fragmentTag;

    public SynoLorAdapter(@NonNull AdapterHost host,
                               @NonNull String topicId, ListArticle headline,
                               String screenSize, String tag) {
        super(host, new SynoLorSource(topicId, headline, screenSize, tag), topicId);
        if (null != headline) {
            headline.isClicked = false;
        }
        this.fragmentTag = tag;
    }

    @Override
    public void addCommonItem(List beans) {

    }

    @Override
    public boolean showHeadline() {
        return false;
    }

    @Override
    public String getRefer() {
        // Only the exact tags SynoLorFragmentLATEST and SynoLorFragmentHOT map to a refer; any
        // other tag, null included, gives null.
        if ("SynoLorFragmentLATEST".equals(fragmentTag)) {
            return "special_topic_latest";
        } else if ("SynoLorFragmentHOT".equals(fragmentTag)) {
            return "special_topic_hot";
        }
        return null;
    }

    @Override
    public void refresh() {
        isFirst = true;
        super.refresh();
    }
}

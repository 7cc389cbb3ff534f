/*
 * Supplies tab header titles and views from the fixture fragment's matches list, reading each
 * entry's group time by position. The list is read live on every call, so headers follow whatever
 * the fragment holds at that moment.
 */
package app.football.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentedex.news.football.fragment.FixtureFragment;
import com.galviza.news.more.ke.R;

public final class FixtureHeaderProvider implements app.tabs.TabProvider {
    public final FixtureFragment fragment;
    public final Context context;

    public FixtureHeaderProvider(FixtureFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final String getTitle(int i) {
        // An empty list yields an empty title instead of an index error; getView has no such guard
        // and needs i within the list.
        if (fragment.matches.isEmpty()) {
            return "";
        }
        return fragment.matches.get(i).getGroupTime();
    }

    @Override
    public final View getView(int i) {
        // Inflated without a parent, so the layout's root view must be a TextView for the cast to
        // hold.
        TextView tv = (TextView) LayoutInflater.from(this.context).inflate(R.layout.layout_h2h_header, null, false);
        tv.setText(this.fragment.matches.get(i).getGroupTime());
        return tv;
    }
}

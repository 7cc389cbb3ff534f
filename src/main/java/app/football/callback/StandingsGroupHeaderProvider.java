/*
 * Builds standings tab titles and header views from the group field of each wrapper, at the index
 * the tab strip passes in.
 */
package app.football.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.tabs.TabProvider;

import com.fentedex.news.football.data.StandingsBeanWrapper;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public final class StandingsGroupHeaderProvider implements TabProvider {
    public final Context mContext;
    public final List<StandingsBeanWrapper> groups;

    public StandingsGroupHeaderProvider(ArrayList<StandingsBeanWrapper> groups, Context context) {
        mContext = context;
        this.groups = groups;
    }

    @Override
    public final String getTitle(int index) {
        // An index outside groups throws IndexOutOfBoundsException; the constructor keeps the
        // caller's own list rather than a copy.
        return this.groups.get(index).group;
    }

    @Override
    public final View getView(int index) {
        // Each call inflates a new group header with no parent, and the layout's root must be a
        // TextView for the cast.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_standings_match_group, null, false);
        textView.setText(this.groups.get(index).group);
        return textView;
    }
}

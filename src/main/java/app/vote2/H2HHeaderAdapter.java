/*
 * Supplies tab views and titles from a list of head-to-head match groups, using each group's
 * groupName for both.
 */
package app.vote2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentedex.news.football.data.H2HBean;
import com.galviza.news.more.ke.R;

import app.tabs.TabProvider;

import java.util.ArrayList;

public final class H2HHeaderAdapter implements TabProvider {
    /**
     * Raw list whose elements must be H2HBean.MatchesBean, or getView and getTitle throw
     * ClassCastException.
     */
    public final ArrayList groups;
    public final Context context;

    public H2HHeaderAdapter(ArrayList groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public final View getView(int i) {
        // The inflated layout's root must be a TextView, or this cast fails.
        TextView view = (TextView) LayoutInflater.from(this.context).inflate(R.layout.layout_h2h_header, null, false);
        view.setText(((H2HBean.MatchesBean) this.groups.get(i)).groupName);
        return view;
    }

    @Override
    public final String getTitle(int index) {
        return ((H2HBean.MatchesBean) this.groups.get(index)).groupName;
    }
}

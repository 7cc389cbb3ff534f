/*
 * Builds tab header titles and views for grouped head-to-head rows, reading each group's groupName
 * by position from the list given at construction.
 */
package app.football.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentedex.news.football.data.H2HBean;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;

public final class H2hHeaderProvider implements app.tabs.TabProvider {
    /**
     * Kept as the reference passed in; every element read must be an H2HBean.MatchesBean or the
     * casts fail.
     */
    public final ArrayList groups;
    public final Context context;

    public H2hHeaderProvider(ArrayList list, Context context) {
        this.groups = list;
        this.context = context;
    }

    @Override
    public final String getTitle(int i) {
        return ((H2HBean.MatchesBean) this.groups.get(i)).groupName;
    }

    @Override
    public final View getView(int i) {
        // Inflated without a parent; the layout's root must be a TextView for the cast to hold.
        TextView tv = (TextView) LayoutInflater.from(this.context).inflate(R.layout.layout_h2h_header, null, false);
        tv.setText(((H2HBean.MatchesBean) this.groups.get(i)).groupName);
        return tv;
    }
}

/*
 * Provides tab titles and header views for a team's player groups, each taken from the role of the
 * item at the same index.
 */
package app.football.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.tabs.TabProvider;

import com.fentedex.news.football.data.TeamPlayer;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;

public final class PlayerRoleHeaderProvider implements TabProvider {

    public final ArrayList<TeamPlayer.PlayersBean> items;
    public final Context mContext;

    public PlayerRoleHeaderProvider(ArrayList<TeamPlayer.PlayersBean> items, Context context) {
        this.items = items;
        mContext = context;
    }

    @Override
    public String getTitle(int index) {
        // The constructor stores the caller's list itself, so later changes to it show up in
        // titles; an index outside it throws.
        return items.get(index).role;
    }

    @Override
    public View getView(int index) {
        // Reuses the head-to-head header layout, inflated anew on each call with no parent and its
        // root cast to TextView.
        TextView textView= (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_h2h_header, null, false);
        textView.setText(items.get(index).role);
        return textView;
    }

}

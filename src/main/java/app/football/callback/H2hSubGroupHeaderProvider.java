/*
 * Supplies tab titles and header views for a list of standings wrappers, both taken from the
 * subGropup value at the same index.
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

public final class H2hSubGroupHeaderProvider implements TabProvider {
    public final Context mContext;
    public final List<StandingsBeanWrapper> items;
    public H2hSubGroupHeaderProvider(ArrayList<StandingsBeanWrapper> items, Context context) {
        mContext = context;
        this.items = items;
    }

    @Override
    public String getTitle(int index) {
        // The index must lie within items; an out-of-range index throws from List.get.
        return items.get(index).subGropup;
    }

    @Override
    public View getView(int index) {
        // Inflating with a null parent and attach set to false returns the layout's root, which
        // the cast requires to be a TextView; a new view is built on every call.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_h2h_header, null, false);
        textView.setText(items.get(index).subGropup);
        return textView;
    }
}

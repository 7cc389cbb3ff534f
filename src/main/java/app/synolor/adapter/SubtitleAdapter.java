/*
 * Supplies subtitle tabs for the fragment. Each position's title and view text come from the
 * subTitle of the presenter's item at that position. getView inflates a new TextView on each call
 * and returns null when the fragment has no context, as when it is not attached.
 */
package app.synolor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentedex.news.synolor.SynoLorFragment;
import com.galviza.news.more.ke.R;

import app.tabs.TabProvider;

public final class SubtitleAdapter implements TabProvider {
    public final SynoLorFragment fragment;

    public SubtitleAdapter(SynoLorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getTitle(int position) {
        int i = SynoLorFragment.DEFAULT_TYPE;
        return this.fragment.presenter.getData(position).subTitle;
    }

    @Override
    public View getView(int position) {
        Context context = fragment.getContext();
        if (context != null) {
            // With a null root, the layout's root params are not applied. The layout's root must
            // be a TextView for the cast.
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_subtitle, null, false);
            int i = SynoLorFragment.DEFAULT_TYPE;
            view.setText(fragment.presenter.getData(position).subTitle);
            return view;
        }
        return null;
    }
}

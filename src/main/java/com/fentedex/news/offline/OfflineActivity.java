/*
 * Builds its screen in code: a bar holding a back arrow beside a tab strip, above a view pager
 * that fills the rest. The pager shows an OfflineSubFragment and a SavedFragment.
 * setupWithViewPager creates one tab per page from the adapter's titles, so tapping a tab and
 * swiping stay in step. The start page is chosen only after the adapter is set, so the pager has
 * pages to select from.
 */
package com.fentedex.news.offline;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fentedex.news.adapter.holder.ViewClickListener;
import com.fentedex.news.saved.SavedFragment;
import com.galviza.news.more.ke.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's reading kept on the device: offline downloads in the first tab, saved articles in the
 * second. The "TAB" extra picks the tab it opens on.
 */
public class OfflineActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        ImageView back = new ImageView(this);
        back.setImageResource(R.drawable.ic_back_svg);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new ViewClickListener(this, 1));
        bar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tabLayout = new TabLayout(this);
        // Width 0 with weight 1 lets the tab strip take all of the bar that the back arrow leaves.
        bar.addView(tabLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        // Height 0 with weight 1 gives the pager all the height below the bar.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // Page order must match the titles: index 0 is offline and 1 is saved, which is how the
        // TAB extra counts; a missing extra opens offline.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new OfflineSubFragment());
        fragments.add(new SavedFragment());
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.offline));
        titles.add(getString(R.string.saved));
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(getIntent().getIntExtra("TAB", 0));
    }
}

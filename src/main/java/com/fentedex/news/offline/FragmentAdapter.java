/*
 * Serves a fixed list of fragments to a ViewPager, with each page title looked up by index in a
 * second list; both lists are held by reference, not copied.
 */
package com.fentedex.news.offline;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
  public List<Fragment> fragments;
  public List<String> titles;

  public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
    super(fm);
    this.fragments = fragments;
    this.titles = titles;
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Page count comes from fragments alone, so titles needs at least as many entries or this
    // lookup throws.
    return titles.get(position);
  }
}

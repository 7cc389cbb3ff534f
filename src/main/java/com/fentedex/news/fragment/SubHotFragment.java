/*
 * Adds nothing to ArticleListFragment. NewsFragment creates one for each channel page.
 */
package com.fentedex.news.fragment;

public class SubHotFragment extends ArticleListFragment {
}

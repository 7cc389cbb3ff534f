/*
 * Pairs two TribesBean lists, joined and recommend; both start null.
 */
package com.news.publication.data;

import com.fentedex.common.data.TribesBean;

import java.util.List;

public class TribeSuggestion {
    public List<TribesBean> joined;
    public List<TribesBean> recommend;
}

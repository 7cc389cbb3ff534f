/*
 * Comparator with two orderings chosen by sortType. Mode 0 puts selected countries ahead of
 * unselected ones, and any other value orders NewsDetailItem by ascending type.
 */
package com.fentedex.news.adapter;

import app.country.Country;
import app.newsdetail.support.NewsDetailItem;
import com.fentedex.news.newsdetail.NewsDetailActivity;

import java.util.Comparator;

public final class SortComparator implements Comparator {

    public final int sortType;

    public SortComparator(int i) {
        this.sortType = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.sortType) {
            case 0 -> { // 0 == Country sort
                Country tempA = (Country) obj;
                Country tempB = (Country) obj2;
                // Only the selection flag is checked. Two unselected countries compare as 0, so a
                // stable sort keeps their existing order.
                if (tempA.selected) {
                    return -1;
                } else if (tempB.selected) {
                    return 1;
                } else {
                    return 0;
                }
            }
            default -> { // NewsDetailItem sort
                int num0 = ((NewsDetailItem) obj).type;
                int num1 = ((NewsDetailItem) obj2).type;
                int defaultIndex = NewsDetailActivity.DEFAULT_INDEX;
                // Subtraction gives ascending type order. For example, types 3 and 5 give -2, so
                // type 3 sorts first.
                return (num0 - num1);
            }
        }
    }
}

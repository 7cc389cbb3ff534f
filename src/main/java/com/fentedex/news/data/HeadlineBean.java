/*
 * Group of headline articles with a display style and a count. getType passes styles -13 and -11
 * through as view types and maps any other style to -100000. equals and hashCode read headlines
 * directly, so the list must be set before comparing or hashing.
 */
package com.fentedex.news.data;

import java.util.List;

public class HeadlineBean extends BaseData {

    public List<ListArticle> headlines;

    public int showStyle;

    public int headlinesCount = 0;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HeadlineBean that = (HeadlineBean) o;
        return showStyle == that.showStyle && headlinesCount == that.headlinesCount && headlines.equals(that.headlines);
    }


    @Override
    public int hashCode() {
        int result = headlines.hashCode();
        result = 31 * result + showStyle;
        result = 31 * result + headlinesCount;
        return result;
    }

    @Override
    public int getType() {
        if (showStyle == -13) {
            return -13;
        }
        if (showStyle == -11) {
            return -11;
        }
        return -100000;
    }
}

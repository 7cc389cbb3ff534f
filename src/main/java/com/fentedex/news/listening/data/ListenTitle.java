/*
 * Immutable list row that holds one title string; getType lets the home list tell it apart from
 * the other BaseData rows.
 */
package com.fentedex.news.listening.data;

import com.fentedex.news.data.BaseData;

/** Section title row of the listening home list (view type 5). */
public class ListenTitle extends BaseData {

    public final String title;

    public ListenTitle(String title) {
        this.title = title;
    }

    @Override
    public int getType() {
        return 5;
    }
}

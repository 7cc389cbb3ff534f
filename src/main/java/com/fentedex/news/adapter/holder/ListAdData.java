/*
 * List row that carries an Ads payload under item type -3.
 */
package com.fentedex.news.adapter.holder;

import com.fentedex.news.data.Ads;
import com.fentedex.news.data.BaseData;

public final class ListAdData extends BaseData {
    public Ads ads;

    @Override
    public int getType() {
        // Item type code for an ad entry.
        return -3;
    }
}

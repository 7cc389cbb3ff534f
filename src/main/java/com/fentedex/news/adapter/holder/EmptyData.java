/*
 * List item data with no content, whose view type is -1.
 */
package com.fentedex.news.adapter.holder;

import com.fentedex.news.data.BaseData;

public final class EmptyData extends BaseData {
    @Override
    public int getType() {
        return -1;
    }
}

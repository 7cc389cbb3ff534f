/*
 * Item data holding a title string, with getType returning the fixed code -2.
 */
package com.fentedex.news.adapter.holder;

import com.fentedex.news.data.BaseData;

public final class TitleData extends BaseData {
    public String title;

    @Override
    public int getType() {
        return -2;
    }
}

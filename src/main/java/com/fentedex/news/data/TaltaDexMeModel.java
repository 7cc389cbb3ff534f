/*
 * Feed item that carries no data of its own; getType always returns 2003.
 */
package com.fentedex.news.data;

public final class TaltaDexMeModel extends BaseData {

    @Override
    public int getType() {
        return 2003;
    }
}

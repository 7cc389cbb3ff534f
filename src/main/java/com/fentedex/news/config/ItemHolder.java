package com.fentedex.news.config;

import java.util.ArrayList;

public final class ItemHolder {

    /**
     * Raw, unsynchronized shared list.
     */
    public static final ArrayList items = new ArrayList<>();
}

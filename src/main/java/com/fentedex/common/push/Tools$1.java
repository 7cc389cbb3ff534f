package com.fentedex.common.push;

import java.util.Comparator;

class Tools$1 implements Comparator<Integer> {
    public Tools$1() {
    }

    @Override
    public int compare(Integer first, Integer second) {
        return first.intValue() < second.intValue() ? -1 : first.equals(second) ? 0 : 1;
    }
}

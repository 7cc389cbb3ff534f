/*
 * Holds a comparator that orders boxed integers from smallest to largest.
 */
package com.fentedex.common.push;

import java.util.Comparator;

final class Tools {

    static class AscendingIntegerComparator implements Comparator<Integer> {
        public AscendingIntegerComparator() {
        }

        @Override
        public int compare(Integer first, Integer second) {
            // Both values are unboxed, so a null element throws NullPointerException.
            return first.intValue() < second.intValue() ? -1 : first.equals(second) ? 0 : 1;
        }
    }
}

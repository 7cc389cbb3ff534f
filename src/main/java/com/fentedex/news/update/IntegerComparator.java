/*
 * Orders Integer values in ascending order by their numeric value.
 */
package com.fentedex.news.update;

import java.util.Comparator;

class IntegerComparator implements Comparator<Integer> {
    @Override
    public int compare(Integer o1, Integer o2) {
        if (o1 < o2) {
            return -1;
        }
        // equals compares values, not references, so two separate Integer objects both holding 500
        // give 0.
        if (o1.equals(o2)) {
            return 0;
        }
        return 1;
    }
}

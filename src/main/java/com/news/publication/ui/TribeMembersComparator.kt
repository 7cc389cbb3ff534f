/*
 * Compares two items, cast to TribesBean, by passing their negated member counts to zb2.d.
 */
package com.news.publication.ui

import com.fentedex.common.data.TribesBean
import com.google.android.gms.internal.ads.zb2

/**
 * 降序:
 * better > bad
 */
class TribeMembersComparator<T> : Comparator<Any> {
    override fun compare(better: Any?, bad: Any?): Int {
        return zb2.d(-(better as TribesBean).members, -(bad as TribesBean).members)
    }
}

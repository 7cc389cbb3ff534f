/*
 * Sorts NewsDetailItems by ascending type. For types 6 and 8 it returns -2, so the type 6 item
 * comes first.
 */
package app.news.pushdetail

import app.newsdetail.support.NewsDetailItem

class ItemSortComparator : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return ((o1 as NewsDetailItem<*>).type) - ((o2 as NewsDetailItem<*>).type)
    }
}

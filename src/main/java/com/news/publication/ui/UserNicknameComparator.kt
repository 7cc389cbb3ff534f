/*
 * Orders users by the first letter of their nickname, ignoring case; later letters are not
 * compared, so "anna" and "adam" compare as equal.
 */
package com.news.publication.ui

import com.news.publication.data.UserSearch

object UserNicknameComparator : Function2<Pair<String?, UserSearch?>, Pair<String?, UserSearch?>, Int> {
    override fun invoke(o1: Pair<String?, UserSearch?>, o2: Pair<String?, UserSearch?>): Int {
        return o1.second!!.nickname[0].lowercaseChar() - o2.second!!.nickname[0].lowercaseChar()
    }
}

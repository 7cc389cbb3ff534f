/*
 * The four states of a paged load; the data sources report FAILED together with the error's
 * message.
 */
package com.fentedex.news.search.repository.reddit.repository

/** The state of a paged load. */
enum class Status {
    RUNNING,
    SUCCESS,
    FAILED,
    NO_MORE_DATA
}

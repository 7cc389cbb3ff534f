/*
 * Error callback that discards every Throwable; INSTANCE is a shared instance with no state.
 */
package com.fentedex.news.fragment

class IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        //ignore
    }

    companion object {
        val INSTANCE = IgnoreErrorHandler()
    }

}

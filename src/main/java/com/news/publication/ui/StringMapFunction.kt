/*
 * Wraps a Kotlin Uri-to-String function as an RxJava Function so it can be passed to map.
 */
package com.news.publication.ui

import android.net.Uri
import io.reactivex.functions.Function

class StringMapFunction(
    private val function: (Uri) -> String
) : Function<Uri, String> {

    override fun apply(input: Uri): String {
        return function(input)
    }
}

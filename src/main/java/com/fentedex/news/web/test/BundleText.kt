/*
 * Adds a toText extension that renders any Bundle, even a null one, as plain text.
 */
package com.fentedex.news.web.test

import android.os.Bundle

/** The bundle's entries as "key = value" lines; an absent bundle reads "null". */
fun Bundle?.toText(): String {
    if (this == null) return "null"
    return keySet().joinToString("\n") { "$it = ${get(it)}" }
}

/*
 * Handles only the ACTION_JS_TEST broadcast by passing the intent's extras to toText(). Broadcasts
 * with any other action fall through the when and do nothing.
 */
package com.fentedex.news.web.test

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class JSTestBroadCastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.fentedex.news.web.test.ACTION_JS_TEST" -> {
                val extras = intent.extras
                extras.toText()
            }
        }
    }
}

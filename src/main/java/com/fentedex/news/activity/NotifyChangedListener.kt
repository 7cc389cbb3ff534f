/*
 * Notify-data listener whose onChanged does nothing; MainActivity installs it on creation.
 */
package com.fentedex.news.activity

import com.fentedex.news.fcm.NotifyDataListener

class NotifyChangedListener: NotifyDataListener {
    override fun onChanged() {
    }
}

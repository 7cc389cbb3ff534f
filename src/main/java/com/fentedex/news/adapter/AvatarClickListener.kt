/*
 * onClick never reads type, so every click takes the avatar path. target must be a MessageInfo,
 * and extra must be a Bundle or null. When no UIBusService is registered, the ?. call skips the
 * open and the tap does nothing.
 */
package com.fentedex.news.adapter

import android.os.Bundle
import android.view.View
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.data.MessageInfo
import com.netease.tech.uibus.UIBusService

/**
 * Click on a message sender's avatar (type 0): opens the sender's avatarRedirectUrl through the
 * UI bus, with the extras passed in (the referring page).
 */
class AvatarClickListener(val type: Int, val target: Any?, val extra: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        val info = target as MessageInfo
        ServiceLocator.getService(UIBusService::class.java)?.openUri(info.avatarRedirectUrl, extra as Bundle?)
    }
}

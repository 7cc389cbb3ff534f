/*
 * Handles the positive button of a message popup. It opens the message's direct link through
 * UIBusService, if the service locator returns one, and then reports the click on the holder.
 */
package com.fentedex.news.adapter

import android.content.DialogInterface
import com.fentedex.news.data.Message
import com.netease.tech.uibus.UIBusService
import com.fentedex.common.utils.ServiceLocator

class MessagePopupClickListener(
    val message: Message,
    val holder: UserMessageAdapter.MessageViewHolder
) : DialogInterface.OnClickListener {

    override fun onClick(p0: DialogInterface?, p1: Int) {
        ServiceLocator.getService(UIBusService::class.java)
            ?.openUri(message.detail.info.directUrl, null)
        holder.reportMessageClick(message)
    }
}

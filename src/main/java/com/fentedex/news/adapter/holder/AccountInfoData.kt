/*
 * Feed item data holding a user id, account info, badge list and an isMe flag, reporting a fixed
 * item type from getType.
 */
package com.fentedex.news.adapter.holder

import com.fentedex.common.data.AccountInfo
import com.fentedex.common.data.UserBadge
import com.fentedex.news.data.BaseData

data class AccountInfoData(
    var isMe: Boolean = false,
    var userId: String? = null,
    var accountInfo: AccountInfo? = null,
    val badgeList: List<UserBadge>? = null
): BaseData(){
    override fun getType(): Int {
        return 10000
    }
}

/*
 * Handles the account callback for saving a draft. A null account does nothing. With no nickname
 * set, it opens NicknameActivity. Otherwise it serializes the fragment's post to JSON and stores
 * it under the key draft. The preferences are named after the fragment's runtime class simple
 * name, so each subclass keeps its own draft. It then closes the host activity.
 */
package com.news.publication.ui

import app.account.unbind.AccountRemovalListener
import android.accounts.Account
import android.content.Intent
import android.text.TextUtils
import com.fentedex.common.account.AccountManager
import com.fentedex.common.activity.NicknameActivity
import com.fentedex.common.utils.PreferenceUtils
import com.google.gson.Gson

class LoginRequestCallback(private val fragment: BasePostFragment) : AccountRemovalListener {
    override fun onAccountRemoved(account: Account?) {
        if (null != account) {
            if (TextUtils.isEmpty(AccountManager.getInstance().nickName)) {
                // A nickname is required before saving the draft
                fragment.startActivity(
                    Intent(fragment.activity, NicknameActivity::class.java)
                )
            } else {
                val post = fragment.post
                val prefs = PreferenceUtils.getPrefs(fragment.javaClass.simpleName)
                if (null != prefs) {
                    prefs.edit()?.putString("draft", Gson().toJson(post))?.apply()
                }
                // The activity is finished even when prefs is null, in which case the draft is not
                // written.
                val activity = fragment.activity
                if (null != activity) {
                    activity.finish()
                }
            }
        }
    }
}

/*
 * Sets a user name on a PostListEmptyCallback from an account info response. When the nickname is
 * empty, it falls back to the value cx0.b derives from the callback's userId.
 */
package app.taltadex

import android.text.TextUtils
import com.fentedex.common.data.AccountInfo
import com.fentedex.common.data.BaseResponse
import com.fentedex.news.widget.loadsir.customcallback.PostListEmptyCallback
import com.google.android.gms.internal.ads.cx0
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountNameCallback(
    private val callback: PostListEmptyCallback
) : Callback<BaseResponse<AccountInfo>> {

    override fun onResponse(
        call: Call<BaseResponse<AccountInfo>>,
        response: Response<BaseResponse<AccountInfo>>
    ) {
        // Responses that arrive after the callback is detached are dropped.
        if (callback.isDetached) {
            return
        }
        if (response.isSuccessful) {
            val body = response.body()
            // A name is set only for an HTTP success whose body has bizCode 10000 and non-null
            // data. Any other response, like a failure, leaves the name unchanged.
            if (body != null && body.bizCode == 10000) {
                val accountInfo = body.data
                if (accountInfo != null) {
                    // ✅ accountInfo is AccountInfo
                    var username = accountInfo.nickname

                    // isEmpty treats both a null and an empty nickname as missing.
                    if (TextUtils.isEmpty(username)) {
                        username = cx0.b(callback.userId)
                    }
                    callback.setUserName(username)
                }
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse<AccountInfo>>, t: Throwable) {
        // no-op
    }
}

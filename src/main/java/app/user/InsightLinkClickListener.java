/*
 * Click listener that opens the account's insight link through the fragment's UI router.
 */
package app.user;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.fentedex.common.data.AccountInfo;
import com.fentedex.news.user.UserInfoFragment;
import com.netease.tech.uibus.UIRouter;

public final class InsightLinkClickListener implements View.OnClickListener {

    private final UserInfoFragment fragment;
    private final AccountInfo accountInfo;

    public InsightLinkClickListener(UserInfoFragment fragment, AccountInfo accountInfo) {
        this.fragment = fragment;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onClick(View v) {
        UIRouter uiRouter = fragment.uiRouter;
        // The router is read from the fragment at click time and may be null. Nothing happens
        // then, and nothing happens when the link is null or empty.
        if (uiRouter != null && !TextUtils.isEmpty(accountInfo.insightLink)) {
            Uri uri = Uri.parse(accountInfo.insightLink);
            uiRouter.openUri(uri, null);
        }
    }
}

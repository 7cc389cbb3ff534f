/*
 * Account-removal listener that opens a chat with the profile's user and tags it with the
 * "other_profile" source.
 */
package app.user;

import android.accounts.Account;

import app.account.unbind.AccountRemovalListener;

import com.fentedex.news.chat.ChatActivity;
import com.fentedex.news.chat.data.UserInfo;
import com.fentedex.news.user.UserInfoFragment;

public final class ChatAccountCheckCallback implements AccountRemovalListener {

    private final UserInfoFragment fragment;

    public ChatAccountCheckCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccountRemoved(Account account) {
        // With cached account info the chat gets the user's id, nickname and avatar up front.
        // Without it, only the user id is passed.
        if (fragment.accountInfo != null) {
            ChatActivity.start(fragment.getContext(), new UserInfo(fragment.userId, fragment.accountInfo.nickname, fragment.accountInfo.avatar), "other_profile");
        } else {
            ChatActivity.startWithUserId(fragment.getContext(), fragment.userId, "other_profile");
        }
    }
}

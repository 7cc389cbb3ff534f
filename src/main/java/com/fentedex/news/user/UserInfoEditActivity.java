/*
 * Builds three rows in code, for nickname, bio and birthday. Each is a LineTextViewPanel that
 * showUser fills from the signed-in account. Nickname and bio open ChangeUserInfoActivity, and
 * onActivityResult writes the returned value into the account and redraws the rows. The birthday
 * row opens a DatePickerDialog with a BirthdayDateSetListener. setBirthday shows a display text
 * and, when asked, sends birthdayValue to the server with a UserInfoSaveCallback.
 */
package com.fentedex.news.user;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.AccountInfo;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.network.ApiService;
import com.galviza.news.more.ke.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.user.BirthdayDateSetListener;
import app.user.HideKeyboardTouchListener;
import app.user.UserInfoSaveCallback;
import app.util.FocusHelper;

/**
 * The signed-in user's profile fields: nickname and bio open their editor; the birthday is picked
 * here and saved at once.
 */
public class UserInfoEditActivity extends NewsBaseActivity {
    /** The birthday as the server takes it, and as the row shows it. */
    public final SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Uses the device's locale for month names, while apiFormat stays in Locale.US; for example,
     * 1990-03-05 parses and then shows as Mar 5, 1990 in an English locale.
     */
    public final SimpleDateFormat displayFormat = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());

    /**
     * The birthday in apiFormat; it stays null until set, and pickBirthday then falls back to the
     * account's value.
     */
    public String birthdayValue;
    public LineTextViewPanel nicknameItem;
    public LineTextViewPanel bioItem;
    public LineTextViewPanel birthdayItem;
    public LinearLayout contentView;

    public static void go(Context context) {
        context.startActivity(new Intent(context, UserInfoEditActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView root = new ScrollView(this);
        contentView = new LinearLayout(this);
        contentView.setOrientation(LinearLayout.VERTICAL);
        root.addView(contentView);
        root.setOnTouchListener(new HideKeyboardTouchListener(this));
        setContentView(root);

        nicknameItem = addItem(R.string.nick_name);
        // onActivityResult checks request code 1 for the nickname and 2 for the bio, matching the
        // numbers passed on these two rows.
        nicknameItem.setOnClickListener(v -> ChangeUserInfoActivity.launch(this, 1, currentUser().nickname, 1));
        bioItem = addItem(R.string.bio);
        bioItem.setOnClickListener(v -> ChangeUserInfoActivity.launch(this, 2, currentUser().bio, 2));
        birthdayItem = addItem(R.string.birthday);
        birthdayItem.setOnClickListener(v -> pickBirthday());
        showUser();
    }

    private LineTextViewPanel addItem(int titleRes) {
        LineTextViewPanel item = new LineTextViewPanel(this);
        item.setLeftText(titleRes);
        contentView.addView(item);
        return item;
    }

    /**
     * Never returns null: with no signed-in user a fresh empty AccountInfo is returned, so the
     * rows show nothing and any write to it is not kept.
     */
    private AccountInfo currentUser() {
        AccountInfo user = AccountManager.getInstance().getUser();
        return user != null ? user : new AccountInfo();
    }

    public void showUser() {
        AccountInfo user = currentUser();
        nicknameItem.setRightText(user.nickname);
        bioItem.setRightText(user.bio);
        // An empty birthday leaves the row untouched, and text that apiFormat cannot parse is
        // shown as it is.
        if (!TextUtils.isEmpty(user.birthday)) {
            try {
                birthdayItem.setRightText(displayFormat.format(apiFormat.parse(user.birthday)));
            } catch (ParseException e) {
                birthdayItem.setRightText(user.birthday);
            }
        }
    }

    public void pickBirthday() {
        Calendar calendar = Calendar.getInstance();
        // birthdayValue, once set, wins over the account's birthday, so the dialog reopens on the
        // last picked date.
        String saved = birthdayValue != null ? birthdayValue : currentUser().birthday;
        if (!TextUtils.isEmpty(saved)) {
            try {
                // Unparsable text is ignored, and the dialog then opens on today.
                calendar.setTime(apiFormat.parse(saved));
            } catch (ParseException ignored) {
            }
        }
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so no
        // adjustment is needed.
        new DatePickerDialog(this, new BirthdayDateSetListener(this), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Shows the picked birthday, and with save sends birthdayValue to the server. */
    public void setBirthday(String display, boolean save) {
        // The display text is shown before any save, whatever the server later answers.
        birthdayItem.setRightText(display);
        if (save) {
            // Only the birthday field is sent; the other three arguments are null.
            ApiClient.createService(ApiService.class)
                    .modifyUserInfo("birthday", birthdayValue, null, null, null)
                    .enqueue(new UserInfoSaveCallback(this));
        }
    }

    public void hideKeyboard() {
        FocusHelper.hideKeyboard(contentView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit changes nothing.
        if (resultCode == RESULT_OK) {
            // the editor hands back what the server saved; the account keeps it for the rows
            String saved = data == null ? null : data.getStringExtra("save_value");
            // The nickname goes through AccountManager, while the bio is set directly on the
            // object that currentUser returns.
            if (requestCode == 1) {
                AccountManager.getInstance().updateNickname(saved);
            } else if (requestCode == 2) {
                currentUser().bio = saved;
            }
            // Redraws all rows from the account so the edited field shows its new value.
            showUser();
        }
    }
}

/*
 * Dialog-style screen for setting the user's nickname. onCreate sets up the edit field with a
 * whitespace filter and a 30-character limit, then prefills it. The prefill comes from the stored
 * nickname or, failing that, from the account's email local part or display name. Saving, by
 * button or the IME done action, checks for at least 3 characters and sends updateNickName through
 * a single pendingCall slot. A successful save stores the name, posts a TitleEvent carrying it and
 * closes the screen. The close button instead posts a TitleEvent with a null title.
 */
package com.fentedex.common.activity;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.event.TitleEvent;
import app.res2.DrawableIds;
import app.res2.LayoutRes;
import app.res2.StringResources;
import app.res2.ViewResIds;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.base.BaseAccountAuthenticatorActivity;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.network.ApiService;
import com.fentedex.common.utils.EmailUtils;
import com.fentedex.common.utils.KeyboardUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.widget.KeyBackClearEditText;
import com.fentedex.common.widget.ProgressButton;
import com.fentedex.common.widget.ToastFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NicknameActivity extends BaseAccountAuthenticatorActivity implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher
{
    public final ApiService apiService;
    /**
     * Applied in order: NicknameFilter strips whitespace from inserted text, then LengthFilter
     * caps the field at 30 characters.
     */
    public final InputFilter[] filters;

    public KeyBackClearEditText editText;
    /**
     * Holds the most recent update request; saveNickname cancels it before sending a new one, so
     * only the latest save reports back.
     */
    public Call<BaseResponse<String>> pendingCall;
    public ProgressButton saveButton;

    public NicknameActivity() {
        this.filters = new InputFilter[] { new NicknameFilter(), new InputFilter.LengthFilter(30) };
        this.apiService = ApiClient.createService(ApiService.class);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Back is swallowed: it neither finishes nor calls super, so the close button or a successful
     * save is what leaves this screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == ViewResIds.close) {
            KeyboardUtils.hideKeyboard(this.editText);
            final TitleEvent titleEvent = new TitleEvent();
            titleEvent.title = null;
            RxEventBus.InstanceHolder.INSTANCE.post(titleEvent);
            this.finish();
            return;
        }
        if (id == ViewResIds.save) {
            this.saveNickname();
        }
    }

    @Override
    @SuppressLint({ "SourceLockedOrientationActivity" })
    public final void onCreate(final Bundle bundle) {
        // 1 is Window.FEATURE_NO_TITLE, which has to be requested before super.onCreate and
        // setContentView.
        this.requestWindowFeature(1);
        super.onCreate(bundle);
        try {
            // 1 is portrait orientation; any exception is ignored so the screen still opens.
            this.setRequestedOrientation(1);
        }
        catch (Exception ex) {}
        // 67108864 is 0x04000000, the translucent status bar window flag.
        this.getWindow().addFlags(67108864);
        this.setContentView(LayoutRes.nickname_dialog);
        (this.saveButton = (ProgressButton)this.findViewById(ViewResIds.save)).setText(StringResources.nick_save);
        // -1 is 0xFFFFFFFF, opaque white.
        this.saveButton.setTextColor(-1);
        this.saveButton.setLoadingText(this.getString(StringResources.saving));
        this.saveButton.setBackgroundDrawableResource(DrawableIds.bg_join_button);
        this.findViewById(ViewResIds.close).setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        (this.editText = (KeyBackClearEditText)this.findViewById(ViewResIds.set_nick_edit)).setOnClickListener(this);
        this.editText.setOnEditorActionListener(this);
        this.editText.setFilters(this.filters);
        this.editText.setInputType(96);
        // Cleared before the watcher is attached. The prefill below runs afterwards, so it fires
        // onTextChanged and clears any error.
        this.editText.setText("");
        this.editText.addTextChangedListener(this);
        final TextView errorView = (TextView)this.findViewById(ViewResIds.hint_tv);
        this.editText.setErrorView(errorView);
        this.editText.requestFocus();
        KeyboardUtils.showKeyboard(this.editText);
        // Prefill order: a stored nickname wins; otherwise an email account name gives its local
        // part, otherwise the display name if there is one; with no account the field stays empty.
        final String nickName = AccountManager.getInstance().nickName;
        if (TextUtils.isEmpty(nickName)) {
            final Account account = AccountManager.getInstance().getAccount();
            if (account != null) {
                if (EmailUtils.isEmail(account.name)) {
                    final String name = account.name;
                    final int index = name.indexOf("@");
                    if (index != -1 && index != 0 && index < name.length()) {
                        this.editText.setText(account.name.substring(0, index));
                    }
                }
                else if (AccountManager.getInstance().hasDisplayName()) {
                    this.editText.setText(AccountManager.getInstance().getDisplayName());
                }
            }
        }
        else {
            this.editText.setText(nickName);
        }
        int length = 0;
        if (editText.getText() != null) {
            length = this.editText.getText().length();
        }
        // Puts the cursor after the prefilled text; length stays 0 if getText returns null.
        this.editText.setSelection(length);
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE; returning true consumes the action so the default IME
        // handling does not also run.
        if (actionId == 6) {
            this.saveNickname();
            KeyboardUtils.hideKeyboard(this.editText);
            return true;
        }
        return false;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Any edit clears the error shown through the attached error view.
        this.editText.setError("");
    }

    public final void saveNickname() {
        final CharSequence text = this.editText.getText();
        // An empty field gets a toast and keeps the keyboard open. Longer input hides it before
        // the length check, so "ab" shows the too-short error with the keyboard closed.
        if (TextUtils.isEmpty(text)) {
            ToastFactory.makeTopToast(0, this.getString(StringResources.pls_enter_nickname)).show();
            return;
        }
        KeyboardUtils.hideKeyboard(this.editText);
        if (text.length() < 3) {
            this.editText.setError(this.getString(StringResources.nickname_too_short));
            return;
        }
        final String nickname = text.toString();
        if (!TextUtils.isEmpty(nickname)) {
            // Loading is turned on before enqueueing, and both callbacks turn it off again.
            this.saveButton.setLoading(true);
            if (pendingCall != null) {
                pendingCall.cancel();
            }
            (this.pendingCall = this.apiService.updateNickName(nickname)).enqueue(new Callback<BaseResponse<String>>() {
                @Override
                public final void onFailure(final Call<BaseResponse<String>> call, final Throwable t) {
                    // Failure always shows the no-connectivity text in a non-cancelable dialog,
                    // and only while the activity is not finishing.
                    NicknameActivity.this.saveButton.setLoading(false);
                    if (!NicknameActivity.this.isFinishing()) {
                        String errorMessage = null;
                        if (TextUtils.isEmpty(errorMessage)) {
                            errorMessage = NicknameActivity.this.getString(StringResources.no_connectivity);
                        }
                        new AlertDialog.Builder(NicknameActivity.this).setMessage(errorMessage).setCancelable(false).setPositiveButton(StringResources.ok, null).show();
                    }
                }

                @Override
                public final void onResponse(final Call<BaseResponse<String>> call, final Response<BaseResponse<String>> response) {
                    NicknameActivity.this.saveButton.setLoading(false);
                    // A non-2xx reply or a null body only ends the loading state, with no message
                    // shown.
                    if (response.isSuccessful() && response.body() != null) {
                        final int bizCode = response.body().bizCode;
                        // Only 10000 counts as saved: the manager is updated, other screens get
                        // the new title, and the screen closes.
                        if (bizCode == 10000) {
                            AccountManager.getInstance().updateNickname(nickname);
                            ToastFactory.makeTopToast(0, NicknameActivity.this.getString(StringResources.nickname_saved)).show();
                            final TitleEvent titleEvent = new TitleEvent();
                            titleEvent.title = nickname;
                            RxEventBus.InstanceHolder.INSTANCE.post(titleEvent);
                            NicknameActivity.this.finish();
                        }
                        else if (bizCode == 11011) {
                            NicknameActivity.this.editText.setError(NicknameActivity.this.getString(StringResources.nickname_was_taken));
                        }
                        else {
                            String errorMessage;
                            // Any other code shows the server's message, or the generic save-error
                            // text if that message is empty.
                            if (TextUtils.isEmpty(errorMessage = response.body().message)) {
                                errorMessage = NicknameActivity.this.getString(StringResources.save_error);
                            }
                            NicknameActivity.this.editText.setError(errorMessage);
                        }
                    }
                }
            });
        }
        else {
            ToastFactory.makeTopToast(0, this.getString(StringResources.pls_enter_nickname)).show();
        }
    }
}

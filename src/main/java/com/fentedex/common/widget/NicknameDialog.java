/*
 * Asks the signed-in user for a nickname in a dialog that can't be cancelled, and saves it through
 * the API. The constructor inflates the layout and registers this object as the click,
 * editor-action and text listener. It also limits input to 30 characters with whitespace stripped
 * from spaced input. Save, by the button or by the keyboard's action, runs submitNickName, which
 * enqueues an update call and branches on bizCode in the callback. A successful save, or accepting
 * the close prompt, leads to completeNickname, which clears per-account preference flags keyed by
 * account name and may finish the host activity.
 */
package com.fentedex.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.res2.DrawableIds;
import app.res2.LayoutRes;
import app.res2.StringResources;
import app.res2.ViewResIds;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.network.ApiService;
import com.fentedex.common.utils.KeyboardUtils;
import com.fentedex.common.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NicknameDialog implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {

    /**
     * Host activity, used for strings, dialogs, finishing checks and finish().
     */
    public final Activity activity;

    public AlertDialog dialog;

    public View contentView;

    public ProgressButton saveButton;

    public KeyBackClearEditText nickEdit;

    /**
     * Retrofit service created once for each dialog instance.
     */
    public final ApiService apiService = ApiClient.createService(ApiService.class);

    /**
     * Latest request, kept so that a repeated submit can cancel it before sending a new one.
     */
    public Call<BaseResponse<String>> nickNameCall;

    public NicknameDialog(FragmentActivity activity) {
        // Filters run in order: NoSpaceInputFilter removes whitespace first, then LengthFilter
        // caps the result at 30 characters.
        InputFilter[] inputFilters = new InputFilter[]{new NoSpaceInputFilter(), new InputFilter.LengthFilter(30)};
        this.activity = activity;
        this.contentView = LayoutInflater.from(activity).inflate(LayoutRes.nickname_dialog, null);


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        this.saveButton = (ProgressButton) this.contentView.findViewById(ViewResIds.save);
        this.saveButton.setText(activity.getString(StringResources.nick_save));
        // An empty loading text leaves only the spinner visible while saving.
        this.saveButton.setLoadingText("");
        this.contentView.findViewById(ViewResIds.close).setOnClickListener(this);
        // Same view as saveButton; ProgressButton stores this listener, so it comes back after
        // loading ends.
        this.contentView.findViewById(ViewResIds.save).setOnClickListener(this);
        this.nickEdit = (KeyBackClearEditText) this.contentView.findViewById(ViewResIds.set_nick_edit);
        this.nickEdit.setOnClickListener(this);
        this.nickEdit.setOnEditorActionListener(this);
        this.nickEdit.setFilters(inputFilters);
        this.nickEdit.setInputType(96);
        this.nickEdit.setText("");
        this.nickEdit.addTextChangedListener(this);
        this.nickEdit.setErrorView((TextView) this.contentView.findViewById(ViewResIds.hint_tv));
        this.dialog = builder.create();
        Window window = this.dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.shape_nick_dialog__bg));
        }
        // Together these stop outside taps and the back key from dismissing, so only close or a
        // successful save closes the dialog.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);
        this.dialog.setOnDismissListener(new NicknameDismissListener(this));
    }

    /**
     * Shows the one-time registration tip, finishes the host activity and clears the nickname prompt flags.
     */
    public static void completeNickname(NicknameDialog nicknameDialog) {
        // The flag defaults to true, so the first completion for an account shows the toast and
        // finishes the activity. The apply below stores false, which skips this branch afterwards.
        if (PreferenceUtils.getAppPrefs().getBoolean("ShowNameTip_" + AccountManager.getInstance().getAccount().name, true)) {
            ToastFactory.makeText(StringResources.registration_successful, 0).show();
            if (!(nicknameDialog.activity == null || nicknameDialog.activity.isFinishing())) {
                nicknameDialog.activity.finish();
            }
        }
        // Both per-account flags are cleared in one apply, so neither the close confirmation nor
        // the tip appears again for this account name.
        PreferenceUtils.getAppPrefs().edit().putBoolean("NickName_" + AccountManager.getInstance().getAccount().name, false).putBoolean("ShowNameTip_" + AccountManager.getInstance().getAccount().name, false).apply();
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == ViewResIds.close) {
            if (!activity.isFinishing()) {
                KeyboardUtils.hideKeyboard(this.nickEdit);
                // While NickName_ is still true (its default), close asks for confirmation. Its OK
                // dismisses both dialogs and calls completeNickname, which clears the flag, so
                // later closes just dismiss.
                boolean showTips = PreferenceUtils.getAppPrefs().getBoolean("NickName_" + AccountManager.getInstance().getAccount().name, true);
                if (showTips) {
                    if (!activity.isFinishing()) {
                        new AlertDialog.Builder(activity).setMessage(StringResources.change_nick_name_tips).setCancelable(false)
                                .setPositiveButton(StringResources.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                        NicknameDialog.this.dialog.dismiss();
                                        NicknameDialog.completeNickname(NicknameDialog.this);
                                    }
                                }).show();
                    }
                    // Returning keeps the nickname dialog open behind the confirmation until OK is
                    // pressed.
                    return;
                }
                this.dialog.dismiss();
            }
        } else if (id == ViewResIds.save) {
            submitNickName();
        }
    }

    public final void submitNickName() {
        KeyboardUtils.hideKeyboard(this.nickEdit);
        final String nickName = this.nickEdit.getText().toString();
        // Empty input only shows a toast; no request is made and the button never enters loading.
        if (TextUtils.isEmpty(nickName)) {
            Toast.makeText(this.activity, this.activity.getString(StringResources.pls_enter_nickname), 0).show();
            return;
        }
        this.saveButton.setLoading(true);
        // Only the newest request is kept; a previous one still in flight is cancelled.
        if (this.nickNameCall != null) {
            this.nickNameCall.cancel();
        }
        this.nickNameCall = this.apiService.updateNickName(nickName);
        this.nickNameCall.enqueue(new Callback<BaseResponse<String>>() {

            @Override
            public final void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                NicknameDialog.this.saveButton.setLoading(false);
                // A non-2xx status or a null body only resets the button, with no message.
                if (response.isSuccessful() && response.body() != null) {
                    switch (response.body().bizCode) {
                        // 10000 saves the name locally and closes everything. 11011 puts an error
                        // on the field and keeps the dialog open. Any other code shows a generic
                        // save error toast.
                        case 10000:
                            AccountManager.getInstance().updateNickname(nickName);
                            Context context = NicknameDialog.this.activity;
                            Toast.makeText(context, context.getString(StringResources.nickname_saved), 0).show();
                            NicknameDialog.this.nickEdit.setText("");
                            NicknameDialog.this.dialog.dismiss();
                            NicknameDialog.completeNickname(NicknameDialog.this);
                            return;
                        case 11011:
                            NicknameDialog.this.nickEdit.setError(NicknameDialog.this.activity.getString(StringResources.nickname_was_taken));
                            return;
                        default:
                            Context errorContext = NicknameDialog.this.activity;
                            Toast.makeText(errorContext, errorContext.getString(StringResources.save_error), 0).show();
                            return;
                    }
                }
            }

            @Override
            public final void onFailure(Call<BaseResponse<String>> call, Throwable th) {
                NicknameDialog.this.saveButton.setLoading(false);
                NicknameDialog.this.getClass();
                Activity activity = NicknameDialog.this.activity;
                // TextUtils.isEmpty(null) is always true, so the message is always the
                // no-connectivity string.
                String string = TextUtils.isEmpty(null) ? activity.getString(StringResources.no_connectivity) : null;
                // Skipped when the activity is finishing, so no dialog opens over a window that is
                // going away.
                if (!activity.isFinishing()) {
                    new AlertDialog.Builder(activity).setMessage(string).setCancelable(false).setPositiveButton(StringResources.ok, null).show();
                }
            }
        });
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Other action ids return false, so the editor's default handling runs for them.
        if (actionId != 6) {
            return false;
        }
        submitNickName();
        KeyboardUtils.hideKeyboard(this.nickEdit);
        return true;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Runs on every edit, clearing a shown error such as the taken-name message as soon as the
        // user types.
        this.nickEdit.setError("");
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}

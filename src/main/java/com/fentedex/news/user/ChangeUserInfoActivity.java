/*
 * Lets the user edit one profile field (nickname, bio, email or phone), chosen by the
 * "title_property" extra that launch passes in. onCreate maps that number to a title, a hint, a
 * server field name and per-field input filters, then fills the editor with the current value
 * trimmed to fit. Saving from the button or the keyboard's Done action runs submitInput, which
 * validates locally, checks connectivity, sends the field to modifyUserInfo and turns the business
 * code into success, an inline error or a dialog. On success the edited text goes back to the
 * caller as "save_value" with RESULT_OK, and backing out with unsaved changes asks before
 * discarding.
 */
package com.fentedex.news.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import locale.LocaleUtils;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.ConnectivityMonitor;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.EmailUtils;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.widget.ProgressButton;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.App;
import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.newsdetail.ReaderSwitchDialog;
import com.fentedex.news.widget.ClearEditText;
import com.galviza.news.more.ke.R;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.FocusHelper;
import app.util.ToastUtils;

import app.country.CountryManager;

public class ChangeUserInfoActivity extends NewsBaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener, ClearEditText.TextChangeCallback {

    public static final int DEFAULT_CODE = 0;
    /**
     * Selects the field being edited: 1 nickname, 2 bio, 3 email, 4 phone, or -1 when the extra
     * was absent, which makes onCreate finish at once.
     */
    public int titleProperty;
    public String titleText;
    /**
     * Holds the value the screen opened with, after onCreate's trimming. onBackPressed compares
     * the current text against it to decide whether there are unsaved changes.
     */
    public String initialValue;//init ed text value
    public String hintText;
    /**
     * Field key sent to modifyUserInfo, read from a string resource. submitInput also compares it
     * with "phone" to decide whether to send the dialing code.
     */
    public String fieldName;
    // View
    public ProgressButton saveButton;
    public TextView phoneCodeView;
    public TextView leftNumberView;
    public ClearEditText editText;
    //------Filters
    public final InputFilter[] nickNameFilters = new InputFilter[]{new WhitespaceStripFilter(), new InputFilter.LengthFilter(30)};
    public final InputFilter[] bioFilters = new InputFilter[]{new InputFilter.LengthFilter(160)};
    public final InputFilter[] phoneFilters = new InputFilter[]{new WhitespaceStripFilter(), new InputFilter.LengthFilter(15)};
    public final InputFilter[] emailFilters = new InputFilter[]{new WhitespaceStripFilter(), new InputFilter.LengthFilter(50)};

    /**
     * Starts the editor for a result. property selects the field and value becomes the initial
     * text. The caller receives "save_value" in onActivityResult only when the save succeeds.
     */
    public static void launch(Activity activity, int property, String value, int requestCode) {
        Intent intent = new Intent(activity, ChangeUserInfoActivity.class);
        intent.putExtra("title_property", property);
        intent.putExtra("key_name", value);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onBackPressed() {
        // The second clause treats null and empty as equal, because TextUtils.equals(null, "") is
        // false. So opening with no value and leaving the field empty exits without a prompt,
        // while changing "Ann" to "Anne" shows the discard dialog.
        if (!TextUtils.equals(initialValue, getInputText()) && !(TextUtils.isEmpty(initialValue) && TextUtils.isEmpty(getInputText()))) {
            ReaderSwitchDialog dialog = new ReaderSwitchDialog(ChangeUserInfoActivity.this);
            dialog.titleRes = R.string.discard_content;
            // Each label is stored as a resource id and, if the dialog's view already exists, also
            // set on it directly. This keeps the text right whether or not the dialog has built
            // its views yet.
            TextView titleView = dialog.titleView;
            if (titleView != null) {
                titleView.setText(R.string.discard_content);
            }
            dialog.confirmTextRes = R.string.discard;
            TextView confirmView = dialog.confirmView;
            if (confirmView != null) {
                confirmView.setText(R.string.discard);
            }
            dialog.listener = new ReaderSwitchDialog.ConfirmListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    ChangeUserInfoActivity.this.finish();
                }
            };
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping empty space in the root layout only dismisses the keyboard.
        if (id == R.id.activity_root) {
            FocusHelper.hideKeyboard(editText);
        } else if (id == R.id.back_icon) {
            onBackPressed();
            FocusHelper.hideKeyboard(editText);
        } else if (id == R.id.save_btn) {
            FocusHelper.hideKeyboard(editText);
            submitInput(getInputText());
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_info);
        boolean allowStart = true;
        // -1 is the fallback when the extra is missing, and it is the value that stops the screen
        // from starting.
        titleProperty = getIntent().getIntExtra("title_property", -1);
        initialValue = getIntent().getStringExtra("key_name");

        switch (titleProperty) {
            case 1:
                titleText = getString(R.string.nick_name);
                hintText = getString(R.string.set_nick_hint_new);
                fieldName = getString(R.string.path_nick_name);
                if (!TextUtils.isEmpty(initialValue)) {
                    // Spaces are removed and the text is cut to 30 characters so the initial value
                    // already matches what nickNameFilters would display. Otherwise the filtered
                    // text would differ from initialValue, and pressing back would offer to
                    // discard untouched input.
                    initialValue = initialValue.replaceAll(" ", "");
                    // 限制输入长度为30
                    if (initialValue.length() > 30) {
                        initialValue = initialValue.substring(0, 30);
                    }
                }
                break;
            case 2:
                titleText = getString(R.string.bio);
                hintText = getString(R.string.bio_hint);
                fieldName = getString(R.string.path_bio);
                //限制输入长度，为160
                if (!TextUtils.isEmpty(initialValue) && initialValue.length() > 160) {
                    // Uses the same cap as bioFilters, so a 200-character bio is shown and
                    // compared as its first 160 characters.
                    initialValue = initialValue.substring(0, 160);
                }
                break;
            case 3:
                titleText = getString(R.string.email);
                hintText = getString(R.string.add_email_address);
                fieldName = getString(R.string.path_email);
                break;
            case 4:
                titleText = getString(R.string.phone_number);
                hintText = getString(R.string.phone_number);
                fieldName = getString(R.string.path_phone_number);
                //限制输入长度，为15
                if (!TextUtils.isEmpty(initialValue) && initialValue.length() > 15) {
                    // Uses the same 15-character cap as phoneFilters, for the same reason as the
                    // nickname trim.
                    initialValue = initialValue.substring(0, 15);
                }
                break;
            case -1:
                allowStart = false;
                break;
        }

        // Finishing before any findViewById means no views or listeners are set up when the
        // property is missing.
        if (!allowStart) {
            finish();
            return;
        }
        saveButton = findViewById(R.id.save_btn);
        leftNumberView = findViewById(R.id.left_number);
        editText = findViewById(R.id.edit_text);
        phoneCodeView = findViewById(R.id.tv_phone_code);
        // Hidden by default. Only the phone branch shows it, and only when a dialing code is
        // known.
        phoneCodeView.setVisibility(View.GONE);
        saveButton.setEnabled(true);
        saveButton.setText(R.string.save);
        saveButton.setLoadingText(getString(R.string.saving));
        saveButton.setOnClickListener(this);
        editText.setErrorView((TextView) findViewById(R.id.error));
        editText.requestFocus();
        editText.setTextChangedListener(this);
        FocusHelper.showKeyboard(editText);

        if (titleProperty == 1) {
            //nickname {30}
            leftNumberView.setText(String.format(Locale.US, "%d/30", (editText.getText() != null ? editText.getText().length() : 0)));
            editText.setFilters(nickNameFilters);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            editText.setMaxLines(1);
        } else if (titleProperty == 2) {
            //bio {160}
            leftNumberView.setText(String.format(Locale.US, "%d/160", (editText.getText() != null ? editText.getText().length() : 0)));
            editText.setFilters(bioFilters);
            // Multi-line text with exactly three lines and top-start gravity, so a long bio wraps
            // from the top of the box.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setGravity(Gravity.TOP | Gravity.START);
            editText.setLines(3);
            editText.setMaxLines(3);
        } else if (titleProperty == 3) {
            //email
            editText.setFilters(emailFilters);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            editText.setMaxLines(1);
        } else if (titleProperty == 4) {
            //phone number {15}
            leftNumberView.setText(String.format(Locale.US, "%d/15", (editText.getText() != null ? editText.getText().length() : 0)));
            editText.setFilters(phoneFilters);
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            editText.setMaxLines(1);
            // The dialing code is shown as a "+code" prefix inside the field. 50dp of padding on
            // the start side (right in RTL layouts, left otherwise) keeps typed digits from
            // running under it.
            String phoneCode = CountryManager.getDialingCodeDigits();
            if (!TextUtils.isEmpty(phoneCode)) {
                phoneCodeView.setText(String.format("+%s", phoneCode));
                if (LocaleUtils.isRtl(this)) {
                    editText.setPadding(editText.getLeft(), editText.getPaddingTop(), DimenUtils.dpToPx(50, this), editText.getBottom());
                } else {
                    editText.setPadding(DimenUtils.dpToPx(50, this), editText.getPaddingTop(), editText.getPaddingRight(), editText.getBottom());
                }

                phoneCodeView.setVisibility(View.VISIBLE);
            } else {
                phoneCodeView.setVisibility(View.GONE);
            }
        }

        editText.setHint(hintText);
        // The filters are already in place, so setText passes initialValue through them. That is
        // why onCreate trimmed the value to the same limits first.
        if (!TextUtils.isEmpty(initialValue)) {
            editText.setText(initialValue);
            try {
                // Moves the cursor to the end. setSelection throws when the index exceeds the text
                // length, and the catch keeps that from crashing the screen.
                editText.setSelection(initialValue.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        editText.setOnEditorActionListener(this);
        ((TextView) findViewById(R.id.back_title)).setText(titleText);

        ((ImageView) findViewById(R.id.back_icon)).setOnClickListener(this);
        findViewById(R.id.activity_root).setOnClickListener(this);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Hides the keyboard as the screen goes away.
        FocusHelper.hideKeyboard(editText);
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action submits. Returning false for any other action leaves it to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {//输入法右边图标提交内容
            FocusHelper.hideKeyboard(editText);
            submitInput(getInputText());
            return true;
        }
        return false;
    }

    /**
     * An empty text picks the message from connectivity: "wrong" when a network is up, "no
     * connectivity" otherwise. The dialog is skipped once the activity is finishing, since it
     * cannot be shown on a window that is going away.
     */
    public final void showErrorDialog(String text) {
        if (TextUtils.isEmpty(text)) {
            int routeScope = App.DEFAULT_VALUE;
            text = NetworkUtils.isNetworkConnected(BaseApp.getAppContext()) ? getString(R.string.wrong) : getString(R.string.no_connectivity);
        }
        if (!isFinishing()) {
            new AlertDialog.Builder(this)
                    .setMessage(text)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }

    /**
     * Never returns null. A null or empty editor gives "", which keeps the comparisons in
     * onBackPressed and submitInput simple.
     */
    public final String getInputText() {
        String text = "";
        if (editText.getText() != null && !TextUtils.isEmpty(editText.getText())) {
            text = editText.getText().toString();
        }
        return text;
    }

    /**
     * Checks run in order, and each failure returns before the network call. A non-empty email
     * must be valid (an empty one is allowed through), a nickname must be present and at least 3
     * characters, and the device must be connected. For example, "ab" as a nickname stops with
     * nickname_too_short.
     */
    public final void submitInput(String text) {
        if (!TextUtils.isEmpty(text) && titleProperty == 3 && !EmailUtils.isEmail(text)) {
            editText.setError(getString(R.string.invalid_email_address));
            return;
        }
        if (titleProperty == 1) {
            if (TextUtils.isEmpty(text)) {
                ToastFactory.makeTopToast(0, getString(R.string.pls_enter_nickname)).show();
                return;
            }
            if (text.length() < 3) {
                editText.setError(getString(R.string.nickname_too_short));
                return;
            }
        }
        if (!ConnectivityMonitor.getInstance().isConnected) {
            showErrorDialog(null);
            return;
        }
        // The loading state is cleared first in both callbacks, so the button is usable again
        // whatever the outcome.
        saveButton.setLoading(true);
        final String phone;
        // Only the phone field sends the country dialing digits as the last argument. Every other
        // field sends null there.
        if (TextUtils.equals(fieldName, "phone")) {
            phone = CountryManager.getDialingCodeDigits();
        } else {
            phone = null;
        }
        ApiClient.createService(ApiService.class)
                .modifyUserInfo(fieldName, text, null, null, phone)
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                        saveButton.setLoading(false);
                        showErrorDialog(getString(R.string.withdraw_error3));
                    }

                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        saveButton.setLoading(false);
                        BaseResponse<String> baseResponse = response.body();
                        // A successful HTTP status with a body is still checked by bizCode. 10000
                        // means saved, the listed codes map to inline errors on the field, and an
                        // unknown code shows the server's message if it has one.
                        if (response.isSuccessful() && baseResponse != null) {
                            if (baseResponse.bizCode == 10000) {
                                Intent intent = new Intent();
                                // The returned value is read from the editor at this moment and
                                // handed back with RESULT_OK.
                                intent.putExtra("save_value", getInputText());
                                setResult(RESULT_OK, intent);
                                ToastFactory.makeTopToast(0, getString(R.string.saved)).show();
                                finish();
                                return;
                            } else if (baseResponse.bizCode == 12301) {
                                editText.setError(getString(R.string.under_review));
                                return;
                            } else if (baseResponse.bizCode == 11011) {
                                editText.setError(getString(R.string.nickname_taken));
                                return;
                            } else if (baseResponse.bizCode == 11012) {
                                editText.setError(getString(R.string.nike_name_not_allowed));
                                return;
                            } else if (baseResponse.bizCode == 11014) {
                                editText.setError(getString(R.string.under_review));
                                return;
                            } else if (baseResponse.bizCode == 11015) {
                                editText.setError(getString(R.string.nike_name_edit_frequency_tip));
                                return;
                            } else if (baseResponse.bizCode == 12000) {//已注册，不能修改
                                editText.setError(getString(R.string.registered_cannot_change));
                                return;
                            } else if (baseResponse.bizCode == 12001) {
                                editText.setError(getString(R.string.use_another_email));
                                return;
                            } else if (!TextUtils.isEmpty(baseResponse.message)) {
                                ToastUtils.showTextToast(baseResponse.message);
                                return;
                            }
                        }

                        // Reached for a failed HTTP status, a missing body, or an unknown bizCode
                        // with no message. All of these get the same generic error dialog.
                        showErrorDialog(getString(R.string.withdraw_error3));
                    }
                });
    }

}

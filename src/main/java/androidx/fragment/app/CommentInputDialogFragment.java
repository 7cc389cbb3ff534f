/*
 * Collects a comment or reply in a bottom-anchored dialog with an emoji panel, then posts it to
 * the server. A newInstance factory writes the target ids into the arguments, onCreate copies them
 * into fields, and onCreateDialog builds the window and wires the views through initView. A send
 * tap goes through sentComment for login, then validNickname, which may open the nickname page and
 * wait for a TitleEvent. It ends in send, which encodes the text, fires report events, may repost,
 * and calls the reply API. afterTextChanged keeps a character counter and a length cap, and the
 * disposable field holds the nickname-wait subscription until onDestroy.
 */
package androidx.fragment.app;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.account.AutoLoginHelper;
import com.fentedex.common.activity.NicknameActivity;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.App;
import com.fentedex.news.circle.ICircle;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ReplyMatchPostsResponse;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.BottomActionView;
import com.fentedex.news.widget.SmoothInputLayout;
import com.fentedex.news.widget.emojicon.EmojiSelectLayout;
import com.fentedex.news.widget.emojicon.EmojiconEditText;
import com.google.gson.Gson;
import com.netease.tech.plugin.utils.Tools;
import com.galviza.news.more.ke.R;

import app.model.event.TextState;
import app.util.ErrorTipBuilder;
import app.util.FocusHelper;
import app.util.ToastUtils;
import app.account.PostReporter;
import popup.PopupManager;

import app.event.TitleEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import io.reactivex.disposables.Disposable;

/**
 * 输入评论或回复的Dialog
 */
public class CommentInputDialogFragment extends DialogFragment
        implements SmoothInputLayout.VisibilityChangeListener,
        View.OnClickListener, TextWatcher {

    /**
     * Argument keys shared by the newInstance factories and onCreate; a value written under one
     * constant is only found when read back with that same constant.
     */
    private static final String KEY_POST_ID = "key_post_id";
    private static final String KEY_COMMENT_ID = "key_comment_id";
    private static final String KEY_TO_USER_ID = "to_user_id";
    private static final String KEY_TO_COMMENT_ID = "key_to_comment_id";
    /**
     * One limit used in three places: the InputFilter in initView, the truncation in
     * afterTextChanged, and the "/500" denominator of the counter.
     */
    private static final int MAX_INPUT_TEXT_LEN = 500;
    private static final String KEY_TO_REPLY_NAME = "to_reply_name";
    private static final String CIRCLE = "CIRCLE";

    private ProgressBar mProgressBar;
    private EmojiconEditText mCommentInput;
    private ImageView mEmojiAndKeyboard, mSendBtn;

    private SmoothInputLayout mSmoothInputLayout;
    private EmojiSelectLayout mEmojiContainer;
    /**
     * Filled from arguments in onCreate and null when the chosen factory did not set them;
     * safePutKeyValue then leaves the matching key out of the reply request.
     */
    private String postId, replyName, commentId, toUserId, toCommentId;
    private TextView mTipInfoTv;
    /**
     * Optional; called only when the server returns result 100, with the trimmed plain text.
     */
    private CommentListener commentListener;
    /**
     * Read only by the "sent" report in send, which runs only when circle is non-null.
     */
    private String channelId;
    /**
     * Subscription to TitleEvent made in validNickname; it is replaced on each call there and
     * disposed in onDestroy.
     */
    private Disposable disposable;
    private AppCompatCheckBox repostCheckBox;
    /**
     * Set only by the ICircle factory; it decides whether the repost checkbox shows and whether
     * report events fire.
     */
    @Nullable
    private ICircle circle;
    private String actionParam;

    /**
     * Must run after setContentView, because every view is looked up in the dialog's content.
     */
    private void initView(Dialog dialog) {
        repostCheckBox = (AppCompatCheckBox) dialog.findViewById(R.id.repost_checkBox);

        mProgressBar = dialog.findViewById(com.facebook.login.R.id.progress_bar);

        dialog.findViewById(R.id.v_blank_area).setOnClickListener(this);

        mSmoothInputLayout = dialog.findViewById(R.id.sil_add_comment_container);
        mSmoothInputLayout.setOnVisibilityChangeListener(this);

        mCommentInput = dialog.findViewById(R.id.input_comment);
        // Blocks typed or pasted text beyond 500 characters before it reaches afterTextChanged.
        mCommentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_INPUT_TEXT_LEN)});
        mCommentInput.addTextChangedListener(this);

        // The repost option shows only for a circle that canRepost accepts and whose visible flag
        // is 1, and its hint replaces the default.
        if (circle != null && BottomActionView.canRepost(circle) && circle.getVisible() == 1) {
            repostCheckBox.setVisibility(View.VISIBLE);
            mCommentInput.setHint(R.string.comment_repost_hint);
        } else {
            repostCheckBox.setVisibility(View.GONE);
        }

        mEmojiContainer = dialog.findViewById(R.id.emoji_container);
        // Emoji cells report to this fragment's onClick, where their ids fall into the final else
        // branch that inserts text or deletes.
        mEmojiContainer.setEmojiClickListener(this);

        mEmojiAndKeyboard = dialog.findViewById(R.id.icon_emoji);
        mEmojiAndKeyboard.setOnClickListener(this);

        mTipInfoTv = dialog.findViewById(R.id.input_count);

        mSendBtn = dialog.findViewById(R.id.send_btn);
        mSendBtn.setOnClickListener(this);
        mEmojiAndKeyboard.setVisibility(View.VISIBLE);

        FocusHelper.showKeyboard(mCommentInput);
        // Runs after the repost hint, so a reply name wins over it.
        if (!TextUtils.isEmpty(replyName)) {
            mCommentInput.setHint(getString(R.string.reply_to_prefix, replyName));
        }
        mCommentInput.post(new androidx.core.widget.PostedTaskRunnable(this, 1));
        mCommentInput.requestFocus();
    }

    /**
     * Reached from outside only through the static focusInput.
     */
    private void requestInputFocus() {
        FocusHelper.showKeyboard(mCommentInput);
        mCommentInput.requestFocus();
    }

    /**
     * The circle travels as a Parcelable, and its topic id becomes the post id for the reply
     * request, while the repost path in send uses circle.getId() instead.
     */
    public static CommentInputDialogFragment newInstance(@NonNull ICircle circle) {
        CommentInputDialogFragment commentInputDialogFragment = new CommentInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(CIRCLE, circle);
        bundle.putString(KEY_POST_ID, circle.getTopicId());
        commentInputDialogFragment.setArguments(bundle);
        return commentInputDialogFragment;
    }

    public static CommentInputDialogFragment newInstance(String postId) {
        CommentInputDialogFragment commentInputDialogFragment = new CommentInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_POST_ID, postId);
        commentInputDialogFragment.setArguments(bundle);
        return commentInputDialogFragment;
    }

    /**
     * Post id and reply name go through the helper bundle; the three reply-target ids are added
     * directly under their own keys.
     */
    public static CommentInputDialogFragment newInstance(String postId, String commentId, String toReplyName, String toUserId, String toCommentId) {
        CommentInputDialogFragment commentInputDialogFragment = new CommentInputDialogFragment();
        Bundle bundle = ArgsRecordHelpers.stringArgs(KEY_POST_ID, postId, KEY_TO_REPLY_NAME, toReplyName);
        bundle.putString(KEY_COMMENT_ID, commentId);
        bundle.putString(KEY_TO_USER_ID, toUserId);
        bundle.putString(KEY_TO_COMMENT_ID, toCommentId);
        commentInputDialogFragment.setArguments(bundle);
        return commentInputDialogFragment;
    }

    public static void focusInput(CommentInputDialogFragment inputDialogFragment) {
        inputDialogFragment.requestInputFocus();
    }

    /**
     * Null and empty values are both skipped, so the request never carries a blank field.
     */
    private void safePutKeyValue(Map<String, String> map, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        map.put(key, value);
    }

    /**
     * Order matters: the send report, then the account and text checks, then the optional repost
     * share, then the reply request. Each early return stops all later steps.
     */
    private void send(final Account account) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Fires before the account and text checks, so it is logged even when nothing is sent
        // afterwards.
        if (circle != null) {
            Report.Builder builder = new Report.Builder();
            builder.objectId = circle.getId();
            builder.channelId = channelId;
            builder.eventType = "sent";
            builder.element = "comment";
            ReportUtils.report(builder.build());
        }

        if (account == null) {
            return;
        }

        Editable editable = mCommentInput.getText();
        if (editable == null) {
            return;
        }
        // Trimmed, so input made only of whitespace counts as empty and shows the empty-comment
        // toast.
        final String currentInput = editable.toString().trim();
        if (TextUtils.isEmpty(currentInput)) {
            showToast(getString(R.string.empty_comment));
            return;
        } else if (!Tools.isNetworkAvailable(context)) {
            showToast(getString(R.string.network_error_hint));
            return;
        }

        // The repost is reported, then shared through a PostReporter from ServiceLocator; with
        // none registered the share is skipped without notice. The share gets the untrimmed text.
        if (circle != null && repostCheckBox.isChecked()) {
            Report.Builder builder = new Report.Builder();
            builder.objectId = circle.getId();
            builder.eventType = "button_click";
            builder.element = "comment_repost";
            ReportUtils.report(builder.build());

            final String postId = circle.getId();
            final int contentType = circle.getContentType();

            PostReporter postReporter = ServiceLocator.get(PostReporter.class);
            if (postReporter != null) {
                // Media type 7002 is shared only when the circle is a ListArticle, whose full JSON
                // is passed along; other 7002 circles share nothing.
                if (circle.getMediaType() == 7002) {
                    if (circle instanceof ListArticle) {
                        final ListArticle listArticle = (ListArticle) circle;
                        postReporter.shareWithType(contentType, getContext(), editable.toString(), postId, new Gson().toJson(listArticle));
                    }
                } else {
                    postReporter.shareToPlatform(getContext(), contentType, editable.toString(), postId);
                }
            }
        }

        // The trimmed text goes out Base64-encoded with DEFAULT flags, which add a trailing
        // newline; for example "hi" becomes "aGk=\n".
        final String content = new String(Base64.encode(currentInput.getBytes(), Base64.DEFAULT));
        // Capacity 8 covers the at most six entries put below.
        Map<String, String> replyData = new HashMap<>(8);
        safePutKeyValue(replyData, "postId", postId);
        safePutKeyValue(replyData, "commentId", commentId);
        safePutKeyValue(replyData, "toUserId", toUserId);
        safePutKeyValue(replyData, "toCommentId", toCommentId);
        safePutKeyValue(replyData, "text", content);
        // Always sent, unlike the optional keys above.
        replyData.put("product", "3");

        ApiService service = ApiClient.create(ApiService.class);
        Observable<ReplyMatchPostsResponse> observable = service.replyPosts(replyData);
        ThreadPoolExecutor executor = RxExecutors.THREAD_POOL;
        // onSubscribe shows the progress bar and disables send until onError or onComplete
        // re-enables it, so a second tap cannot start a duplicate request meanwhile.
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable)
                .subscribe(new Observer<ReplyMatchPostsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading(true);
                    }

                    @Override
                    public void onNext(ReplyMatchPostsResponse response) {
                        // A null response or a detached fragment ends here, and onComplete still
                        // clears the loading state.
                        if (response == null) {
                            return;
                        }
                        Context context = getContext();
                        if (context == null) {
                            return;
                        }
                        // 100 is success. 203 and 204 show the generic failure text with the code
                        // appended, such as "(203)". Any other code shows the server's resultDesc,
                        // or the generic text when that is empty.
                        switch (response.result) {
                            case 100:
                                int status = App.state;
                                showToast(BaseApp.getInstance().getString(R.string.succeed_sent));
                                //评论成功事件
                                TextState textState = new TextState();
                                // Subscribers to RxEventBus get the post id and a timestamp for
                                // the new comment.
                                textState.timestamp = System.currentTimeMillis();
                                textState.text = postId;
                                RxEventBus.Holder.INSTANCE.post(textState);
                                FocusHelper.hideKeyboard(mCommentInput);
                                // The listener receives the trimmed plain text, not the Base64
                                // content sent to the server.
                                if (commentListener != null) {
                                    commentListener.onSuccess(currentInput);
                                }
                                // Allows state loss so the dismiss does not throw when the
                                // response arrives after the host saved its state.
                                dismissAllowingStateLoss();
                                // Successful replies are counted in preferences, and a value is
                                // written only while below 3, so the stored count stops at 2.
                                // Trace: 0→1 is saved, 1→2 is saved, and 2→3 is not saved, so
                                // every later success reaches 3 and takes the else branch.
                                int count = PreferenceUtils.getPreferences().getInt("sp_key_reply_count", 0);
                                count = count + 1;
                                if (count < 3) {
                                    PreferenceUtils.getPreferences().edit().putInt("sp_key_reply_count", count).apply();
                                } else {
                                    PopupManager.getInstance();
                                    getActivity();
                                }

                                break;
                            case 203:
                            case 204:
                                showToast(context.getString(R.string.failed_send) + "(" + response.result + ")");
                                break;
                            default:
                                String resultDesc = TextUtils.isEmpty(response.resultDesc)
                                        ? context.getString(R.string.failed_send)
                                        : response.resultDesc;
                                showToast(resultDesc);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is cleared before the context check, so the send button works
                        // again even when no toast can be shown.
                        showLoading(false);

                        Context context = getContext();
                        if (context == null) {
                            return;
                        }

                        showToast(context.getString(R.string.failed_send));
                    }

                    @Override
                    public void onComplete() {
                        showLoading(false);
                    }
                });
    }

    /**
     * A repost needs a real account: with no account or a guest, the login UI opens and nothing is
     * sent. An existing account goes to the nickname check. With no account, auto-login runs
     * first, and a failure shows the send-failed toast.
     */
    private void sentComment() {
        if (repostCheckBox.isChecked()
                && (AccountManager.getInstance().getAccount() == null || AccountManager.getInstance().guest)) {
            AccountManager.getInstance().showLogin(getActivity(), null);
        } else if (AccountManager.getInstance().getAccount() != null) {
            validNickname(AccountManager.getInstance().getAccount());
        } else {
            //需要登录（无账号）
            AutoLoginHelper.autoLogin(new AutoLoginHelper.AutoLoginListener() {
                @Override
                public void onFailed() {
                    int status = App.state;
                    showToast(BaseApp.getInstance().getString(R.string.failed_send));
                }

                @Override
                public void onSuccess() {
                    if (AccountManager.getInstance().getAccount() != null) {
                        validNickname(AccountManager.getInstance().getAccount());
                    }
                }
            });
        }
    }

    /**
     * Shows the emoji panel inside the smooth layout, in place of the keyboard.
     */
    private void showEmoji() {
        mEmojiContainer.setVisibility(View.VISIBLE);
        mSmoothInputLayout.showInputPane(true);
    }

    private void showInput() {
        mSmoothInputLayout.showKeyboard();
    }

    @SuppressLint("ShowToast")
    private void showToast(String tip) {
        ToastUtils.showTextToast(tip);
    }

    /**
     * While a request is in flight, the send icon is cleared and the button disabled.
     * onBackPressed reads the progress bar's visibility to ignore back during that time.
     */
    private void showLoading(boolean isLoading) {
        if (isLoading) {
            mProgressBar.setVisibility(View.VISIBLE);
            mSendBtn.setImageDrawable(null);
            mSendBtn.setEnabled(false);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mSendBtn.setImageResource(R.drawable.ic_icons_send);
            mSendBtn.setEnabled(true);
        }
    }

    /**
     * Any exception from super.show is swallowed, so the caller gets no error and the dialog
     * simply does not appear.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            super.show(manager, tag);

        } catch (Exception e) {
            // failures to show the dialog are ignored
        }
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        //同步显示
        super.showNow(manager, tag);
    }

    /**
     * Keys the chosen factory did not write come back as null, which later leaves them out of the
     * request.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            circle = bundle.getParcelable(CIRCLE);
            postId = bundle.getString(KEY_POST_ID);
            replyName = bundle.getString(KEY_TO_REPLY_NAME);
            commentId = bundle.getString(KEY_COMMENT_ID);
            toUserId = bundle.getString(KEY_TO_USER_ID);
            toCommentId = bundle.getString(KEY_TO_COMMENT_ID);
        }
    }

    /**
     * The window fills the screen with a transparent background and sits at the bottom; taps on
     * the transparent v_blank_area dismiss it.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.comment_input_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_comment_input);

        // 设置宽度为屏宽、靠近屏幕底部。
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogWindowAnim);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
        }

        initView(dialog);

        return dialog;
    }

    /**
     * Dispatches on view id. The final else branch serves emoji cells: a TextView's text goes in
     * at the cursor, or is appended when the cursor is -1 or at the end, and an ImageView sends a
     * DEL key. Example: with "ab" and the cursor at 1, the emoji lands between a and b.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.icon_emoji) {
            if (mEmojiAndKeyboard.isSelected()) {
                mEmojiAndKeyboard.setSelected(false);
                showInput();
            } else {
                mEmojiAndKeyboard.setSelected(true);
                showEmoji();
            }
        } else if (id == R.id.send_btn) {
            sentComment();
        } else if (id == R.id.v_blank_area) {
            FocusHelper.hideKeyboard(mCommentInput);
            dismissAllowingStateLoss();
        } else {
            int index = mCommentInput.getSelectionStart();
            Editable editable = mCommentInput.getEditableText();
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                if (index < 0 || index >= editable.length()) {
                    editable.append(textView.getText());
                } else {
                    editable.insert(index, textView.getText());
                }
            } else if (view instanceof ImageView) {
                mCommentInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        }
    }

    /**
     * The icon's selected flag mirrors whether the reported state is 0, and onClick reads that
     * flag to choose which pane to switch to next.
     */
    @Override
    public void onVisibilityChange(int state) {
        mEmojiAndKeyboard.setSelected(state == 0);
    }

    /**
     * Stops a pending nickname wait, so send is not called after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Implemented by the host to learn the plain text of a successful comment.
     */
    public interface CommentListener {
        void onSuccess(String reply);
    }

    /**
     * With an empty nickname and a non-guest account, it subscribes to TitleEvent before opening
     * NicknameActivity. The first event with a non-empty title triggers send and ends the
     * subscription. Any earlier subscription is disposed first, so repeated taps do not queue
     * several sends.
     */
    private void validNickname(Account account) {
        if (account == null) {
            return;
        }
        //未设置完昵称的情况，先到设置页
        if (TextUtils.isEmpty(AccountManager.getInstance().nickname) && !AccountManager.getInstance().guest) {
            RxEventBus.dispose(disposable);
            io.reactivex.Flowable<TitleEvent> events = RxEventBus.Holder.INSTANCE.observeEvents(TitleEvent.class);
            ThreadPoolExecutor executor = RxExecutors.THREAD_POOL;
            disposable = events.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> {
                        if (!TextUtils.isEmpty(event.title)) {
                            send(account);
                            RxEventBus.dispose(disposable);
                        }
                    });
            // Without an activity, the subscription stays active but the nickname page is not
            // opened.
            if (getActivity() == null) {
                return;
            }
            startActivity(new Intent(getActivity(), NicknameActivity.class));
        } else {
            send(account);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The counter appears above 480 characters. For example, 495 characters shows "495/500" with
     * 495 in red, and 480 or fewer clears the counter.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (mCommentInput == null || editable == null) {
            return;
        }
        int length = editable.toString().length();
        String start;
        int color = Color.RED;
        if (length > 480) {
            ErrorTipBuilder errorTip = new ErrorTipBuilder();

            start = String.valueOf(length);
            if (!TextUtils.isEmpty(start)) {
                int pos = errorTip.length();
                errorTip.appendText(start);
                errorTip.setSpan(new ForegroundColorSpan(color), pos, errorTip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            errorTip.appendText("/" + MAX_INPUT_TEXT_LEN);
            mTipInfoTv.setText(errorTip);
        } else {
            mTipInfoTv.setText("");
        }
        // Backstop cap to 500. The setText call triggers this method again, but at exactly 500
        // characters it does not cut any further.
        if (editable.toString().length() > MAX_INPUT_TEXT_LEN) {
            mCommentInput.setText(editable.toString().substring(0, MAX_INPUT_TEXT_LEN));
            mCommentInput.setSelection(MAX_INPUT_TEXT_LEN);
        }
    }

    /**
     * Not an override, so the host must call it. It ignores back while a request is loading;
     * otherwise it hides the emoji panel and keyboard without dismissing the dialog.
     */
    public void onBackPressed() {
        if (this.mProgressBar.isShown()) {
            return;
        }
        mEmojiContainer.setVisibility(View.GONE);
        mEmojiAndKeyboard.setSelected(false);
        FocusHelper.hideKeyboard(mCommentInput);
    }

    /**
     * The keyboard is hidden whenever the fragment pauses, so it does not stay open over the next
     * screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        FocusHelper.hideKeyboard(mCommentInput);
    }

    /**
     * These setter values live only in fields, not in the arguments, so they are gone if the
     * framework recreates the fragment.
     */
    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }
}

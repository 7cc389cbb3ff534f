/*
 * Bottom-sheet dialog for one ICircle post, holding a CommentsFragment, a header with the comment
 * count and a row that opens CommentInputDialogFragment. newInstance packs the circle, ids,
 * showInput and tag into arguments, and onCreate unpacks them before onViewCreated builds the
 * view. Counts flow from CommentsFragment through onCommentCountChanged to the header and to a
 * host that implements CommentCountListener. The time between onResume and onPause is reported as
 * a visit duration.
 */
package com.fentedex.news.lannetro.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.CommentInputDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.circle.ICircle;
import com.fentedex.news.fragment.RepliesFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galviza.news.more.ke.R;

import app.util.DisplayFormatter;

/**
 * vskit评论列表页面
 */

public class CommnetListDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener, CommentsFragment.OnCommentCountListener, RepliesFragment.ReplyCallback {

    public ImageView closeBtn;

    public TextView commentsCountView;
    public ICircle circle;

    /**
     * Comes from POST_ID, which newInstance fills with circle.getTopicId(), and is passed to the
     * listener with each count.
     */
    public String postId;
    public boolean showInput;
    public int commentCount;
    public String tag;
    /**
     * Set in onAttach only when the host context implements the interface, and cleared in onDetach
     * so a detached host gets no calls.
     */
    public CommentCountListener listener;
    public View commentInputView;

    /**
     * circle must be non-null because its ids are read here.
     */
    public static CommnetListDialogFragment newInstance(ICircle circle, boolean showInput, String tag) {
        CommnetListDialogFragment fragment = new CommnetListDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("CIRCLE", circle);
        args.putString("ARTICLE_ID", circle.getId());
        args.putString("POST_ID", circle.getTopicId());
        args.putBoolean("SHOWINPUT", showInput);
        args.putString("TAG", tag);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CommentCountListener) {
            listener = (CommentCountListener) context;
        }
    }

    @Override
    public final void onDetach() {
        listener = null;
        super.onDetach();
    }

    @androidx.annotation.Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comment_dialog_fragment, container, false);
    }


    @Override
    public final void onClick(View view) {
        int i = view.getId();
        // The close icon and the vtop view both dismiss. ll_comment opens the input dialog as a
        // child fragment under this fragment's tag.
        if (i == R.id.iv_close || i == R.id.vtop) {
            dismiss();
        } else if (i == R.id.ll_comment) {
            // getContext is null once the fragment is detached, and then no input dialog is shown.
            if (getContext() != null) {
                CommentInputDialogFragment.newInstance(circle).show(getChildFragmentManager(), tag);
            }
        }
    }

    @Override
    public final void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CommentBottomSheetDialogTheme);
        Bundle bundle = getArguments();
        if (bundle != null) {
            circle = bundle.getParcelable("CIRCLE");
            bundle.getString("ARTICLE_ID");
            postId = bundle.getString("POST_ID");
            showInput = bundle.getBoolean("SHOWINPUT");
            tag = bundle.getString("TAG");
        }
    }

    public long resumeTimeMillis = 0L;

    @Override
    public final void onPause() {
        super.onPause();
        // Zero means no visit is open, so a pause without a matching resume reports nothing, and
        // resetting it allows one report per resume. Resuming at 10000 ms and pausing at 13500 ms
        // reports a duration of 3500.
        if (resumeTimeMillis != 0L) {
            long duration = System.currentTimeMillis() - resumeTimeMillis;
            resumeTimeMillis = 0L;
            Report.Builder builder = new Report.Builder();
            builder.itemId = circle.getId();
            builder.refArtId = circle.getSid();
            builder.scenario = circle.isOffline() ? "Offline" : "Online";
            builder.eventOptID = "03";
            builder.duration = duration;
            builder.pageId = "cmt_list";
            ReportUtils.submitReport(builder.build());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // Runs in onStart because the dialog and its window exist by then; the keyboard stays
            // hidden and the window neither resizes nor pans for it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    @Override
    public final void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        closeBtn = view.findViewById(R.id.iv_close);
        closeBtn.setOnClickListener(this);

        view.findViewById(R.id.vtop).setOnClickListener(this);

        commentsCountView = view.findViewById(R.id.tv_comments);
        commentInputView = view.findViewById(R.id.ll_comment);
        ImageView rightAvatar = view.findViewById(R.id.iv);
        ImageLoader.loadImageWithPlaceholders(
                rightAvatar.getContext(),
                AccountManager.getInstance().getAvatarUrl(),
                rightAvatar,
                R.drawable.ic_default_avatar,
                R.drawable.ic_default_avatar
        );
        commentInputView.setOnClickListener(this);
        // Posted so it runs after layout, when the sheet container is the parent and the view has
        // a measured height. The peek height is set to the full content height, and skipCollapsed
        // makes a downward drag hide the sheet instead of stopping at the collapsed state.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                parent.setBackground(new ColorDrawable(Color.TRANSPARENT));
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                if (behavior != null) {
                    ((BottomSheetBehavior) behavior).setPeekHeight(view.getMeasuredHeight());
                    ((BottomSheetBehavior) behavior).setSkipCollapsed(true);
                }
            }
        });

        FragmentManager fm = getChildFragmentManager();
        // Looking up the child by tag first keeps a restored CommentsFragment from being added a
        // second time after recreation.
        Fragment fragment = fm.findFragmentByTag("comment");
        if (null == fragment) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.list, CommentsFragment.Factory.newInstance(tag, circle), "comment");
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right);
            // Allowing state loss lets the add run even after the state has been saved, at the
            // cost of losing the transaction on restore.
            ft.commitAllowingStateLoss();
        }

        if (showInput) {
            // The input dialog opens 500 ms later, and getContext is checked again because the
            // fragment may have detached in the meantime.
            ThreadUtils.postToMainDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getContext() != null) {
                        CommentInputDialogFragment.newInstance(circle).show(getChildFragmentManager(), tag);
                    }
                }
            }, 500L);
        }
    }

    @Override
    public final void onCommentCountChanged(int commentCount) {
        this.commentCount = commentCount;
        if (listener != null) {
            // The host receives the post id with the count, so it can tell which post changed.
            listener.onCommentCountChanged(commentCount, postId);
        }
        // Any count below 1, including a negative one, shows the no-comments text.
        if (commentCount < 1) {
            commentsCountView.setText(getString(R.string.lannetro_no_comments));
        } else {
            String formatCommentCount = DisplayFormatter.formatCountK(this.commentCount);
            commentsCountView.setText(getString(R.string.all_comments_s, formatCommentCount));
        }
    }

    @Override
    public final void onRepliesChanged() {
        // Any reply change reported by RepliesFragment closes the whole sheet.
        dismiss();
    }

    public interface CommentCountListener {
        void onCommentCountChanged(int commentCount, String postId);
    }
}

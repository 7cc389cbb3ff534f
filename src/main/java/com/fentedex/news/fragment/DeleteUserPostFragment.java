/*
 * Shows a bottom-sheet dialog that lets the signed-in author delete their own post. showIfOwner
 * opens it only for the post's author and passes the article id through the fragment arguments,
 * which onViewCreated reads back. The delete button sends the delete request, reports the outcome
 * with a toast and posts a UrlEvent on success. The dialog closes as soon as the request is
 * subscribed, without waiting for the reply.
 */
package com.fentedex.news.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.network.ApiService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galviza.news.more.ke.R;

import app.model.event.UrlEvent;
import io.reactivex.Observer;

public class DeleteUserPostFragment extends BottomSheetDialogFragment {

    public TextView deleteButton;
    public TextView cancelButton;

    /**
     * Returns true only when a user id is known and equals the publisher's authorId, after showing
     * the dialog; otherwise nothing is shown and false is returned, so the caller can take another
     * path.
     */
    public static boolean showIfOwner(ListArticle news, FragmentManager fm) {
        String myUserId = AccountManager.getInstance().userId;
        if (myUserId != null && myUserId.equals(news.publisher.authorId)) {
            final String id = news.id;
            DeleteUserPostFragment dialog = new DeleteUserPostFragment();
            Bundle args = new Bundle();
            // This key must match the one read back in onViewCreated, where the id is taken from
            // the arguments.
            args.putString("DeleteUserPostFragment_id", id);
            dialog.setArguments(args);
            dialog.show(fm, "delete");
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_delete_user_post, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        final String articleId = bundle.getString("DeleteUserPostFragment_id");
        deleteButton = view.findViewById(R.id.delete);
        cancelButton = view.findViewById(R.id.cancel);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(ApiClient.create(ApiService.class).delete(articleId))
                        .subscribe(new Observer<BaseResponse<Boolean>>() {
                            @Override
                            public void onSubscribe(io.reactivex.disposables.Disposable d) {

                            }

                            @Override
                            public void onNext(BaseResponse<Boolean> booleanBaseResponse) {
                                // Success needs both bizCode 10000 and a true data flag; any other
                                // code, or 10000 with false, gets the failure toast instead.
                                if (booleanBaseResponse.bizCode == 10000 && booleanBaseResponse.data) {
                                    // Subscribers to UrlEvent receive the deleted article's id;
                                    // ForyouFragment, for one, subscribes to this event type.
                                    RxEventBus.InstanceHolder.INSTANCE.post(new UrlEvent(articleId));
                                    // The toast uses the application context rather than the
                                    // fragment's, so it can still be shown after the dialog has
                                    // been dismissed.
                                    ToastFactory.makeTopToast(Toast.LENGTH_LONG, BaseApp.getContext().getString(R.string.post_delete)).show();
                                } else {
                                    ToastFactory.makeTopToast(Toast.LENGTH_LONG, BaseApp.getContext().getString(R.string.delete_failed)).show();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                // Runs straight after subscribe returns, so the sheet closes while the request is
                // still in flight, and the toasts report the result later.
                DeleteUserPostFragment.this.dismissAllowingStateLoss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the sheet; no request is made.
                DeleteUserPostFragment.this.dismissAllowingStateLoss();
            }
        });


        // Deferred until after layout, so the sheet's parent container exists and the view's
        // measured height is known.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                // A transparent parent lets the inflated layout's own background show instead of
                // the sheet's default one.
                parent.setBackground(new ColorDrawable(Color.TRANSPARENT));
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();

                if (behavior != null) {
                    // Making the peek height equal to the content height, with collapsing skipped,
                    // keeps the whole dialog visible at once instead of half-collapsed.
                    behavior.setPeekHeight(view.getMeasuredHeight());
                    behavior.setSkipCollapsed(true);
                }
            }
        });
    }
}

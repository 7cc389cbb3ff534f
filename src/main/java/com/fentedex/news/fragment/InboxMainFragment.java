/*
 * Holds the inbox tab's content and swaps it according to login state. When a login session exists
 * it shows an InboxFragment, and when none exists it shows a MessageFragment; either one is placed
 * into the fragment_contents container by the child fragment manager. The first swap waits until
 * the tab first becomes visible, and later swaps follow AccountChangedEvent notifications received
 * on the main thread. After a swap only one of the two references is non-null, and the refer and
 * hidden-state callbacks use whichever one is set.
 */
package com.fentedex.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentedex.news.fragment.SmartBaseFragment;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.utils.RxEventBus;
import com.galviza.news.more.ke.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import events.AccountChangedEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import pagestack.TrackedPage;

public class InboxMainFragment extends SmartBaseFragment implements TrackedPage {
    public MessageFragment messageFragment;
    public InboxFragment inboxFragment;

    @NonNull
    @Override
    public final String getPageRefer() {
        // A logged-in user gets inbox_ plus the inner tab's refer, such as inbox_chat, or just
        // inbox_ before the InboxFragment exists.
        if (AccountManager.getInstance().loginSession != null) {
            String page = inboxFragment != null ? inboxFragment.getPageRefer() : "";
            return "inbox_" + page;
        } else {
            return "inbox_not_login";
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_inbox, container, false);
    }

    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set on the first visible callback so the initial switch happens once; later changes come
     * from account events.
     */
    public boolean loaded = false;

    @Override
    public final void onVisibleToUserChanged(boolean visible) {
        if (visible && !loaded) {
            loaded = true;
            switchContent(AccountManager.getInstance().loginSession != null);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribed for the fragment's whole lifetime and disposed in onDestroy. Events are
        // observed on the main thread because switchContent runs fragment transactions.
        Disposable disposable = RxEventBus.Holder.INSTANCE.observeEvents(AccountChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> switchContent(AccountManager.getInstance().loginSession != null));
        disposables.add(disposable);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The wanted fragment is created and committed only when it is missing, so repeated calls with
     * the same login state change nothing; the other reference is then cleared. For example, a
     * logout event while logged in creates a MessageFragment, replaces the InboxFragment and nulls
     * inboxFragment.
     */
    public final void switchContent(boolean loggedIn) {
        if (loggedIn) {
            if (inboxFragment == null) {
                FragmentManager manager = getChildFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                inboxFragment = new InboxFragment();
                ft.replace(R.id.fragment_contents, inboxFragment);
                // commitAllowingStateLoss does not throw if this fragment's state has already been
                // saved.
                ft.commitAllowingStateLoss();
            }
            messageFragment = null;
        } else {
            if (messageFragment == null) {
                FragmentManager manager = getChildFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                messageFragment = new MessageFragment();
                ft.replace(R.id.fragment_contents, messageFragment);
                ft.commitAllowingStateLoss();
            }
            inboxFragment = null;
        }
    }


    @Override
    public final String getPageId() {
        return null;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Prefers the InboxFragment when both could apply, matching the logged-in state.
        if (inboxFragment != null) {
            inboxFragment.onParentFragmentHiddenChanged(hidden);
        } else if (messageFragment != null) {
            messageFragment.onParentFragmentHiddenChanged(hidden);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        RxEventBus.dispose(disposables);
    }

    public static final int DEFAULT_INDEX = 0;


}

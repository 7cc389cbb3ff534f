/*
 * Shows the login dialog fragment in a bottom-animated window and closes itself on events from the
 * shared bus. onCreate subscribes to FlagEvent and TitleEvent on the main thread; both handlers
 * finish the activity through its weak self-reference. It then posts the fragment transaction to
 * run after onCreate returns. Sign-in results for request codes 140 and 9001 are forwarded to the
 * dialog fragment, and onDestroy disposes the subscriptions.
 */
package com.fentedex.news.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.disposables.CompositeDisposable;
import app.event.FlagEvent;
import app.event.TitleEvent;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.base.BaseAccountAuthenticatorActivity;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.auth.account.LoginDialogFragment;
import com.galviza.news.more.ke.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;

public class LoginActivity extends BaseAccountAuthenticatorActivity {
    public WeakReference<Activity> activityRef;
    public CompositeDisposable disposables;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 140 and 9001 are forwarded. Other codes stop here after the base
        // class has handled them.
        if (requestCode != 140 && requestCode != 9001) {
            return;
        }
        // The tag matches the one the posted transaction uses when adding the dialog.
        Fragment fragment=getSupportFragmentManager().findFragmentByTag("LoginDialogFragment");
        if ( fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both event handlers reach the activity through this reference, and they finish it only
        // while the reference is set and the activity is not finishing.
        activityRef = new WeakReference<>(this);
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // observeOn moves delivery to the main thread, and the activity is finished there.
        disposables.add(RxEventBus.InstanceHolder.INSTANCE.observeEvents(FlagEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoginFinishConsumer(this)));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(RxEventBus.InstanceHolder.INSTANCE.observeEvents(TitleEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new DispatchConsumer(this,0)));
        setContentView(R.layout.activity_login);
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        // The transaction runs in a later main-thread message, after onCreate has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out, R.anim.push_bottom_in, R.anim.push_bottom_out);
                Fragment fragment = fragmentManager.findFragmentByTag("LoginDialogFragment");
                Bundle bundle=new Bundle();
                String extraMsg=getIntent().getStringExtra("extraMsg");
                bundle.putString("extraMsg",extraMsg);
                // When a fragment already exists under the tag, it is shown with fresh arguments
                // instead of a second one being added.
                if (fragment == null) {
                    fragment = new LoginDialogFragment();
                    fragment.setArguments(bundle);
                    transaction.add(R.id.root_view, fragment, "LoginDialogFragment");
                } else {
                    fragment.setArguments(bundle);
                    transaction.show(fragment);
                }
                // Because this runs deferred, commitAllowingStateLoss keeps the commit from
                // throwing if state was already saved by then.
                transaction.commitAllowingStateLoss();
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing the composite ends both bus subscriptions, so neither handler receives events
        // after this.
        RxEventBus.dispose(disposables);
        // Closed without a login, the callers waiting for one are dropped with the screens they hold.
        if (isFinishing() && !AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().pendingLogins.clear();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState){
        // Writing into a new Bundle leaves the real outState empty. No fragment state survives
        // recreation, and the posted transaction adds a fresh dialog.
        super.onSaveInstanceState(new Bundle());
    }
}

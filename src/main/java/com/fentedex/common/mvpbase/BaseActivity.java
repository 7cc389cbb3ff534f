/*
 * Gives each screen a presenter built by reflection from the screen's own type arguments, and
 * detaches that presenter when the screen is destroyed.
 */
package com.fentedex.common.mvpbase;

import android.os.Bundle;

import com.fentedex.common.base.BaseAccountAuthenticatorActivity;

/**
 * Activity with a presenter and a model made from its type arguments; the activity is the view.
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends BaseAccountAuthenticatorActivity {
    public P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate so the presenter exists for anything that runs during it. It
        // is null when no parameterized superclass is found, which is why onDestroy checks for
        // null.
        mPresenter = BasePresenter.create(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }
}

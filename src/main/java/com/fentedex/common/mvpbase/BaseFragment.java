/*
 * Pairs a lazily loading fragment with a presenter and model created from its type arguments, and
 * detaches the presenter when the fragment is destroyed.
 */
package com.fentedex.common.mvpbase;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Lazily loading fragment with a presenter and a model made from its type arguments; the
 * fragment is the view.
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends LazyBaseFragment {
    public P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, and so before onViewCreated and the first loadData,
        // letting subclasses use the presenter there.
        mPresenter = BasePresenter.create(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }
}

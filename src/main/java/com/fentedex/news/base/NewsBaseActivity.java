package com.fentedex.news.base;

import android.os.Bundle;

import com.fentedex.common.base.BaseAccountAuthenticatorActivity;

import marker.TypeAnnotation;

@TypeAnnotation
public class NewsBaseActivity extends BaseAccountAuthenticatorActivity {
    /**
     * View and fragment state saved by super goes into a throwaway bundle, so none of it comes
     * back on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // An empty bundle is passed instead of outState, so no state is written into outState.
        super.onSaveInstanceState(new Bundle());
    }
}

/*
 * Fills its whole content with a LannetroLoadingView while a new avatar is saved; showToast shows
 * a given text as a toast through ToastUtils.
 */
package com.fentedex.news.user;

import android.os.Bundle;

import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.lannetro.widget.LannetroLoadingView;

import app.util.ToastUtils;

/**
 * The screen that saves a new avatar; it shows its loading bar until the reply
 * (ChangeAvatarCallback) comes.
 */
public class ChangeAvatarActivity extends NewsBaseActivity {

    public LannetroLoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingView = new LannetroLoadingView(this);
        setContentView(loadingView);
    }

    public void showToast(String text) {
        ToastUtils.showTextToast(text);
    }
}

/*
 * Backs the avatar upload screen; its one helper shows a given text as a toast through ToastUtils
 * so a reply can report the outcome.
 */
package com.fentedex.news.user;

import com.fentedex.news.base.NewsBaseActivity;

import app.util.ToastUtils;

/**
 * The screen that uploads a cropped avatar; its upload reply (AvatarUploadCallback) tells the user
 * how it went.
 */
public class AvatarCropActivity extends NewsBaseActivity {

    public static void showToast(AvatarCropActivity activity, String text) {
        ToastUtils.showTextToast(text);
    }
}

/*
 * Activity whose onCreate only runs the base Activity setup, with no content of its own.
 */
package com.transsion.pushui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class PushActivity extends Activity {
    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

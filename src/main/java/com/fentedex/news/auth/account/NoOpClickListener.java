/*
 * Click listener with an empty handler; a view that has it consumes taps.
 */
package com.fentedex.news.auth.account;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}

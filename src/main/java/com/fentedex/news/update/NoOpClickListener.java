/*
 * A dialog click listener whose onClick does nothing.
 */
package com.fentedex.news.update;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

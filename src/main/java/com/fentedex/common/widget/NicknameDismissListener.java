/*
 * Dismiss listener that NicknameDialog attaches to its AlertDialog; it holds the owning dialog and
 * only calls getClass on it when dismissed.
 */
package com.fentedex.common.widget;

import android.content.DialogInterface;

public final class NicknameDismissListener implements DialogInterface.OnDismissListener {

    public final NicknameDialog owner;

    public NicknameDismissListener(NicknameDialog ownerFactory) {
        this.owner = ownerFactory;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        owner.getClass();
    }
}

/*
 * Only type 6 does anything. Because the target is checked with instanceof, a target that is not a
 * MeActivity is ignored rather than failing a cast. Every other type leaves the tap with no
 * effect.
 */
package com.fentedex.news.activity;

import android.view.View;

/**
 * A tap whose action type picks; target is the screen that type expects.
 */
public final class OpenDrawerClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public OpenDrawerClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 6:
                // The menu button of the signed-out profile opens the drawer of the "me" screen,
                // as the signed-in profile's menu does there.
                if (target instanceof MeActivity) {
                    ((MeActivity) target).openDrawerLayout();
                }
                break;
            default:
                break;
        }
    }
}

// Stand-in for the Netease data-collection SDK (dcsdk): a round button of the circle tool's
// floating menu.
package com.netease.caipiao.dcsdk.circle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

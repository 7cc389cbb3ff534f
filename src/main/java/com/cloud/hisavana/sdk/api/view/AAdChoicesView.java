/*
 * ImageView subclass with no behaviour of its own. Its three constructors pass their arguments
 * straight to ImageView, so it can be created in code or inflated from XML.
 */
package com.cloud.hisavana.sdk.api.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class AAdChoicesView extends ImageView {

    public AAdChoicesView(Context context) {
        super(context);
    }

    public AAdChoicesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AAdChoicesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Inflates a lock overlay into itself and nothing more. The layout is the default lock layout
 * unless the lock-layout attribute in XML names another one.
 */
package com.news.player.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.LayoutResources;
import res.StyleableResources;

public class LockControlView extends FrameLayout {
    public LockControlView(@NonNull Context context) {
        this(context, null);
    }

    public LockControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int lockId = LayoutResources.lock_layout_default;

        if(attrs!=null){
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs,StyleableResources.LockControlView,0,0);
            try{
                // Read with getResourceId, so the attribute holds a layout reference.
                lockId = a.getResourceId(StyleableResources.LockControlView_player_lock_layout_id,lockId);
            }finally {
                a.recycle();
            }
        }

        LayoutInflater.from(context).inflate(lockId,this);
    }
}

/*
 * A RecyclerView that remembers the last BaseDecoration added to it, so taps on that decoration's
 * header band at the top of the list reach it, and refreshes its decorations when the skin
 * changes. applySkin recolors dividers with the divider color and empties the cached header views
 * and bitmaps of the sticky decoration types, then invalidates decorations so they are redone.
 * Touch handling pairs ACTION_DOWN with ACTION_UP through the decoration's touchDownInHeader flag.
 */
package com.fentedex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import skin.SkinSupportable;

import app.res2.ColorRes;

import com.fentedex.common.BaseApp;
import com.fentedex.common.widget.decoration.BaseDecoration;
import com.fentedex.common.widget.decoration.Decoration;
import com.fentedex.common.widget.decoration.PowerfulStickyDecoration;
import com.fentedex.common.widget.decoration.group.FirstPowerfulStickyDecoration;
import com.fentedex.common.widget.decoration.group.SubPowerfulStickyDecoration;

import skin.ColorUtils;

public class DecorationRecyclerView extends RecyclerView implements SkinSupportable {

    public BaseDecoration decoration;

    public DecorationRecyclerView(Context context) {
        super(context);
    }

    public DecorationRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DecorationRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addItemDecoration(@Nullable ItemDecoration decor) {
        // Only the most recent BaseDecoration is kept, and every decoration is still passed to the
        // superclass.
        if (decor instanceof BaseDecoration){
            this.decoration = (BaseDecoration) decor;
        }
        super.addItemDecoration(decor);
    }

    @Override
    public void applySkin() {
        int count = this.getItemDecorationCount();
        for(int i = 0; i < count; i++) {
            // The type checks are separate ifs, not else-ifs, so a decoration matching several
            // types gets every matching step.
            ItemDecoration itemDecoration = this.getItemDecorationAt(i);
            if(itemDecoration instanceof SkinSupportable)
                ((SkinSupportable)itemDecoration).applySkin();
            if (itemDecoration instanceof Decoration) {
                Decoration divider = (Decoration) itemDecoration;
                // Decoration resolves the color through its own context; the sticky types use the
                // application context.
                int color = ColorUtils.getColor(divider.context, ColorRes.grey_divider);
                divider.dividerPaint.setColor(color);
            }
            if (itemDecoration instanceof PowerfulStickyDecoration) {
                PowerfulStickyDecoration sticky = (PowerfulStickyDecoration) itemDecoration;
                // The caches are emptied along with the recolor, because they hold views and
                // bitmaps made before the skin changed.
                sticky.headerViewCache.clear();
                sticky.headerBitmapCache.clear();
                int color = ColorUtils.getColor(BaseApp.getAppContext(), ColorRes.grey_divider);
                sticky.dividerPaint.setColor(color);
            }
            if (itemDecoration instanceof FirstPowerfulStickyDecoration) {
                FirstPowerfulStickyDecoration sticky = (FirstPowerfulStickyDecoration) itemDecoration;
                sticky.viewCache.clear();
                sticky.bitmapCache.clear();
            }
            if (itemDecoration instanceof SubPowerfulStickyDecoration) {
                SubPowerfulStickyDecoration sticky = (SubPowerfulStickyDecoration) itemDecoration;
                sticky.viewCache.clear();
                sticky.bitmapCache.clear();
                int color = ColorUtils.getColor(BaseApp.getAppContext(), ColorRes.grey_divider);
                sticky.dividerPaint.setColor(color);
            }
        }
        // Marks all decorations dirty, so offsets and drawing are redone with the new paints and
        // emptied caches.
        this.invalidateItemDecorations();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (decoration != null){
            // ACTION_DOWN records whether the press began in the header band, and ACTION_UP sends
            // a click only if both down and up fall inside it. Example: with headerHeight 120, a
            // down at y 50 and an up at y 80 call handleHeaderClick, but an up at y 200 does not.
            switch (e.getAction()){
                case MotionEvent.ACTION_UP:
                    boolean result = false;
                    if (decoration.listener != null) {
                        // The header band is y strictly between 0 and headerHeight, at the
                        // top of the list.
                        boolean isClickSticky = e.getY() > 0 && e.getY() < decoration.headerHeight;
                        if (isClickSticky && decoration.touchDownInHeader) {
                            result = decoration.handleHeaderClick(e);
                        }
                    }
                    // A handled header click returns true, which takes the gesture from the child
                    // views; otherwise the superclass decides.
                    if (result) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    if (decoration.listener != null) {
                        decoration.touchDownInHeader = e.getY() > 0 && e.getY() < decoration.headerHeight;
                    } else {
                        // With no listener the flag is reset, so a value left from an earlier
                        // touch cannot pair with a later up.
                        decoration.touchDownInHeader = false;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}

/*
 * RecyclerView decoration that reserves space below article items and paints a divider there. For
 * ArticleListAdapter, the divider type at each position supplies the height and the start and end
 * margins. getItemOffsets reserves that height and onDraw fills it with a rectangle, swapping the
 * margins in RTL. The colour comes from a skin resource at creation and is read again in
 * applySkin.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import skin.SkinSupportable;
import com.fentedex.news.adapter.ArticleListAdapter;
import com.fentedex.news.adapter.DividerConstants;
import com.fentedex.news.adapter.RegionsLoadCallback;
import com.galviza.news.more.ke.R;
import skin.ColorUtils;

public class FeedDecoration extends RecyclerView.ItemDecoration implements SkinSupportable {

    public final Context context;

    /**
     * One paint shared by every divider; applySkin recolours it in place.
     */
    public final Paint dividerPaint;

    public FeedDecoration(Context context) {
        this.context = context;

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(ColorUtils.getColor(context, R.color.feed_divider));
    }

    @Override
    public void applySkin() {
        final int color = ColorUtils.getColor(context, R.color.feed_divider);
        dividerPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // Other adapters get no extra space and no drawing.
        if (parent.getAdapter() instanceof ArticleListAdapter) {
            ArticleListAdapter adapter = (ArticleListAdapter) parent.getAdapter();
            // Uses the adapter position, while onDraw uses the child's layout position.
            outRect.bottom = adapter.getDividerType(parent.getChildAdapterPosition(view)).getDivider().height;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getAdapter() instanceof ArticleListAdapter) {
            ArticleListAdapter adapter = (ArticleListAdapter) parent.getAdapter();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // Layout position matches the child as laid out; it can differ from the adapter
                // position while adapter changes are pending.
                DividerConstants dividerType = adapter.getDividerType(parent.getChildLayoutPosition(child));
                int dividerLeft = parent.getPaddingLeft();
                // The divider spans the parent's width minus its horizontal padding.
                int dividerRight = parent.getWidth() - parent.getPaddingRight();
                RegionsLoadCallback divider = dividerType.getDivider();
                int dividerHeight = divider.height;
                // Zero height draws nothing for that child.
                if (dividerHeight > 0) {
                    if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        // In RTL the start margin belongs on the right. Example: width 400, no
                        // padding, start 16 and end 0 give 16 to 400 in LTR and 0 to 384 in RTL.
                        // Both cover the reserved band below the child.
                        c.drawRect(dividerLeft + divider.marginEnd, child.getBottom(),
                                dividerRight - divider.marginStart,
                                child.getBottom() + dividerHeight, dividerPaint);
                    } else {
                        c.drawRect(dividerLeft + divider.marginStart, child.getBottom(),
                                dividerRight - divider.marginEnd,
                                child.getBottom() + dividerHeight, dividerPaint);
                    }
                }
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

    }
}

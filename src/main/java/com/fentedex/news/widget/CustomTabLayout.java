/*
 * Draws a horizontally scrolling strip of tabs that follows a ViewPager, with a bar under the
 * current tab that slides between tabs as pages are dragged. populateTabs builds one inflated tab
 * view per adapter page from viewPager and titles, so both must be set first. onPageScrolled
 * stores the page position and drag fraction, scrolls the strip so the tab sits mid-screen, and
 * invalidates. onDraw then calls updateIndicator, which turns that shared state into tabRect and
 * indicatorRect, and paints the bar. onPageSelected recolours titles and hides the red dot on the
 * second tab.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.app.main.StyleableAttributes;
import base.app.main.widget.RedDotUpdater;
import base.app.main.widget.TabClickListener;
import base.app.main.util.RedDotObserver;
import base.app.main.util.layout.LayoutDirectionHelper;
import base.app.common.event.EventRegistry;

import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Must hold an adapter before populateTabs runs, since the tab count is read from it.
     */
    public ViewPager viewPager;
    public Context context;
    /**
     * Indexed in step with adapter pages; populateTabs reads one title per page, so it needs at
     * least as many entries as the adapter count.
     */
    public List<String> titles = new ArrayList<>();

    public LinearLayout tabContainer;

    /**
     * Number of tab views built; zero makes onDraw skip drawing and onPageScrolled skip scrolling.
     */
    public int tabCount;

    /**
     * 当前tab位置
     */
    public int selectedPosition;

    /**
     * tab滑动偏移量
     */
    public float positionOffset;

    /**
     * Thickness of the bar, measured up from the bottom edge; defaults to 3dp.
     */
    public float indicatorHeight;
    /**
     * -1 means unset. When set, it is not an absolute width but an extra inset added on each side
     * after centring on the text.
     */
    public float indicatorWidth;

    /**
     * Inset removed from each side of the tab span; it only reaches indicatorRect when
     * indicatorWidth is not -1.
     */
    public float indicatorOffset;
    /**
     * -1 leaves the drawable's corner radius untouched.
     */
    public float indicatorCornerRadius;

    public int selectedTextColor;
    public int unselectedTextColor;
    public float tabTextSize;

    /**
     * Span of the interpolated tab, and below it the span actually drawn; both are reused on every
     * draw.
     */
    public Rect indicatorRect = new Rect();
    public Rect tabRect = new Rect();
    public GradientDrawable indicatorDrawable = new GradientDrawable();

    public Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Display width read once at construction; used to centre the current tab on screen.
     */
    public int screenWidth;

    public boolean isRtl;
    /**
     * Last offset passed to scrollTo by the centring step, used to skip repeat scrolls to the same
     * spot.
     */
    public int scrollX; // 整个TabLayout的x轴偏移量

    public TabSelectListener tabSelectListener;

    public interface TabSelectListener {
        void onTabSelected(int position);

        void onTabReselected(int position);
    }

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read once, so the scroll direction logic in onPageScrolled follows the layout direction
        // at creation time.
        isRtl = LayoutDirectionHelper.isRtl(context);
        // 获取屏幕宽带
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        // 让CustomTabLayout的宽度充满父layout
        setFillViewport(true);
        // Ensures onDraw is called, since the bar is painted there rather than by a child view.
        setWillNotDraw(false);
        // Lets tabs and the bar render into the padding area instead of being cut at it.
        setClipToPadding(false);
        setClipChildren(false);
        this.context = context;
        tabContainer = new LinearLayout(this.context);
        addView(tabContainer);

        // 获取自定义属性
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.CustomTabLayout);
        a.getColor(0, context.getResources().getColor(R.color.lightish_red));
        indicatorHeight = a.getDimension(2, dpToPx(3));
        indicatorWidth = a.getDimension(3, -1);
        selectedTextColor = a.getColor(4, context.getResources().getColor(R.color.lightish_red));
        unselectedTextColor = a.getColor(6, context.getResources().getColor(R.color.blue_grey));
        // Default text size is 13sp rounded up, e.g. scaledDensity 2.0 gives 26px.
        tabTextSize = a.getDimension(5, (int) Math.ceil(13 * this.context.getResources().getDisplayMetrics().scaledDensity));
        indicatorCornerRadius = a.getDimension(1, -1);
        a.recycle();

    }

    /**
     * Requires a child at selectedPosition with a tv_title view. With positionOffset 0 this gives
     * the current tab's span; otherwise both edges and the inset move linearly toward the next
     * tab.
     */
    public final void updateIndicator() {
        View left = tabContainer.getChildAt(selectedPosition);
        float leftX = left.getLeft();
        float rightX = left.getRight();
        TextView leftTitleView = left.findViewById(R.id.tv_title);
        // Measures with the tab text size so the width matches the rendered title.
        indicatorPaint.setTextSize(tabTextSize);
        float leftTextWidth = indicatorPaint.measureText(leftTitleView.getText().toString());
        // An empty title falls back to the full tab width, making the centring term zero.
        if (leftTextWidth == 0) {
            leftTextWidth = rightX - leftX;
        }
        if (indicatorWidth != -1) {
            indicatorOffset = (rightX - leftX - leftTextWidth) / 2f + indicatorWidth;
        }

        // Titles narrower than 40dp replace the inset with half the spare space plus a fifth of
        // the text width. For example, at density 2 a 120px tab with 60px text gives (120-60)/2 +
        // 12 = 42.
        if (leftTextWidth < dpToPx(40)) {
            indicatorOffset = (rightX - leftX - leftTextWidth) / 2f + leftTextWidth / 5;
        }

        // Only a tab with a neighbour on its right can blend toward it; the last tab keeps its own
        // span.
        if (selectedPosition < tabCount - 1) {
            View right = tabContainer.getChildAt(selectedPosition + 1);
            float rightLeftX = right.getLeft();
            float rightRightX = right.getRight();

            // Linear blend: a left edge of 0, a next left edge of 100 and an offset of 0.5 give
            // 50.
            leftX = leftX + (rightLeftX - leftX) * this.positionOffset;
            rightX += positionOffset * (rightRightX - rightX);

            TextView rightTitleView = right.findViewById(R.id.tv_title);
            indicatorPaint.setTextSize(tabTextSize);
            float rightTextWidth = indicatorPaint.measureText(rightTitleView.getText().toString());
            if (rightTextWidth == 0) {
                rightTextWidth = right.getWidth();
            }
            if (indicatorWidth != -1) {
                // Moves the inset toward the value the next tab would get at the same fraction.
                indicatorOffset = indicatorOffset + (indicatorWidth + (rightRightX - rightLeftX - rightTextWidth) / 2f - indicatorOffset) * positionOffset;
            }

            if (rightTextWidth < dpToPx(40)) {
                indicatorOffset = indicatorOffset + ((rightRightX - rightLeftX - rightTextWidth) / 2f + rightTextWidth / 5 - indicatorOffset) * positionOffset;
            }
        }

        // Truncated to whole pixels.
        tabRect.left = (int) (leftX);
        tabRect.right = (int) (rightX);

        indicatorRect.left = tabRect.left;
        indicatorRect.right = tabRect.right;
        // 如果有自定义宽度处理
        if (indicatorWidth != -1) {
            // Example: a 100px tab with 60px text and indicatorWidth 5 gives an inset of 25, so
            // the bar covers 25 to 75.
            indicatorRect.left = (int) (leftX + indicatorOffset);
            indicatorRect.right = (int) (rightX - indicatorOffset);
        }
    }

    /**
     * Title lists that are null or empty leave the container empty with tabCount reset to zero.
     */
    public void populateTabs() {
        // Clears tabs from any earlier call so repeated calls don't stack duplicates.
        tabContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // The count comes from the adapter, not from titles; the empty-titles check below
        // overrides it.
        tabCount = adapter.getCount();
        if (titles == null || titles.size() == 0) {
            tabCount = 0;
            return;
        }
        for (int i = 0; i < tabCount; i++) {
            // Not attached yet, so the layout params built below take effect on addView.
            View tabView = LayoutInflater.from(context).inflate(R.layout.item_history_tab, tabContainer, false);
            String title = titles.get(i);
            // A null title is shown as empty text so child indices stay aligned with pages.
            if (title == null) {
                title = "";
            }
            TextView titleTextView = tabView.findViewById(R.id.tv_title);
            titleTextView.setText(title);
            View redDot = tabView.findViewById(R.id.v_red_dot);
            // Only the tab at index 1 gets a red dot wired to a RedDotUpdater through
            // EventRegistry; onPageSelected hides the same dot.
            if (i == 1) {
                RedDotUpdater updater = new RedDotUpdater(this, redDot);
                EventRegistry.register(new RedDotObserver(updater));
            }

            tabView.setOnClickListener(new TabClickListener(this));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 12dp on each side gives 24dp between neighbours, the figure onPageScrolled adds to
            // each tab width.
            int margin = dpToPx(12);
            lp.setMarginStart(margin);
            lp.setMarginEnd(margin);
            // Inserted at index i so each child index equals its page index, which every
            // getChildAt(position) lookup depends on.
            tabContainer.addView(tabView, i, lp);
        }

        // New views get their initial colours here from selectedPosition, since onPageSelected may
        // not fire again for them.
        for (int i = 0; i < tabCount; i++) {
            TextView title = tabContainer.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                title.setTextColor(selectedPosition == i ? selectedTextColor : unselectedTextColor);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs, updateIndicator would find no child at selectedPosition.
        if (isInEditMode() || tabCount <= 0) {
            return;
        }
        int height = getHeight();
        updateIndicator();
        // draw indicator line
        indicatorDrawable.setColor(context.getResources().getColor(R.color.lightish_red));
        indicatorDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // Tab spans are relative to the container, so they are shifted by the start padding;
        // vertically the bar occupies the bottom indicatorHeight pixels.
        indicatorDrawable.setBounds(indicatorRect.left + getPaddingStart(), (int) (height - indicatorHeight), indicatorRect.right + getPaddingStart(), height);
        if (indicatorCornerRadius != -1) {
            indicatorDrawable.setCornerRadius(indicatorCornerRadius);
        }
        indicatorDrawable.draw(canvas);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The ViewPager reports the page on the left and the drag fraction toward the next one,
        // and updateIndicator reads both.
        selectedPosition = position;
        this.positionOffset = positionOffset;

        if (tabCount > 0) {

            View selectedTab = tabContainer.getChildAt(position);
            // Approximates how far toward the next tab to move: tab width plus its 24dp of
            // margins, times the fraction. For example, a 100px tab at density 2 and fraction 0.5
            // gives (100+48)*0.5 = 74.
            int extraOffset = (int) ((selectedTab.getWidth() + dpToPx(24)) * this.positionOffset);
            int scrollOffset = isRtl ? selectedTab.getRight() - extraOffset : selectedTab.getLeft() + extraOffset;
            // The first tab at rest skips centring and is handled further down.
            if (selectedPosition > 0 || extraOffset > 0) {
                // In LTR this moves the tab start to mid-screen: a left edge of 900 with a 1080px
                // screen and no padding gives 900-540 = 360. Adding half of a 200px span below
                // gives 460, which puts the tab centre at 1000-460 = 540, the screen middle.
                scrollOffset = scrollOffset - ((isRtl ? getWidth() : screenWidth / 2) - (isRtl ? screenWidth / 2 : getPaddingStart()));
                // Refreshes tabRect so the half-width added next reflects the blended span.
                updateIndicator();
                scrollOffset += ((isRtl ? tabRect.left : tabRect.right) - (isRtl ? tabRect.right : tabRect.left)) / 2;
            }
            // 整个TabLayout 滚动到目标位置
            if (scrollOffset != scrollX) {
                scrollX = scrollOffset;
                scrollTo(scrollOffset, 0);
            }
            // 处理最左侧的item
            if (selectedPosition == 0) {
                int firstScrollX = isRtl ? tabContainer.getChildAt(0).getRight() + getPaddingStart() : 0;
                scrollTo(firstScrollX, 0);
            }
            // 处理最右侧的item
            if (selectedPosition == tabContainer.getChildCount() - 1) {
                // In LTR, scrolls so the last tab's right edge plus its 12dp margin ends at the
                // view's right edge, allowing for screenWidth - getWidth() of space outside the
                // view.
                int lastScrollX = isRtl ? 0 : tabContainer.getChildAt(tabContainer.getChildCount() - 1).getRight() + dpToPx(12) - (screenWidth - getWidth());
                scrollTo(lastScrollX, 0);
            }
        }

        // Redraws so onDraw recomputes the bar at the new fraction.
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        int tabCount = this.tabCount;
        for (int i = 0; i < tabCount; i++) {
            ((TextView) tabContainer.getChildAt(i).findViewById(R.id.tv_title)).setTextColor(i == position ? selectedTextColor : unselectedTextColor);
        }
        // Being at index 1 and below tabCount means at least two tabs exist, so the child lookup
        // below has a view to find.
        if (position == 1 && position < tabCount) {
            tabContainer.getChildAt(position).findViewById(R.id.v_red_dot).setVisibility(GONE);
        }
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        tabSelectListener = listener;
    }

    /**
     * Rounds up, so 12dp at density 2.75 gives 33px rather than 32.
     */
    public final int dpToPx(float dp) {
        return (int) Math.ceil(context.getResources().getDisplayMetrics().density * dp);
    }
}

/*
 * Builds one tab view per channel from a ChannelProvider-backed pager adapter, draws a sliding
 * bottom indicator under the current tab, and scrolls the strip so the current tab stays centred.
 * Pager callbacks feed currentPage and positionOffset. scrollToCurrentTab and onDraw both call
 * updateIndicator, which turns those two values and the child views' positions into tabBounds and
 * indicatorBounds. setViewPager must run first, since it captures the provider and builds the
 * tabs; until then tabCount is zero and drawing and scrolling return early. Each channel's id
 * decides whether it gets an icon-only top tab or a named tab with a new badge.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import skin.SkinSupportable;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.Styleable;
import com.fentedex.news.data.ChannelData;
import com.fentedex.news.data.ChannelItem;
import com.galviza.news.more.ke.R;
import com.fentedex.common.utils.DimenUtils;
import app.util.view.ViewUtils;
import skin.ColorUtils;

import java.util.List;

/**
 * Tab strip bound to a ViewPager or ViewPager2. Child index i of tabContainer is assumed to be
 * page i (except for the inbox tab, which is inserted at PreferenceUtils.oldInsertPosition). It draws
 * its own indicator and scrolls to keep the current tab centred.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener, SkinSupportable {
    public static final int DEFAULT_POSITION = 0;

    public final Context context;

    /**
     * Indicator rectangle in tabContainer coordinates; updateIndicator writes only its left and
     * right, and onDraw adds the padding and the vertical extent.
     */
    public final Rect indicatorBounds = new Rect();

    /**
     * Blended span between the current tab's edges and the next tab's; scrollToCurrentTab reads
     * its width to centre the tab.
     */
    public final Rect tabBounds = new Rect();

    public final LinearLayout tabContainer;

    public final GradientDrawable indicatorDrawable = new GradientDrawable();

    public int tabCount;

    /**
     * Page index reported by the pager, also used as the child index in tabContainer for indicator
     * and scroll positions.
     */
    public int currentPage;

    /**
     * Fraction 0..1 of the way from currentPage toward the next page, as reported by
     * onPageScrolled; zero when the page has settled.
     */
    public float positionOffset;

    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Measured up from the view's bottom edge.
     */
    public float indicatorHeight;

    /**
     * -1 when the attribute is absent; any other value insets the indicator from the tab edges by
     * indicatorOffset instead of letting it span the whole tab.
     */
    public float tabPadding;

    public float textSize;

    public boolean textAllCaps = true;

    public boolean textBold = true;

    /**
     * -1 means unset, so onDraw leaves the drawable's corner radius alone.
     */
    public float cornerRadius;

    /**
     * Last target set by the centring step, so an unchanged target does not call scrollTo again.
     */
    public int lastScrollX;

    public ChannelProvider channelProvider;

    public TabSelectListener tabSelectListener;

    /**
     * Replaced by each rebuild in notifyDataSetChanged whenever a channel with id inBox is found.
     */
    public TabViewTopInbox inboxTab;

    /**
     * List taken from the provider in notifyDataSetChanged and indexed by page; updateTabSelection
     * writes its isNew flags.
     */
    public List<ChannelData> channels;

    public interface ChannelProvider {
        List<ChannelData> getChannels();
    }

    public interface TabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    /**
     * Side margin for icon-only tabs when the channel count is not exactly four: on a 1080 px wide
     * display at density 3, (1080 - 576) / 8 = 63 px.
     */
    public final int margin5Tabs;

    /**
     * Side margin for icon-only tabs when there are exactly four channels: (1080 - 480) / 6 = 100
     * px at density 3 on a 1080 px display.
     */
    public final int margin4Tabs;

    public final boolean isRtl;

    /**
     * Full display width in px; tabs are centred on half of this rather than on the view's own
     * width.
     */
    public final int screenWidth;


    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        margin5Tabs = getMargin5Tabs(context);
        margin4Tabs = getMargin4Tabs(context);
        isRtl = ViewUtils.isRtl(context);

        // Read only here, so a later change in display size does not update screenWidth.
        WindowManager wz = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wz.getDefaultDisplay().getWidth();
        // Stretches the container to at least the viewport width, and lets onDraw run even though
        // this view has no background of its own.
        setFillViewport(true);
        setWillNotDraw(false);

        // Lets the indicator and the tabs draw into the padding and outside child bounds.
        setClipToPadding(false);
        setClipChildren(false);

        this.context = context;

        tabContainer = new LinearLayout(context);
        addView(tabContainer);

        // Attributes are read by index into Styleable.SlidingTabLayout; any unset one falls back
        // to the default given beside it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.SlidingTabLayout);
        int defaultColor = context.getResources().getColor(R.color.light_red_v42);
        int indicatorColor = typedArray.getColor(0, defaultColor);
        int indicatorHeightAttr = 2;
        indicatorHeight = typedArray.getDimension(indicatorHeightAttr, dpToPx(3));
        int tabPaddingAttr = 3;
        tabPadding = typedArray.getDimension(tabPaddingAttr, -1);

        int textSizeAttr = 4;
        // 13 sp rounded up to whole px, for example 39 px at scaledDensity 3.
        int defaultTextSize = (int) Math.ceil(context.getResources().getDisplayMetrics().scaledDensity * 13);
        textSize = typedArray.getDimension(textSizeAttr, defaultTextSize);
        int cornerRadiusAttr = 1;
        cornerRadius = typedArray.getDimension(cornerRadiusAttr, -1);
        typedArray.recycle();
    }

    public int getMargin4Tabs(Context context) {
        return (context.getResources().getDisplayMetrics().widthPixels - DimenUtils.dpToPx(160, context)) / 6;
    }

    public int getMargin5Tabs(Context context) {
        return (context.getResources().getDisplayMetrics().widthPixels - DimenUtils.dpToPx(192, context)) / 8;
    }

    /**
     * Rounds up, so 12 dp at density 2.625 gives ceil(31.5) = 32 px.
     */
    public final int dpToPx(float dp) {
        return (int) Math.ceil(dp * context.getResources().getDisplayMetrics().density);
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    /**
     * notifyDataSetChanged dereferences channelProvider, so the adapter must implement
     * ChannelProvider unless a provider remains from an earlier call.
     */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }

        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof ChannelProvider) {
            this.channelProvider = (ChannelProvider) adapter;
        }

        // Removing first keeps a repeated call from registering this listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // Read before the tabs are built so that the right tab starts selected.
        currentPage = viewPager.getCurrentItem();

        notifyDataSetChanged();
    }

    /**
     * Works like the ViewPager variant, but its callback also sets currentPage and clears
     * positionOffset on selection, so the indicator snaps to the selected tab.
     */
    public void setViewPager(ViewPager2 viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }

        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        if (adapter instanceof ChannelProvider) {
            this.channelProvider = (ChannelProvider) adapter;
        }

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = position;
                SlidingTabLayout.this.positionOffset = positionOffset;
                scrollToCurrentTab();
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int currentPage) {
                super.onPageSelected(currentPage);
                updateTabSelection(currentPage);
                // Records the selected channel, just as the ViewPager path does in onPageSelected.
                ChannelItem.setChosenChannel(currentPage);
                SlidingTabLayout.this.currentPage = currentPage;
                positionOffset = 0f;
                scrollToCurrentTab();
                invalidate();
            }
        });
        currentPage = viewPager.getCurrentItem();

        notifyDataSetChanged();
    }

    /**
     * Rebuilds every tab from scratch, so selection or badge state set on the old views is lost;
     * call it after the channel list changes.
     */
    public void notifyDataSetChanged() {
        tabContainer.removeAllViews();

        // tabCount drives the margin choice below: exactly four channels use margin4Tabs, and any
        // other count uses margin5Tabs.
        tabCount = channelProvider.getChannels().size();
        channels = channelProvider.getChannels();
        for (int i = 0; i < tabCount; i++) {
            // Both kinds of view are inflated on each pass, and only the one matching the channel
            // id is added.
            TabView tabView = (TabView) View.inflate(getContext(), R.layout.view_tab_view, null);
            TabViewTop tabViewTop = (TabViewTop) View.inflate(getContext(), R.layout.view_tab_view_top, null);

            final ChannelData channelData = channels.get(i);

            // These five ids get an icon-only tab; every other channel gets a named TabView with
            // background, logo and new badge.
            if (channelData.channelId.equals("for_you") ||
                    channelData.channelId.equals("explore") ||
                    channelData.channelId.equals("inBox") ||
                    channelData.channelId.equals("video") ||
                    channelData.channelId.equals("hot")) {

                if (channelData.channelId.equals("inBox")) {
                    inboxTab = (TabViewTopInbox) View.inflate(getContext(), R.layout.view_tab_view_top_inbox, null);
                    inboxTab.setLogo(channelData.logoResId);
                    inboxTab.setOnClickListener(new TabClickListener(this, inboxTab));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Unlike the other icon tabs, the inbox tab gets a start margin but no end
                    // margin.
                    if (tabCount == 4) {
                        lp.setMarginStart(margin4Tabs);
                    } else {
                        lp.setMarginStart(margin5Tabs);
                    }
                    lp.setMarginEnd(0);
                    tabContainer.addView(inboxTab, PreferenceUtils.oldInsertPosition, lp);
                } else {
                    tabViewTop.setLogo(channelData.logoResId);
                    tabViewTop.setOnClickListener(new TabClickListener(this, tabViewTop));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (tabCount == 4) {
                        // The first icon tab gets no start margin, and every icon tab gets an end
                        // margin.
                        if (i == 0) {
                            lp.setMarginStart(dpToPx(0));
                        } else {
                            lp.setMarginStart(margin4Tabs);
                        }
                        lp.setMarginEnd(margin4Tabs);
                    } else {
                        if (i == 0) {
                            lp.setMarginStart(dpToPx(0));
                        } else {
                            lp.setMarginStart(margin5Tabs);
                        }
                        lp.setMarginEnd(margin5Tabs);
                    }
                    // Inserted at index i so that the child index matches the page index.
                    tabContainer.addView(tabViewTop, i, lp);

                }
                tabViewTop.setSelect(currentPage == i);
            } else {
                tabView.setAllCaps(textAllCaps);
                tabView.setTextAppearance(textBold ? R.style.FontStyleBold : R.style.FontStyleNormal);
                tabView.setBg(channelData.imgUrl);
                tabView.setName(channelData.channelName);
                tabView.setLogo(channelData.logoResId);
                tabView.setNew(channelData.isNew);
                tabView.setOnClickListener(new TabClickListener(this, tabView));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 12 dp on each side; scrollToCurrentTab adds the matching 24 dp when it moves by
                // one tab width.
                lp.setMarginStart(dpToPx(12));
                lp.setMarginEnd(dpToPx(12));

                tabContainer.addView(tabView, i, lp);
                tabView.setSelect(currentPage == i);
            }
        }
    }

    /**
     * Selects only the child at position. The channel at position loses its isNew flag as soon as
     * any plain tab is visited in the loop, while only the view at position has its badge hidden.
     */
    public final void updateTabSelection(int position) {
        for (int i = 0; i < tabCount; ++i) {
            View tabView = tabContainer.getChildAt(i);
            if (tabView instanceof TabViewTop) {
                final boolean isSelect = i == position;
                ((TabViewTop) tabView).setSelect(isSelect);
            }
            if (tabView instanceof TabViewTopInbox) {
                final boolean isSelect = i == position;
                ((TabViewTopInbox) tabView).setSelect(isSelect);
            }
            if (tabView instanceof TabView) {
                final boolean isSelect = i == position;
                ((TabView) tabView).setSelect(isSelect);
                if (channels.get(position).isNew) {
                    channels.get(position).isNew = false;
                }
                if (position == i) {
                    ((TabView) tabView).setNew(false);
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips layout-editor previews and the empty strip, since updateIndicator needs a child at
        // currentPage.
        if (isInEditMode() || tabCount <= 0) {
            return;
        }

        int height = getHeight();
        // Bounds are recomputed from the current child positions and offset on every frame.
        updateIndicator();

        // The colour is looked up on every draw, so a skin change shows without rebuilding the
        // tabs.
        indicatorDrawable.setColor(ColorUtils.getColor(getContext(), R.color.home_tab_indicator));
        indicatorDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // Child coordinates exclude this view's padding, so the start padding is added; the bar
        // rises indicatorHeight from the bottom edge.
        indicatorDrawable.setBounds(indicatorBounds.left + getPaddingStart(), (int) (height - indicatorHeight),
                indicatorBounds.right + getPaddingStart(), height);

        if (cornerRadius != -1f) {
            indicatorDrawable.setCornerRadius(cornerRadius);
        }
        indicatorDrawable.draw(canvas);
    }

    /**
     * Blends the current tab's edges toward the next tab's by positionOffset; for example, left
     * 100 and next left 300 at offset 0.25 give 100 + 0.25 * 200 = 150.
     */
    public final void updateIndicator() {
        View currentTabView = tabContainer.getChildAt(currentPage);
        float left = currentTabView.getLeft();
        float right;

        right = currentTabView.getRight();

        textPaint.setTextSize(textSize);
        String text;
        ChannelData channelData = channels.get(currentPage);
        // A null channel measures as empty text, which falls back to half the tab width below.
        text = channelData != null ? channelData.channelName : "";

        float textWidth = textPaint.measureText(text);
        if (textWidth == 0f) {
            textWidth = (right - left) / 2;
        }
        // For a 200 px tab with 120 px of text and tabPadding 8, the inset is (200 - 120) / 2 + 8
        // = 48 px on each side.
        if (tabPadding != -1f) {
            indicatorOffset = (right - left - textWidth) / 2f + tabPadding;
        }

        // Titles shorter than 40 dp replace that inset with one that also trims a fifth of the
        // text width from each side.
        if (textWidth < dpToPx(40)) {
            indicatorOffset = (right - left - textWidth) / 2f + textWidth / 5;
        }

        // The last tab has no next tab, so it never blends.
        if (currentPage < tabCount - 1) {
            View nextTabView = tabContainer.getChildAt(currentPage + 1);
            float nextLeft = nextTabView.getLeft();
            float nextRight = nextTabView.getRight();

            left = left + positionOffset * (nextLeft - left);
            right = right + positionOffset * (nextRight - right);

            textPaint.setTextSize(textSize);
            text = channels.get(currentPage + 1) != null ? channels.get(currentPage + 1).channelName : "";
            textWidth = textPaint.measureText(text);
            if (textWidth == 0f) {
                // An empty next title falls back to the whole next tab width, unlike the half
                // width used for the current tab.
                textWidth = nextTabView.getWidth();
            }
            if (tabPadding != -1f) {
                // indicatorOffset keeps its value from the previous call when neither condition
                // holds, and these blends start from whatever value it has.
                indicatorOffset = indicatorOffset + positionOffset * ((nextRight - nextLeft - textWidth) / 2f + tabPadding - indicatorOffset);
            }

            if (textWidth < dpToPx(40)) {
                indicatorOffset = indicatorOffset + positionOffset * ((nextRight - nextLeft - textWidth) / 2f + textWidth / 5 - indicatorOffset);
            }
        }

        // tabBounds always spans the blended tab edges; indicatorBounds is narrowed by
        // indicatorOffset only when tabPadding is set.
        int finalLeft = (int) left;
        int finalRight = (int) right;
        tabBounds.left = finalLeft;
        tabBounds.right = finalRight;
        indicatorBounds.left = tabBounds.left;
        indicatorBounds.right = tabBounds.right;
        if (tabPadding != -1f) {
            indicatorBounds.left = (int) (left + indicatorOffset);
            indicatorBounds.right = (int) (right - indicatorOffset);
        }
    }

    /**
     * Inset from each tab edge, carried over between updateIndicator calls.
     */
    public float indicatorOffset;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        this.positionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // currentPage is left to onPageScrolled on this path.
        updateTabSelection(position);
        ChannelItem.setChosenChannel(position);
    }

    /**
     * Scrolls so the blended tab centre lands at half the screen width. For LTR, tab left 400,
     * width 200, offset 0.5 and density 3: sub = (200 + 72) * 0.5 = 136, then 536 minus
     * screenWidth / 2 plus the start padding, plus half the tabBounds width.
     */
    public void scrollToCurrentTab() {
        if (tabCount <= 0) {
            return;
        }
        View currentTabView = tabContainer.getChildAt(currentPage);
        int tabWidth = currentTabView.getWidth();
        int sub = (int) ((tabWidth + dpToPx(24)) * positionOffset);

        int newScrollX;
        if (isRtl) {
            newScrollX = currentTabView.getRight() - sub;
        } else {
            newScrollX = currentTabView.getLeft() + sub;
        }

        // The first page at rest skips centring, because it is pinned to the start below.
        if (currentPage > 0 || sub > 0) {
            int offset;
            if (isRtl) {
                offset = getWidth() - screenWidth / 2;
            } else {
                offset = screenWidth / 2 - getPaddingStart();
            }
            newScrollX -= offset;
            updateIndicator();
            if (isRtl) {
                newScrollX += (tabBounds.left - tabBounds.right) / 2;
            } else {
                newScrollX += (tabBounds.right - tabBounds.left) / 2;
            }
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }

        // Pins the first page to the start edge, overriding the centred value: scroll 0 in LTR, or
        // the first child's right edge plus the start padding in RTL.
        if (currentPage == 0) {
            int offX = 0;

            if (isRtl) {
                offX = tabContainer.getChildAt(0).getRight() + getPaddingStart();
            }
            scrollTo(offX, 0);
        }

        // The last tab sets the scroll from its right edge plus the 12 dp end margin, shifted by
        // the gap between screen and view width; in RTL it scrolls to 0. Reaching it also hides a
        // plain tab's new badge.
        if (currentPage == tabContainer.getChildCount() - 1) {
            int offX = 0;
            if (isRtl) {
                offX = 0;
            } else {
                offX = tabContainer.getChildAt(tabContainer.getChildCount() - 1).getRight() + dpToPx(12) - (screenWidth - getWidth());
            }
            scrollTo(offX, 0);
            if (currentTabView instanceof TabView) {
                ((TabView) currentTabView).setNew(false);
            }
        }
    }

    @Override
    public void applySkin() {
        // Refreshes the indicator colour for the new skin and redraws; onDraw reads the same
        // colour again anyway.
        indicatorDrawable.setColor(ColorUtils.getColor(getContext(), R.color.home_tab_indicator));
        invalidate();
    }

    public void setTextAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
    }

    public void updateRedPoint(int targetTab, int number) {
        // Only an inbox tab at child index targetTab shows the count; any other child is left
        // unchanged.
        if (targetTab > tabCount)
            return;
        View childAt = tabContainer.getChildAt(targetTab);
        if (childAt instanceof TabViewTopInbox) {
            ((TabViewTopInbox)childAt).setRedCycle(number);
        }
    }
}

/*
 * Emoji picker panel. It splits the emoji arrays into pages of EMOJI_COUNT_PERPAGE and shows them
 * in a ViewPager through EmojiPagerAdapter, with one dot per page of the current group. Each
 * EmojiSection records its group index (sectionCount) and its position within that group
 * (sectionId). pageGroups maps each group to its sections, its page count and the pager index of
 * its first page. Every page change goes through selectPage, which keeps the dots in step. The
 * static currentPage remembers the last group across instances.
 */
package com.fentedex.news.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.netease.tech.plugin.utils.Tools;
import com.galviza.news.more.ke.R;

import app.emoji.data.ActivityEmojis;
import app.emoji.data.EmojiGroup;
import app.emoji.data.EmojiSection;
import app.emoji.data.NatureEmojis;
import app.emoji.data.PeopleEmojis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmojiSelectLayout extends LinearLayout {

    /**
     * Emoji翻页控件
     */
    public ViewPager pager;
    /**
     * 底下点的布局layout
     */
    public LinearLayout dotsLayout;
    /**
     * 每页显示个数20
     */
    public static final int EMOJI_COUNT_PERPAGE = 20;
    /**
     * 记录最近选中的表情组，所有实例共享
     */
    public static int currentPage = 0;
    /**
     * 当前显示的表情组
     */
    public int currentGroup;
    /**
     * Keyed by group index from 0 up. groupId holds the group's page count and totalCount holds
     * the pager index of its first page.
     */
    public SparseArray<EmojiGroup> pageGroups;
    /**
     * 行
     */
    public static final int ROW_COUNT = 3;
    /**
     * 列
     */
    public static final int COLUMN_COUNT;
    public EmojiPagerAdapter adapter;
    /**
     * All EmojiSection pages in pager order; pager position p is pages.get(p).
     */
    public ArrayList pages;

    public EmojiSelectLayout(Context context) {
        super(context);
        init();
    }

    /**
     * 设置点
     */
    private void setPoint(int selectIndex) {
        // With one page or none, the dots are hidden but keep their space (INVISIBLE), so the
        // pager above does not shift.
        if (dotsLayout.getChildCount() <= 1) {
            dotsLayout.setVisibility(View.INVISIBLE);
        } else {
            dotsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < dotsLayout.getChildCount(); i++) {
                if (i == selectIndex) {
                    dotsLayout.getChildAt(i).setBackgroundResource(R.drawable.emoji_point_focus);
                } else {
                    dotsLayout.getChildAt(i).setBackgroundResource(R.drawable.emoji_normal_point);
                }
            }
        }
    }

    public final void init() {
        ArrayList<List> bigpages = new ArrayList<>();
        List peopleList = Arrays.asList(PeopleEmojis.PEOPLE_EMOJIS);
        List natureList = Arrays.asList(NatureEmojis.NATURE_EMOJIS);
        List activityList = Arrays.asList(ActivityEmojis.ACTIVITY_EMOJIS);
        List defaultList = new ArrayList();
        List facilityList = new ArrayList();
        // People, nature and activity emojis are joined into one list and so form a single group;
        // the second list is empty and yields no pages.
        defaultList.addAll(peopleList);
        defaultList.addAll(natureList);
        defaultList.addAll(activityList);
        bigpages.add(defaultList);
        bigpages.add(facilityList);

        // 初始化所有的页面
        ArrayList<EmojiSection> pages = new ArrayList<>();
        // num advances only for non-empty lists, so group indices stay contiguous and match the
        // pageGroups keys.
        for (int bigpageIndex = 0, num = 0; bigpageIndex < bigpages.size(); bigpageIndex++) {
            List emojis = bigpages.get(bigpageIndex);
            if (emojis != null && !emojis.isEmpty()) {
                // 按每页个数分页
                int totalPage = (int) Math.ceil(emojis.size() / (double) EMOJI_COUNT_PERPAGE);
                for (int pageIndex = 0, sectionId = 0; pageIndex < totalPage; pageIndex++) {
                    EmojiSection sec = new EmojiSection();
                    if (pageIndex == totalPage - 1) {
                        sec.emojis = emojis.subList(pageIndex * EMOJI_COUNT_PERPAGE, emojis.size());
                    } else {
                        sec.emojis = emojis.subList(pageIndex * EMOJI_COUNT_PERPAGE, (pageIndex + 1) * EMOJI_COUNT_PERPAGE);
                    }
                    sec.sectionCount = num;
                    sec.sectionId = sectionId++;
                    pages.add(sec);
                }
                num++;
            }
        }
        this.pages = pages;
        SparseArray<EmojiGroup> pageGroups = new SparseArray<>();
        for (EmojiSection emojiSection : pages) {
            EmojiGroup emojiGroup = pageGroups.get(emojiSection.sectionCount);
            if (emojiGroup != null) {
                // groupId goes up by one for each further section, so it ends equal to the group's
                // page count.
                emojiGroup.groupId++;
                emojiGroup.sections.add(emojiSection);
            } else {
                emojiGroup = new EmojiGroup();
                emojiGroup.groupId = 1;
                ArrayList<EmojiSection> emojiSections = new ArrayList<>();
                emojiSections.add(emojiSection);
                emojiGroup.sections = emojiSections;
                pageGroups.put(emojiSection.sectionCount, emojiGroup);
            }
        }
        // 设置每个组开始的位置
        if (pageGroups.size() > 1) {
            int allCount = 0;
            // A running sum of the earlier group sizes gives each group's first pager index; for
            // example, groups of 3 and 2 pages put group 1 at 3. Group 0 is not set here.
            for (int i = 1; i < pageGroups.size(); i++) {
                allCount = allCount + pageGroups.get(i - 1).groupId;
                pageGroups.get(i).totalCount = allCount;
            }
        }
        this.pageGroups = pageGroups;

        View v = LayoutInflater.from(getContext()).cloneInContext(getContext()).inflate(R.layout.emoji_select, this, false);
        pager = v.findViewById(R.id.emoji_pager);
        dotsLayout = (LinearLayout) v.findViewById(R.id.dots_layout);
        addView(v);

        adapter = new EmojiPagerAdapter(getContext(), pages);

        // 根据上次选中的表情组定位到对应页面
        pager.setAdapter(adapter);
        // currentPage holds a group index and must be a key in pageGroups. The dots are built here
        // because selectPage rebuilds them only when the group differs from currentGroup, which is
        // still 0 at this point.
        updateDots(pageGroups.get(currentPage));
        selectPage(pageGroups.get(currentPage).totalCount);
        pager.setCurrentItem(pageGroups.get(currentPage).totalCount);
        currentGroup = currentPage;
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int page) {
                selectPage(page);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    /**
     * Example: with groups of 3 and 2 pages, pager position 4 is page 1 of group 1, so the dots
     * switch to two and the second one is highlighted.
     */
    public final void selectPage(int page) {
        EmojiSection emojiSection = (EmojiSection) pages.get(page);
        if (emojiSection.sectionCount != currentGroup) {
            // 当页面真切换的时候，才要修改点
            EmojiGroup emojiGroup = pageGroups.get(emojiSection.sectionCount);
            currentGroup = emojiSection.sectionCount;
            currentPage = emojiSection.sectionCount;
            updateDots(emojiGroup);
        }
        setPoint(emojiSection.sectionId);
    }

    public final void updateDots(EmojiGroup emojiGroup) {
        dotsLayout.removeAllViews();
        int px = Tools.getPixelByDip(getContext(), 10);
        // Adds one 10 dp dot per page with a 10 dp left margin; a dot gets its drawable only in
        // setPoint.
        for (int i = 0; i < emojiGroup.groupId; i++) {
            View dotView = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, px);
            params.leftMargin = px;
            dotsLayout.addView(dotView, params);
        }
    }

    public View.OnClickListener getEmojiClickListener() {
        return adapter.itemClickListener;
    }

    public void setEmojiClickListener(View.OnClickListener itemClick) {
        // Sets the field the adapter reads while building each page, so pages already built keep
        // the previous listener.
        adapter.itemClickListener = itemClick;
    }

    public EmojiSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    static {
        // Seven columns by three rows gives 21 cells: 20 emojis plus the delete cell.
        COLUMN_COUNT = 7;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // Another instance may have changed the shared currentPage. Moving to that group's first
        // page fires onPageSelected, which updates currentGroup and the dots.
        if (EmojiSelectLayout.currentPage != this.currentGroup) {
            EmojiGroup emojiGroup = this.pageGroups.get(EmojiSelectLayout.currentPage);
            this.pager.setCurrentItem(emojiGroup.totalCount);
        }
    }

}

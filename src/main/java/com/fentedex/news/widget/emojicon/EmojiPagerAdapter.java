/*
 * Builds each ViewPager page as a stretched TableLayout of ROW_COUNT by COLUMN_COUNT cells from
 * one EmojiSection. The bottom-right cell is a delete icon and the other cells show the section's
 * emojis in row order. Cells past the end of the section are blank and disabled. Emoji cells and
 * the delete cell share itemClickListener, so one listener receives both kinds of click.
 */
package com.fentedex.news.widget.emojicon;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.viewpager.widget.PagerAdapter;

import com.netease.tech.plugin.utils.Tools;
import com.galviza.news.more.ke.R;

import app.emoji.data.EmojiSection;

import java.util.ArrayList;
import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {
    /**
     * 所有Emoji列表
     */
    public final List<EmojiSection> emojiPages;

    /**
     * 上下文
     */
    public final Context context;

    /**
     * Read each time a page is built, so pages that already exist keep the listener they were
     * given.
     */
    public View.OnClickListener itemClickListener;

    /**
     * 构造函数
     */
    public EmojiPagerAdapter(Context context, ArrayList emojiPages) {
        super();
        // The raw list is stored as passed. Its elements must be EmojiSection, or the cast inside
        // get in instantiateItem fails.
        this.emojiPages = emojiPages;
        this.context = context;
    }

    /**
     * 销毁position位置的界面
     */
    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // object is the TableLayout that instantiateItem returned for this position.
        view.removeView((TableLayout) object);
    }

    /**
     * 获取当前窗体界面数
     */
    @Override
    public int getCount() {
        return emojiPages.size();
    }

    /**
     * 初始化position位置的界面
     */
    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        TableLayout tableLayout = new TableLayout(context);
        // -1 is MATCH_PARENT for both dimensions.
        tableLayout.setLayoutParams(new TableLayout.LayoutParams(-1, -1));
        tableLayout.setStretchAllColumns(true);
        view.addView(tableLayout);
        int measuredHeight = view.getMeasuredHeight();
        EmojiSection emojiSection = emojiPages.get(position);

        int emojiCount = 0;
        for (int i = 0; i < EmojiSelectLayout.ROW_COUNT; i++) {
            ViewGroup rowLayout = new TableRow(context);
            for (int j = 0; j < EmojiSelectLayout.COLUMN_COUNT; j++) {
                if (i == EmojiSelectLayout.ROW_COUNT - 1 && j == EmojiSelectLayout.COLUMN_COUNT - 1) {
                    ImageView imageView = new ImageView(context);
                    TableRow.LayoutParams params = new TableRow.LayoutParams(-1, -1);
                    imageView.setImageResource(R.drawable.icon_del_emoji);
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                    imageView.setLayoutParams(params);
                    imageView.setOnClickListener(itemClickListener);
                    rowLayout.addView(imageView);
                } else {
                    // Index into the section: row 1, column 3 gives 1 * 7 + 3 = 10. The delete
                    // cell takes the last slot, so indices run from 0 to 19.
                    emojiCount = i * EmojiSelectLayout.COLUMN_COUNT + j;
                    EmojiconTextView emoji = new EmojiconTextView(context);
                    emoji.setGravity(Gravity.CENTER);
                    int pixelByDip = Tools.getPixelByDip(context, 27);
                    emoji.setTextSize(22.0F);
                    // Example: a 600 px container with 27 dp = 54 px gives (600 - 162) / 6 = 73,
                    // so each cell gets 36 px above and below. A container not yet measured (0 px)
                    // makes this negative.
                    int bottom = (measuredHeight - 3 * pixelByDip) / 6;
                    emoji.setPadding(Tools.getPixelByDip(context, 5), bottom / 2, Tools.getPixelByDip(context, 5), bottom / 2);
                    if (emojiSection.emojis.size() > emojiCount) {
                        // 添加表情
                        emoji.setText(emojiSection.emojis.get(emojiCount).getEmoji());
                        emoji.setOnClickListener(itemClickListener);
                    } else {
                        emoji.setText(" ");
                        // 防止触发那种增大显示的效果
                        emoji.setEnabled(false);
                    }
                    rowLayout.addView(emoji);
                }
            }
            tableLayout.addView(rowLayout);
        }
        return tableLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}

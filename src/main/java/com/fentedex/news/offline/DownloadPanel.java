/*
 * An offline-download panel where the user picks an article count per channel (10, 20 or 30) and a
 * set of channels, sees an estimated data size, and starts the download. setData fills the channel
 * flow layout and restores the previous choice from app preferences. The start button writes the
 * choice back under the same keys before calling the ChannelSelectListener. onClick, setData and
 * updateSizeText share the fields articleUnit, channelItems and selectedCount.
 */
package com.fentedex.news.offline;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.MediaUtil;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.widget.AspectRatioRelativeLayout;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.DisplayFormatter;
import app.util.DrawableUtils;

public class DownloadPanel extends FrameLayout implements View.OnClickListener {

    /**
     * The three tier panels, indexed 0 to 2 and labelled 10, 20 and 30.
     */
    public final ItemPanel[] itemPanels = new ItemPanel[3];
    public TextView sizeText;
    public View floatView;
    public TextView viewMoreText;
    public FlowLayout flowLayout;
    public TextView chooseTitle;
    public int articleUnit = 10;
    public ChannelSelectListener downloadListener;
    /**
     * Holds the state before a toggle click, and flips at the end of that click.
     */
    public boolean isExpanded;

    public final ArrayList<OfflineChannelItem> channelItems = new ArrayList<>();
    public OfflineChannelAdapter adapter;
    public final ArrayList<OfflineChannelItem> selectedItems = new ArrayList<>();
    /**
     * The number of selected channels, set by setData and used by updateSizeText to estimate the
     * total.
     */
    public int selectedCount = 0;

    public DownloadPanel(Context context) {
        this(context, null);
    }

    public DownloadPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.offline_download_panel, this);
        AspectRatioRelativeLayout container = findViewById(R.id.tip_title_container);
        container.setAspectRatio(0.29577464f);
        itemPanels[0] = findViewById(R.id.item_container_1);
        itemPanels[1] = findViewById(R.id.item_container_2);
        itemPanels[2] = findViewById(R.id.item_container_3);
        setupItemPanels();
        findViewById(R.id.start_btn_container).setOnClickListener(this);
        sizeText = findViewById(R.id.size_tv);
        floatView = findViewById(R.id.float_view);
        viewMoreText = findViewById(R.id.view_more_tv);
        Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_arrow_drop_down_black_24dp);
        viewMoreText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        floatView.setOnClickListener(this);
        viewMoreText.setOnClickListener(this);
        flowLayout = findViewById(R.id.flow_layout);
        flowLayout.setOnItemClickListener(new ItemSelectListener(this));
        chooseTitle = findViewById(R.id.choose_title);
    }

    /**
     * Reads the saved unit, which defaults to 10, and selects the panel whose label matches, where
     * panel i shows 10 + 10*i. A saved value other than 10, 20 or 30 leaves every panel
     * unselected.
     */
    public final void setupItemPanels() {
        articleUnit = PreferenceUtils.getAppPrefs().getInt("settins_channel_article_unit", 10);
        for (int i = 0; i < itemPanels.length; i++) {
            int unit = 10 + 10 * i;
            ItemPanel panel = itemPanels[i];
            panel.setOnClickListener(this);
            panel.setText(String.valueOf(unit));
            panel.setSelected(unit == articleUnit);
        }
    }

    /**
     * Expects an index from 0 to 2. The caller updates articleUnit first, so the size text
     * reflects the new tier.
     */
    public final void selectArticleUnit(int index) {
        for (int i = 0; i < itemPanels.length; i++) {
            itemPanels[i].setSelected(i == index);
        }
        updateSizeText();
    }

    public final void updateSizeText() {
        if (selectedCount > 0) {
            sizeText.setVisibility(View.VISIBLE);
            // Assumes 10 KB per article. For example, unit 20 with 3 selected channels gives 60
            // articles and 20*3*10*1024 = 614400 passed to formatSize.
            double averageSize = articleUnit * selectedCount * 10 * 1024;
            String text = DisplayFormatter.getFormattedString(getContext(), R.string.articles_about_kb_data, articleUnit * selectedCount, MediaUtil.formatSize(averageSize));
            sizeText.setText(text);
        } else {
            sizeText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // If the list was expanded, it collapses to 4 lines, shows the overlay and reads "view
        // more" with a down arrow. If it was collapsed, the line limit is removed, the overlay
        // hidden, and it reads "hide" with an up arrow.
        if (id == R.id.view_more_tv || id == R.id.float_view) {
            if (isExpanded) {
                floatView.setVisibility(View.VISIBLE);
                flowLayout.setMaxLinesCount(4);
                viewMoreText.setText(R.string.view_more_channels);
            } else {
                floatView.setVisibility(View.GONE);
                flowLayout.setMaxLinesCount(Integer.MAX_VALUE);
                viewMoreText.setText(R.string.hide_channels);
            }
            int drawableId = isExpanded ? R.drawable.ic_arrow_drop_down_black_24dp : R.drawable.ic_arrow_drop_up_black_24dp;
            Drawable drawable = DrawableUtils.getTintedDrawable(getContext(), drawableId, Color.parseColor("#9ca0ab"));
            viewMoreText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            isExpanded = !isExpanded;
            if (adapter.listener != null) {
                adapter.listener.onChange();
            }
        } else if (id == R.id.item_container_1) {
            articleUnit = 10;
            selectArticleUnit(0);
        } else if (id == R.id.item_container_2) {
            articleUnit = 20;
            selectArticleUnit(1);
        } else if (id == R.id.item_container_3) {
            articleUnit = 30;
            selectArticleUnit(2);
        } else if (id == R.id.start_btn_container) {
            // Rebuilt from scratch on every tap, so repeated taps never accumulate duplicates.
            selectedItems.clear();
            ReportUtils.logEvent2("offline_start", "net", NetworkUtils.getNetworkTypeName());
            // Judge if channel selected
            for (int i = 0; i < channelItems.size(); i++) {
                if (channelItems.get(i).selected) {
                    selectedItems.add(channelItems.get(i));
                }
            }

            // Nothing is saved and the listener is not called unless at least one channel is
            // selected and the device is online.
            if (selectedItems.size() == 0) {
                ToastFactory.makeText(R.string.no_channel_toast, Toast.LENGTH_SHORT).show();
                return;
            }
            // No Internet toast
            if (!NetworkUtils.isNetworkConnected(getContext())) {
                ToastFactory.makeText(R.string.offline_no_internet, Toast.LENGTH_SHORT).show();
                return;
            }

            // Joins the names with commas, for example "Sports,Tech". setData later splits on
            // commas, so this format has to stay in step with that parsing.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selectedItems.size(); i++) {
                builder.append(selectedItems.get(i).channelName);
                if (i < selectedItems.size() - 1) {
                    builder.append(",");
                }
            }
            // The save is asynchronous. The unit saved here is the one setupItemPanels restores on
            // the next setData.
            PreferenceUtils.getAppPrefs().edit().putString("settings_channel_list", builder.toString())
                    .putLong("last_update_time_mils", System.currentTimeMillis())
                    .putInt("settins_channel_article_unit", articleUnit)
                    .apply();

            if (downloadListener != null) {
                downloadListener.onStartDownload(selectedItems, articleUnit);
            }
        }
    }

    /**
     * A null or empty list hides the chooser views and returns early, leaving the earlier
     * channelItems and adapter as they were.
     */
    public void setData(List<OfflineChannelItem> itemList, boolean hasMoreChannels) {
        if (itemList == null || itemList.size() == 0) {
            chooseTitle.setVisibility(GONE);
            viewMoreText.setVisibility(GONE);
            flowLayout.setVisibility(GONE);
            floatView.setVisibility(GONE);
            return;
        }
        setupItemPanels();
        selectedCount = 0;

        chooseTitle.setVisibility(VISIBLE);
        flowLayout.setVisibility(VISIBLE);
        channelItems.clear();
        channelItems.addAll(itemList);

        // Select channels based on the settings record.
        String settingsChannelList = PreferenceUtils.getAppPrefs().getString("settings_channel_list", null);
        List<String> settingChannelArray = null;
        if (settingsChannelList != null) {
            // Saved names are matched by exact string equality with channelName.
            settingChannelArray = Arrays.asList(settingsChannelList.split(","));
        }
        if (settingChannelArray != null) {
            for (int i = 0; i < channelItems.size(); i++) {
                OfflineChannelItem item = channelItems.get(i);
                boolean contains = settingChannelArray.contains(item.channelName);
                if (contains) {
                    selectedCount++;
                    item.selected = true;
                } else {
                    item.selected = false;
                }
            }
        }

        // If no saved name matches, the first two channels are selected by default.
        if (selectedCount == 0) {
            for (int i = 0; i < channelItems.size(); i++) {
                channelItems.get(i).selected = i < 2;
            }
            selectedCount = 2;
        }

        // When there are more channels, the list is capped at 4 lines with the overlay and "view
        // more" shown. Otherwise it is shown in full.
        if (hasMoreChannels) {
            // Has more channels, display view more text.
            floatView.setVisibility(VISIBLE);
            viewMoreText.setVisibility(VISIBLE);
            flowLayout.setMaxLinesCount(4);
        } else {
            floatView.setVisibility(GONE);
            viewMoreText.setVisibility(GONE);
            flowLayout.setMaxLinesCount(Integer.MAX_VALUE);
        }

        // A new adapter is created on each call and reads the selected flags set above.
        adapter = new OfflineChannelAdapter(channelItems);
        flowLayout.setAdapter(adapter);
        updateSizeText();
    }

    public void setClickListener(ChannelSelectListener listener) {
        this.downloadListener = listener;
    }

    /**
     * Receives the selected channels and the per-channel article count when the start button
     * passes its checks.
     */
    public interface ChannelSelectListener {
        void onStartDownload(ArrayList<OfflineChannelItem> items, int articleUnit);
    }

}

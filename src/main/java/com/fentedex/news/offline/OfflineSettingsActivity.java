/*
 * Fills a DownloadPanel with the passed channels and listens to it. When the panel starts a
 * download, the chosen items and the article unit go back to the caller as an OK result, and the
 * screen closes.
 */
package com.fentedex.news.offline;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Picks the channels and the number of articles per channel for the next offline download. The
 * channels come in as "key_channel_list"; the choice goes back as "key_selected_list" and
 * "key_selected_article_unit".
 */
public class OfflineSettingsActivity extends AppCompatActivity implements DownloadPanel.ChannelSelectListener {

    public DownloadPanel downloadPanel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloadPanel = new DownloadPanel(this);
        setContentView(downloadPanel);
        ArrayList<OfflineChannelItem> channels = getIntent().getParcelableArrayListExtra("key_channel_list");
        // The flag is true only for more than 8 channels: 9 gives true and 8 gives false, while a
        // missing list gives null data and false.
        downloadPanel.setData(channels, channels != null && channels.size() > 8);
        downloadPanel.setClickListener(this);
    }

    @Override
    public void onStartDownload(ArrayList<OfflineChannelItem> items, int articleUnit) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("key_selected_list", new ArrayList<>(items));
        data.putExtra("key_selected_article_unit", articleUnit);
        setResult(RESULT_OK, data);
        finish();
    }
}

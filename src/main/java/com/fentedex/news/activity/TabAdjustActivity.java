/*
 * Lets the user reorder channel tabs and toggle edit mode, then reports on close whether the order
 * changed. onCreate takes a cloned copy of the channel list. The close button and back both end in
 * closeWithResult, which compares the live list with that copy. It returns result 200 when they
 * are equal, or RESULT_OK plus an upload of the new list on a daemon thread when they differ.
 */
package com.fentedex.news.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseAccountAuthenticatorActivity;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.adapter.AdapterMarker;
import com.fentedex.news.adapter.ChannelListAdapter;
import com.fentedex.news.adapter.ItemTouchCallback;
import com.fentedex.news.config.ChannelManager;
import com.fentedex.news.data.ChannelData;
import com.fentedex.news.data.ChannelItem;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;

public class TabAdjustActivity extends BaseAccountAuthenticatorActivity implements View.OnClickListener, AdapterMarker {

    public ImageView closeButton;
    public TextView editButton;
    public RecyclerView channelRecycler;
    public ChannelListAdapter channelAdapter;
    public ItemTouchHelper touchHelper;
    public boolean editMode;

    /**
     * Snapshot of the channels when the screen opens; each item is cloned so later edits to the
     * live items leave it unchanged.
     */
    public final ArrayList<ChannelData> originalChannels = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tab_adjust);

        for (ChannelData channel : ChannelItem.getChannelItems()) {
            originalChannels.add((ChannelData) channel.clone());
        }
        channelAdapter = new ChannelListAdapter(this, this);
        closeButton = findViewById(R.id.tab_close);
        editButton = findViewById(R.id.edit_channel);

        closeButton.setOnClickListener(this);
        editButton.setOnClickListener(this);

        channelRecycler = findViewById(R.id.tab_recycler);
        channelRecycler.setLayoutManager(new LinearLayoutManager(this));
        channelRecycler.setAdapter(channelAdapter);

        // The touch helper drives list gestures through a callback built on the adapter.
        ItemTouchCallback itemTouchCallback = new ItemTouchCallback(channelAdapter);
        touchHelper = new ItemTouchHelper(itemTouchCallback);
        touchHelper.attachToRecyclerView(channelRecycler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_close:
                closeWithResult();
                break;
            case R.id.edit_channel:
                // Edit mode is copied into the adapter and every row is rebound; the button shows
                // done while editing and edit otherwise.
                editMode = !editMode;
                channelAdapter.editMode = editMode;
                channelAdapter.notifyDataSetChanged();
                if (editMode) {
                    editButton.setText(R.string.done);
                } else {
                    editButton.setText(R.string.edit);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        closeWithResult();
    }

    public final void closeWithResult() {
        // List equality compares element by element in order with ChannelData.equals, so any
        // reorder counts as a change.
        if (ChannelItem.getChannelItems().equals(originalChannels)) {
            setResult(200);
        } else {
            // user orders changed.
            setResult(RESULT_OK);
            // The upload reads the live list when it runs, after finish, on a daemon thread.
            ThreadUtils.postToDaemon(new Runnable() {
                @Override
                public void run() {
                    ChannelManager.uploadChannel(ChannelItem.getChannelItems());
                }
            });
        }
        finish();
    }
}

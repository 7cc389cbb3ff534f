package com.fentedex.news.offline;

import android.view.View;

import java.util.ArrayList;

/**
 * A simple subclass of FlowLayoutAdapter. OfflineChannelAdapter's data source is list of OfflineChannelItem,
 * item provides channelId and flag for selection.
 */
public final class OfflineChannelAdapter extends FlowLayoutAdapter<OfflineChannelItem> {

  public OfflineChannelAdapter(ArrayList items) {
    super(items);
  }

  @Override
  public View getView(FlowLayout parent, OfflineChannelItem obj) {
    // A fresh ItemPanel is built on every call, so it shows the channel id and the item's current
    // selected flag.
    OfflineChannelItem channelItem = obj;
    ItemPanel itemPanel = new ItemPanel(parent.getContext());
    itemPanel.setText(channelItem.channelId);
    itemPanel.setSelected(channelItem.selected);
    return itemPanel;
  }
}

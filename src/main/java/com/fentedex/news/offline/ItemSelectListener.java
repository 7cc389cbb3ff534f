/*
 * Click handler for the channel chips in the download panel: each tap on an ItemPanel flips its
 * selection, copies it to the OfflineChannelItem at that position, keeps the panel's selectedCount
 * in step and refreshes the size text.
 */
package com.fentedex.news.offline;

import android.view.View;

// onItemClick() callback
public final class ItemSelectListener implements FlowLayout.OnItemClickListener {
  public final DownloadPanel downloadPanel;

  public ItemSelectListener(DownloadPanel downloadPanel) {
    this.downloadPanel = downloadPanel;
  }

  @Override
  public void onItemClick(int position, View view) {
    if (view instanceof ItemPanel) {
      ItemPanel itemPanel = (ItemPanel) view;
      itemPanel.setSelected(!itemPanel.isSelected());
      OfflineChannelItem item = downloadPanel.channelItems.get(position);
      item.selected = itemPanel.isSelected();
      if (itemPanel.isSelected()) {
        downloadPanel.selectedCount++;
      } else {
        downloadPanel.selectedCount--;
      }
      downloadPanel.updateSizeText();
    }
  }
}

/*
 * Holds channel state in static fields shared across the whole process: the current channel list,
 * a time value per source id, and the chosen channel index. None of these fields is synchronized.
 */
package com.fentedex.news.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelItem {

    private static List<ChannelData> mChannelList = new ArrayList<>();
    private static Map<String, Long> mChannelTime = new HashMap<>();

    private static int mChosenChannel;

    /**
     * Returns -1 when sourceId has no entry or maps to null.
     */
    public static long getTime(String sourceId) {
        if (mChannelTime.get(sourceId) != null) {
            return mChannelTime.get(sourceId);
        }
        return -1;
    }

    /**
     * Replaces the contents of the one shared list in place, so a list got earlier from
     * getChannelItems sees the change. A null argument throws after the clear, leaving the list
     * empty.
     */
    public static void setChannelItems(List<ChannelData> channelList) {
        mChannelList.clear();
        mChannelList.addAll(channelList);
    }

    public static List<ChannelData> getChannelItems() {
        return mChannelList;
    }

    public static int getChosenChannel() {
        return mChosenChannel;
    }

    public static void setChosenChannel(int mChosenChannel) {
        ChannelItem.mChosenChannel = mChosenChannel;
    }

    public static void setTime(String sourceId, Long timeInMillis) {
        mChannelTime.put(sourceId, timeInMillis);
    }
}

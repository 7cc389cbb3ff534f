/*
 * Holds one stream format as five ints set once and compared field by field.
 */
package com.news.player.youtube;

/**
 * A stream format of a video: its height, audio bitrate and the three keys that
 * {@link YtFile#compareTo} orders files by.
 */
public final class Format {

    public final int height;
    public final int audioBitrate;
    public final int primarySortKey;
    public final int secondarySortKey;
    public final int tertiarySortKey;

    public Format(int height, int audioBitrate, int primarySortKey, int secondarySortKey, int tertiarySortKey) {
        this.height = height;
        this.audioBitrate = audioBitrate;
        this.primarySortKey = primarySortKey;
        this.secondarySortKey = secondarySortKey;
        this.tertiarySortKey = tertiarySortKey;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Format)) {
            return false;
        }
        Format other = (Format) o;
        // All five fields take part, so formats that differ only in a sort key are not equal.
        return height == other.height && audioBitrate == other.audioBitrate && primarySortKey == other.primarySortKey
                && secondarySortKey == other.secondarySortKey && tertiarySortKey == other.tertiarySortKey;
    }

    @Override
    public int hashCode() {
        // The same five fields as equals are folded with 31 in order, so equal formats hash alike;
        // (720, 128, 1, 2, 3) gives 668749394, and larger values wrap in int arithmetic.
        return ((((height * 31) + audioBitrate) * 31 + primarySortKey) * 31 + secondarySortKey) * 31 + tertiarySortKey;
    }

    @Override
    public String toString() {
        // Only height and bitrate are printed, so formats that are not equal can print the same.
        return "Format{height=" + height + ", audioBitrate=" + audioBitrate + "}";
    }
}

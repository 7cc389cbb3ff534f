/*
 * Background task behind collectViewData for reports that carry topics or tags. For each list
 * index it records whether the tag or the topic URL is in the image cache and stores these marks
 * as followTopics. It then reports readTime under the same minimum-interval rule the view uses.
 */
package com.fentedex.news.widget.base.exposure.view;

import android.os.SystemClock;

import com.fentedex.common.BaseApp;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.GlideCacheUtil;

import exposure.ExposureHolder;

import java.util.Arrays;

import config.ConfigManager;

class ExposureRunnable implements Runnable {

    private final Report.Builder builder;
    private final boolean ignoreDetachEvent;
    private final long comeInTime;

    public ExposureRunnable(Report.Builder builder, boolean ignoreDetachEvent, long comeInTime) {
        this.builder = builder;
        this.ignoreDetachEvent = ignoreDetachEvent;
        this.comeInTime = comeInTime;
    }

    @Override
    public void run() {
        if (builder != null) {
            int len1 = 0;
            if (builder.tags != null) {
                len1 = builder.tags.size();
            }

            int len2 = 0;
            if (builder.topics != null) {
                len2 = builder.topics.size();
            }

            // Sized to the longer list so every index of either list has a slot; for example, 2
            // tags and 3 topics give 3 slots.
            int totalSize = Math.max(len1, len2);
            int[] ints = new int[totalSize];
            for (int index = 0; index < len1; index++) {
                String url = builder.tags.get(index);
                boolean cached = GlideCacheUtil.isImageCached(BaseApp.getAppContext(), url);
                ints[index] += (cached ? 2 : 0);
            }

            for (int index = 0; index < len2; index++) {
                String url = builder.topics.get(index);
                // A topic is checked only when the tag at that index was not cached, so each slot
                // ends as 0, as 2 for a cached tag, or as 1 for a cached topic alone, e.g. [2, 1,
                // 0].
                if (ints[index] == 0) {
                    ints[index] += (GlideCacheUtil.isImageCached(BaseApp.getAppContext(), url) ? 1 : 0);
                }
            }

            // If both lists are null or empty, followTopics is left as it was.
            if (totalSize > 0) {
                builder.followTopics = Arrays.toString(ints);
            }

            if (ignoreDetachEvent) {
                if (SystemClock.elapsedRealtime() - comeInTime >= ConfigManager.getInstance().getLong("exposure_interval_mils")) {
                    ExposureHolder holder = ExposureHolder.getInstance();
                    // readTime is measured when the task runs, so time spent waiting on the
                    // executor is included.
                    builder.readTime = SystemClock.elapsedRealtime() - comeInTime;
                    holder.report(builder, true);
                }
            } else {
                ExposureHolder holder = ExposureHolder.getInstance();
                builder.readTime = SystemClock.elapsedRealtime() - comeInTime;
                holder.report(builder, false);
            }
        }
    }
}

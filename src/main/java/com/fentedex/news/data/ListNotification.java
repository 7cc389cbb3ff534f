/*
 * Stores one notification row in the list_notification table, keyed by notificationId. Besides
 * plain accessors, itemGroup sorts a notification into a bucket by push time, measured against the
 * device's current day. compareTo orders notifications newest first, so a sorted list and its day
 * groups run in the same direction.
 */
package com.fentedex.news.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Calendar;
import java.util.Date;

@Entity(tableName = "list_notification")
public class ListNotification implements Comparable<ListNotification> {

    @NonNull
    @PrimaryKey
    private String notificationId;
    private int type;
    private String author;
    private String content;
    private String imgUrl;
    /**
     * A millisecond timestamp. itemGroup compares it against Calendar.getTimeInMillis boundaries,
     * and compareTo orders by it.
     */
    private long pushTime;
    private String duration;
    private String specialCoverageId;
    private String actionUrl;
    private String title;
    /**
     * Stored and returned as an int; the code here does no boolean conversion.
     */
    private int isRead;

    /**
     * Returns 0 for today, 1 for yesterday, 2 for the day before yesterday and 3 for anything
     * older. Each boundary is taken from midnight in the default time zone and moved back one
     * calendar day at a time. For example, at noon on day D, a pushTime of 23:00 on D-1 is below
     * today but not below yesterday, so the result is 1. A pushTime in the future returns 0.
     */
    public int itemGroup() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long today = calendar.getTimeInMillis();
        // Calendar.add moves back one calendar day, so the bucket edges stay at midnight even on a
        // day with a different length.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        long yesterday = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        long beforeYesterday = calendar.getTimeInMillis();
        if (pushTime >= today) {
            return 0;
        }
        if (pushTime >= yesterday) {
            return 1;
        }
        if (pushTime >= beforeYesterday) {
            return 2;
        }
        return 3;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getSpecialCoverageId() {
        return specialCoverageId;
    }

    public void setSpecialCoverageId(String specialCoverageId) {
        this.specialCoverageId = specialCoverageId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(@NonNull String notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * Sorts newest first: a larger pushTime comes before a smaller one. Equal times return 0.
     */
    @Override
    public int compareTo(@NonNull ListNotification o) {
        return Long.compare(o.pushTime, pushTime);
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}

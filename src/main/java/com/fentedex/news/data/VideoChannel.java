/*
 * Plain bean describing a video channel: a channel key, display name, image url and a list of
 * category strings. Each field is set and returned through its accessor without checks. The
 * categories list is stored and returned by reference, so changes made by a caller are visible to
 * every holder.
 */
package com.fentedex.news.data;

import java.util.List;

public class VideoChannel {

    private List<String> categories;
    private String channel;
    private String displayName;
    private String imgUrl;

    public List<String> getCategories() {
        return categories;
    }

    public String getChannel() {
        return channel;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

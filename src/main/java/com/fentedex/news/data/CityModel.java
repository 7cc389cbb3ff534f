/*
 * A city entry with a read-only name, display name, default flag and follow id. Only the selection
 * flag can change after creation.
 */
package com.fentedex.news.data;

/**
 * A city of the local-area list: its name, the name shown, whether it is the default city, and
 * whether the user picked it.
 */
public class CityModel {
    private String name;
    private String displayName;
    private boolean isDefault;
    private boolean selected;
    private String followId;

    public String getName() {
        return name;
    }

    public String getFollowId() {
        return followId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The one field the shown code lets callers change.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

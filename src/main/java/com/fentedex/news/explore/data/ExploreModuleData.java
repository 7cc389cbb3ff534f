/*
 * Holds one module entry's id, logo, link, display name and background picture as mutable public
 * fields. It reports type 2 and overrides BaseData's getId to return its own id. Equality and
 * hashing cover all five fields and treat nulls as equal only to nulls, so changing any field
 * through a setter changes both results.
 */
package com.fentedex.news.explore.data;

import com.fentedex.news.data.BaseData;

import java.util.Objects;

public class ExploreModuleData extends BaseData {

    public String id;

    public String logo;

    public String linkUrl;

    public String displayName;

    public String backgroundPic;

    /**
     * Stores the arguments in declared order exactly as given, including nulls.
     */
    public ExploreModuleData(String moduleId, String moduleLogo, String moduleLinkUrl, String moduleDisplayName, String moduleBackgroundPic) {
        id = moduleId;
        logo = moduleLogo;
        linkUrl = moduleLinkUrl;
        displayName = moduleDisplayName;
        backgroundPic = moduleBackgroundPic;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLogo() {
        return logo;
    }

    @Override
    public int getType() {
        return 2;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // The classes must match exactly, so subclass instances never compare equal.
        if (o == null || ExploreModuleData.class != o.getClass()) {
            return false;
        }

        ExploreModuleData that = (ExploreModuleData) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(logo, that.logo) &&
                Objects.equals(linkUrl, that.linkUrl) &&
                Objects.equals(displayName, that.displayName) &&
                Objects.equals(backgroundPic, that.backgroundPic);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, which keeps equal objects at equal hash codes. A
        // setter call changes the hash, so an instance held in a hash-based collection can no
        // longer be found after it is mutated.
        return Objects.hash(id, logo, linkUrl, displayName, backgroundPic);
    }
}

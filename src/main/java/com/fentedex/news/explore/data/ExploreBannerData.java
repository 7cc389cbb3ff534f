/*
 * Holds the logo, link and description of one banner row as mutable public fields. It reports type
 * 3 through getType and compares by value over all three fields, so two separately built banners
 * with the same strings are equal.
 */
package com.fentedex.news.explore.data;

import com.fentedex.news.data.BaseData;

import java.util.Objects;

public class ExploreBannerData extends BaseData {

    public String logo;

    public String linkUrl;

    public String desc;

    public ExploreBannerData(String bannerLogo, String bannerLinkUrl, String bannerDesc) {
        logo = bannerLogo;
        linkUrl = bannerLinkUrl;
        desc = bannerDesc;
    }

    public String getDesc() {
        return desc;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Returns 3, which differs from the 2 returned by the module row and the 4 returned by the
     * follow row.
     */
    @Override
    public int getType() {
        return 3;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

        // The classes must match exactly, so a subclass instance never equals a banner even when
        // its fields match.
        if (o == null || ExploreBannerData.class != o.getClass()) {
            return false;
        }

        ExploreBannerData that = (ExploreBannerData) o;
        return Objects.equals(logo, that.logo) &&
                Objects.equals(linkUrl, that.linkUrl) &&
                Objects.equals(desc, that.desc);
    }

    @Override
    public int hashCode() {
        return Objects.hash(logo, linkUrl, desc);
    }
}

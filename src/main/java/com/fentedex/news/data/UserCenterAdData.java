/*
 * Plain advertisement record for a list entry. Its fields are set and read directly, and getType
 * reports 10001.
 */
package com.fentedex.news.data;

public class UserCenterAdData extends BaseData {

    public boolean canClose;
    public String imageUrl;
    public String adContent;
    public boolean isShow;
    public String linkUrl;

    @Override
    public int getType() {
        return 10001;
    }
}

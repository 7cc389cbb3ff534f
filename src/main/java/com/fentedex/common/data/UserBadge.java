/*
 * Holds one badge record's fields as public values, with no behaviour.
 */
package com.fentedex.common.data;

public class UserBadge {

    public long badgeId;
    public boolean obtainStatus;
    public String name;
    public String imgUrl;
    public String notice;
    public long obtainTime;
    public int badgeType;
}

/*
 * Plain mutable holder for a user's profile, contact details, social counters and flags; every
 * field is public and the class has no behavior of its own.
 */
package com.fentedex.common.data;

public class AccountInfo {
    public String id;//用户id
    public String area;
    public String bankUrl;
    public String nickname;
    /**
     * Starts at -1 rather than 0, so an unset gender can be told apart from a value of 0.
     */
    public int gender = -1;
    public String avatar;
    public String birthday;
    public String firstName;
    public String lastName;
    public String bio;
    public String phoneCountryCode;
    public String phone;
    public String email;
    public int followers;
    public int following;
    public int tribes;
    public int beLike;
    public int posts;
    public String identityType;
    public String identityDisplayName;
    public String decoration;
    public boolean isFollowed;
    public String insightLink;
    public boolean isVIP;
    public String state;

    public String userTag;
    public int role;
}

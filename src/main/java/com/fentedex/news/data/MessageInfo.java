package com.fentedex.news.data;

import java.util.List;

/**
 * Bag of public fields for a popup notification: avatar, title, content, left and right labels,
 * redirect and repost links, reply, image URLs and display time. It has no behaviour; fields start
 * null or zero.
 */
public class MessageInfo {
    public String avatar;         // 头像地址
    public String popupLeft;
    public String popupContent;   // 通知内容
    public String popupTitle;     // 通知标题
    public String popupRight;
    public String directUrl;      // 直接跳转地址
    public String decoration;
    public String ctt;
    public String rePostUrl;      // 转发链接
    public String reply;          // 回复
    public String avatarRedirectUrl; // 点击头像时的跳转地址
    public String inter;
    public long displayTime;      // 弹窗展示时间
    public List<String> url;      // 图片的urls
    public String name;           // 用户名
}

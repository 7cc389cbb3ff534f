/*
 * Plain holder for one comment entry: reply and comment text, display time, commenter name and
 * avatar, plus message, reply and a URL list.
 */
package com.fentedex.news.data;

import java.util.List;

public class Info {

    // 回复内容
    public String inter;
    //评论文字
    public String ctt;
    // 评论显示时间
    public long displayTime;
    // 评论人的名字
    public String name;
    // 评论人的头像
    public String avatar;
    public String message;
    public String reply;
    public List<String> url;

}

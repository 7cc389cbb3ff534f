/*
 * Greeting data made of title, content, picture, URL and start and end times, all strings; the
 * constructor stores the six arguments as given, without checks.
 */
package com.fentedex.news.data;

public class GreetingsBean {
    public String title;
    public String content;
    public String pic;
    public String url;
    public String startTime;
    public String endTime;


    public GreetingsBean(String title, String content, String pic, String url, String startTime, String endTime){
        this.title = title;
        this.content = content;
        this.pic = pic;
        this.url = url;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}

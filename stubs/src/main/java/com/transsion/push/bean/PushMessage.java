// Stand-in for the Transsion push SDK (com.transsion.push, not served): one push message as the
// SDK's JSON carries it. data is the app's own payload, handed to its IPushBroadcastReceiver.
package com.transsion.push.bean;

public class PushMessage {
    public long messageId;
    public String packageName;
    public String pkgId;
    public String rpkg;
    public String appName;
    public int type;
    public long timeStamp;
    public String channelId;
    public String channelName;
    public int notiType;
    public int notiExType;
    public int layoutStyleId;
    public int isHeadsUp;
    public String notiTitle;
    public String notiDes;
    public String notiTxtEx;
    public String notiBtn;
    public String notiIcon;
    public String notiSmallIcon;
    public String notiImgEx;
    public String iconColor;
    public String data;
}

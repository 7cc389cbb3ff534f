// Stand-in for the Transsion push SDK (com.transsion.push, not served): how a kind of notification
// looks (small icon, colour, whether the app icon is the large icon).
package com.transsion.push.bean;

public class PushNotification {
    private final int smallIcon;
    private final String iconColor;
    private final boolean showDefaultLargeIcon;

    public PushNotification(int smallIcon, String iconColor, boolean showDefaultLargeIcon) {
        this.smallIcon = smallIcon;
        this.iconColor = iconColor;
        this.showDefaultLargeIcon = showDefaultLargeIcon;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public String getIconColor() {
        return iconColor;
    }

    public boolean getShowDefaultLargeIcon() {
        return showDefaultLargeIcon;
    }
}

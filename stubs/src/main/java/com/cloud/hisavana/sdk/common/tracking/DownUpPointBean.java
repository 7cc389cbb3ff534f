// Stand-in for the Hisavana ad SDK (not served): where a click on an ad went down and up, and the
// size of the clicked view, for the click reports.
package com.cloud.hisavana.sdk.common.tracking;

public class DownUpPointBean {
    public final float downX;
    public final float downY;
    public final float upX;
    public final float upY;
    public final int viewHeight;
    public final int viewWidth;

    public DownUpPointBean(float downX, float downY, float upX, float upY, int viewHeight, int viewWidth) {
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
        this.viewHeight = viewHeight;
        this.viewWidth = viewWidth;
    }

    @Override
    public String toString() {
        return "DownUpPointBean{down=(" + downX + "," + downY + "), up=(" + upX + "," + upY + "), view="
                + viewWidth + "x" + viewHeight + "}";
    }
}

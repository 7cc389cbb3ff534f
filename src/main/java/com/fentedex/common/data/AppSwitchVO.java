/*
 * Carries one app switch: its type, its on/off status, and whether that status differs from
 * before.
 */
package com.fentedex.common.data;

public class AppSwitchVO {
    /**
     * 1 语音转换文字
     *
     */
    public int type;
    //0,关闭，1打开
    public int status;
    //不为0，即为改变了l与之前的状态
    public boolean changed;

    public AppSwitchVO(int type, int status, boolean changed) {
        this.type = type;
        this.status = status;
        this.changed = changed;
    }
}

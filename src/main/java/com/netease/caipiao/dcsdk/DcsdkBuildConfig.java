/*
 * Holds process-wide mutable boolean switches, all false by default, which any code can read or
 * set.
 */
package com.netease.caipiao.dcsdk;

public class DcsdkBuildConfig {
    public static boolean compatRecyclerView = false;
    public static boolean compatTencentWebview = false;
    public static boolean compatRN = false;
    public static boolean monkeySwitchOn = false;
    public static boolean circleSwitchOn = false;
}

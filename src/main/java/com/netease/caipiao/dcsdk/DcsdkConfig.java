/*
 * Holds one process-wide mutable string, sourceFrom, which stays null until something assigns it.
 */
package com.netease.caipiao.dcsdk;

public class DcsdkConfig {
    public static String sourceFrom;
}

/*
 * Holds the network address constants: scheme prefixes, a default domain, two full upload
 * addresses, and host-less paths.
 */
package com.netease.caipiao.dcsdk.report;

/**
 * 网络请求URL
 */

public class Urls {

    public static final String HTTP = "http://";
    public static final String HTTPS = "https://";

    public static final String DEFAULT_DOMAIN_NAME = "collector.example";
    public static final String REPORT_IMAGE = HTTP + "data.example" + "/img/upload";
    public static final String REPORT_CONFIG = HTTP + "data.example" + "/open/button/mapping/add";

    /**
     * Like the two paths below, this carries no scheme or host, which must be prefixed before use.
     */
    public static final String PATH_EVENT = "/1/log_protobuf";

    public static final String PATH_GET_KVC_INFO = "/2/view/route/info";
    public static final String PATH_ADD_KVC_CONFIG = "/2/view/route/add";
}

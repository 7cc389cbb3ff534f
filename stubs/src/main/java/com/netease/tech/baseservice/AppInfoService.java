// Stand-in for the Netease base-service SDK: what the host app tells plug-ins about itself.
package com.netease.tech.baseservice;

public interface AppInfoService {

    int getAPILevel();

    String getVersion();

    String getVersionCode();

    String getChannel();

    String getUserAgent();

    String getProduct();

    boolean isTest();
}

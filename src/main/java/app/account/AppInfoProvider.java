/*
 * Extends AppInfoService, re-declaring its API level and version getters and adding app key,
 * second channel and device id getters.
 */
package app.account;

import com.netease.tech.baseservice.AppInfoService;

public interface AppInfoProvider extends AppInfoService {

    @Override
    int getAPILevel();

    String getAppKey();

    @Override
    String getVersion();

    String getChannel2();

    String getDeviceId();
}

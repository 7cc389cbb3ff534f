/*
 * Configuration calls for the data-collection SDK; DataCollectionConfigServiceImpl implements each
 * one by forwarding to the Sprite singleton.
 */
package com.netease.plugin.datacollection.service;

public interface DataCollectionCustomService {

    public void addWebViewMsg(String url, String title, String msg);

    public void resetAppkey(String appkey);

    public void setPageAlias(Object object, String alias,boolean addToSdk);

    public void uploadABTestList(String abTestList);

    public void addBlockedActivity(String activity);
}

// Stand-in for the Netease data-collection plug-in: records an event that the app describes.
package com.netease.plugin.datacollection.service;

public interface EventRecordService {

    void addEvent(BusinessEvent businessEvent);
}

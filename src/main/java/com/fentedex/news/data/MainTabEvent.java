/*
 * Event that carries a list of MainTabConfig entries; the constructor stores the given list
 * reference as is.
 */
package com.fentedex.news.data;

import event.BaseEvent;

import java.util.List;

public class MainTabEvent extends BaseEvent {

    public List<MainTabConfig> mainTabConfig;

    public MainTabEvent(List<MainTabConfig> mainTabConfig) {
        this.mainTabConfig = mainTabConfig;
    }
}

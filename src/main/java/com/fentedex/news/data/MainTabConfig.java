package com.fentedex.news.data;

/**
 * One entry of the remote main-tab configuration.
 */
public class MainTabConfig {
}

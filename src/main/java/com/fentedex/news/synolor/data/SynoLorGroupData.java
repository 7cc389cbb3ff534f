/*
 * Holds one public list, which stays null until it is assigned.
 */
package com.fentedex.news.synolor.data;

import java.util.List;

/**
 * A special coverage's page: its subtitles, each with its first articles.
 */
public class SynoLorGroupData {
    public List<SynoLorGroup> subtitles;
}

/*
 * A deserialised body with one public list field and no accessors.
 */
package com.fentedex.news.football.model;

import com.fentedex.news.data.ListArticle;

import java.util.List;

/** Body of a football news list response: the page of articles. */
public class FootballNewsV3ListModel {
    public List<ListArticle> articles;
}

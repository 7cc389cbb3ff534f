package com.fentedex.news.data;

/**
 * Why an article was recommended, shown in the recommend-info dialog.
 */
public class RecommendPortrait {
}

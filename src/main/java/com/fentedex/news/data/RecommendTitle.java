/*
 * Reports the fixed row type -25 and carries no fields of its own.
 */
package com.fentedex.news.data;

/**
 * The header row above recommended posts; the layout shows it all.
 */
public class RecommendTitle extends BaseData {
    @Override
    public int getType() {
        return -25;
    }
}

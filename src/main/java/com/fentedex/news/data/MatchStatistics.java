/*
 * Both totals are strings, so callers must parse them before doing arithmetic.
 */
package com.fentedex.news.data;

/**
 * Vote totals of a match post: supporters of a home win and of an away win.
 */
public class MatchStatistics {
    public String winSupp;
    public String loseSupp;
}

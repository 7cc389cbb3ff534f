/*
 * Holds route constants only; the private constructor keeps it from being instantiated.
 */
package com.fentedex.news.fragment;

/** Deep links the follow pages open. */
public final class RouterUtil {
    /** The follow list page that the app's router serves. */
    public static final String FOLLOW_PAGE = "morebuzz://follow_recommend_list";

    private RouterUtil() {
    }
}

/*
 * isPush defaults to 0 until it is set, and 0 reads as push off.
 */
package com.fentedex.news.data;

import com.fentedex.common.data.CircleBaseResponse;

/**
 * The user's push setting as the circle service keeps it: 1 on, 0 off.
 */
public class PushResponse extends CircleBaseResponse<Object> {
    public int isPush;
}

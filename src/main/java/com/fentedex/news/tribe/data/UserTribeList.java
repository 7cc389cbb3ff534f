/*
 * Pairs a list of tribes with the total tribe count.
 */
package com.fentedex.news.tribe.data;

import java.util.List;

public class UserTribeList {
    public List<TribeInfo> tribes;
    public int totalTribes;
}

/*
 * Carries one flag, exposed both as a public field and as a getter.
 */
package com.fentedex.news.football.data;

/**
 * The answer to a match subscribe or unsubscribe request: whether the match is now subscribed.
 */
public class SubscribeResult {
    public boolean subscribe;

    public boolean isSubscribe() {
        return subscribe;
    }
}

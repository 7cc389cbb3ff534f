/*
 * Single no-argument callback hook; implementers decide what onCallback does.
 */
package com.fentedex.news.fcm;

public interface PushCallback {

    void onCallback();
}

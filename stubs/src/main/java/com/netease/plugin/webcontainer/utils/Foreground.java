// Stand-in for the Netease web-container SDK: the activity in front, held weakly, where the
// container's tracker (not part of this app) records it; null when none is recorded.
package com.netease.plugin.webcontainer.utils;

import android.app.Activity;

import java.lang.ref.Reference;

public final class Foreground {

    public static Reference<Activity> resumeActivity;

    private Foreground() {
    }
}

// Stand-in for the Netease performance agent (mam): hears the app go to the foreground or the
// background.
package com.netease.mam.agent.android.background;

public interface ApplicationStateListener {

    void applicationForegrounded(ApplicationStateEvent event);

    void applicationBackgrounded(ApplicationStateEvent event);
}

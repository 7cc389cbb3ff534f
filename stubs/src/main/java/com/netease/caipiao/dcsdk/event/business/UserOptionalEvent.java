// Stand-in for the Netease data-collection SDK (dcsdk): an event that the app names and fills
// with its own key-value items.
package com.netease.caipiao.dcsdk.event.business;

import com.netease.caipiao.dcsdk.event.Event;

public class UserOptionalEvent extends Event {

    @Override
    public short getType() {
        return 20;
    }
}

/*
 * Any kind other than 1 makes run do nothing; the task only reads its kind, which is fixed at
 * construction.
 */
package com.fentedex.news.chat;

import registry.ComponentRegistry;

/**
 * Deferred upkeep posted to the main thread; kind picks the job. Kind 1 puts the pop-up block back
 * once a pop-up that lifted it has had time to show.
 */
public final class MaintenanceTask implements Runnable {
    private final int kind;

    public MaintenanceTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ComponentRegistry.getInstance().setPopupBlocked(true);
        }
    }
}

/*
 * Runs the wrapped task and then calls release() on the ThreadPoolTask in a finally block. Release
 * happens even when the task throws, and the exception still propagates.
 */
package com.transsion.push.utils;

class ReleasingRunnable implements Runnable {

    final ThreadManager.ThreadPoolTask releaser;

    final Runnable task;

    public ReleasingRunnable(ThreadManager.ThreadPoolTask releaser, Runnable task) {
        this.releaser = releaser;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            releaser.release();
        }
    }
}

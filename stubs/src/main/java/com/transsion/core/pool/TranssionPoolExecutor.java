// Stand-in for the Transsion core SDK (com.transsion.core, not served): the SDK's shared thread
// pool.
package com.transsion.core.pool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TranssionPoolExecutor extends ThreadPoolExecutor {
    private static volatile TranssionPoolExecutor instance;

    private TranssionPoolExecutor() {
        super(4, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread thread = new Thread(r, "transsion-pool");
            thread.setDaemon(true);
            return thread;
        });
        allowCoreThreadTimeOut(true);
    }

    public static TranssionPoolExecutor getInstance() {
        if (instance == null) {
            synchronized (TranssionPoolExecutor.class) {
                if (instance == null) {
                    instance = new TranssionPoolExecutor();
                }
            }
        }
        return instance;
    }
}

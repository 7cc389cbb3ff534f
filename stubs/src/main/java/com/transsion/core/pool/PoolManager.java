// Stand-in for the Transsion core SDK (com.transsion.core, not served): holds the executor that
// request queues run on.
package com.transsion.core.pool;

import java.util.concurrent.Executor;

public final class PoolManager {
    public static volatile PoolManager instance;
    public Executor executor;
}

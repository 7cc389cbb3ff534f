/*
 * Holds per-thread tracing state: the transaction builder for the request in progress, a scratch
 * key-value cache, and the built states of earlier redirect hops. The builder starts as null, so
 * tracing on a thread stays off until resetState installs one, while the cache and list are
 * created empty on first access.
 */
package com.netease.mam.agent.tracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreadLocalVar {
    public static final ThreadLocal<TransactionState.Builder> stateThreadLocal = new ThreadLocal<TransactionState.Builder>() {
        @Override
        public TransactionState.Builder initialValue() {
            return null;
        }
    };
    public static final ThreadLocal<Map<String, Object>> cacheThreadLocal = new ThreadLocal<Map<String, Object>>() {
        @Override
        public Map<String, Object> initialValue() {
            return new HashMap<>();
        }
    };
    public static final ThreadLocal<List<TransactionState>> redirectThreadLocal = new ThreadLocal<List<TransactionState>>() {
        @Override
        public List<TransactionState> initialValue() {
            return new ArrayList<>();
        }
    };

    public ThreadLocalVar() {
    }

    public static Map<String, Object> cache() {
        return cacheThreadLocal.get();
    }

    public static List<TransactionState> redirectStates() {
        return redirectThreadLocal.get();
    }

    /**
     * Clears only the builder; the cache and redirect list stay until resetState or
     * removeRedirect.
     */
    public static void remove() {
        stateThreadLocal.remove();
    }

    public static void removeRedirect() {
        redirectThreadLocal.remove();
    }

    public static void resetState() {
        stateThreadLocal.set(new TransactionState.Builder());
        cacheThreadLocal.get().clear();
    }

    public static TransactionState.Builder state() {
        return stateThreadLocal.get();
    }
}

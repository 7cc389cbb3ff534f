/*
 * Caches one StringName per string key, so repeated lookups for the same key return the same
 * instance. It also owns a queue of pending events, and clear() empties the queue and the cache
 * together.
 */
package app.naming;

import app.events.PendingEvent;
import app.names.Name;
import app.names.NameFactory;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 命名实现的注册表
 */
public final class NameRegistry implements NameFactory {

    /**
     * 命名实现的注册表
     */
    public final HashMap<String, Name> names;

    /**
     * 待处理的事件队列
     */
    public final LinkedBlockingQueue<PendingEvent> pending;

    public NameRegistry() {
        names = new HashMap<>();
        pending = new LinkedBlockingQueue<>();
    }

    @Override
    public synchronized Name getOrCreate(String name) {
        // Every value in names must be a StringName, or this cast throws ClassCastException. The
        // method is synchronized, so two threads asking for a new key at once get one shared
        // instance.
        StringName stringName = (StringName) names.get(name);
        if (stringName == null) {
            // 没有命名实现时，创建并缓存
            stringName = new StringName(name);
            names.put(name, stringName);
        }
        return stringName;
    }

    public final void clear() {
        names.clear();
        pending.clear();
    }
}

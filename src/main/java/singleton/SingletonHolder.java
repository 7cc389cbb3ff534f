/*
 * Holds one process-wide instance, created on the first getInstance call.
 */
package singleton;

public final class SingletonHolder {
    public volatile static SingletonHolder instance;

    // Lazily created with double-checked locking
    public static SingletonHolder getInstance() {
        if (instance == null) {
            synchronized (SingletonHolder.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance. volatile makes the stored reference
                // visible to every thread.
                if (instance == null) {
                    instance = new SingletonHolder();
                }
            }
        }
        return instance;
    }
}

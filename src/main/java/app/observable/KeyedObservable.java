package app.observable;

import io.reactivex.Flowable;

/**
 * 携带主键的被观察者
 *
 * @param <K> 主键
 * @param <T> 被观察的数据
 */
abstract public class KeyedObservable<K, T> extends Flowable<T> {

    /**
     * Set once in the constructor and never reassigned.
     */
    public final K key;

    public KeyedObservable(K key)
    {
        this.key = key;
    }
}

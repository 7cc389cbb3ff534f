/*
 * Base map whose keySet, entrySet and size treat this object as a WeakConcurrentMap; any other
 * subclass gets a ClassCastException from them. Each key or entry view is a new TransformedSet
 * that differs only in its transform, ReturnKey or MakeEntry. size reads the map's sizeUpdater
 * instead of counting entries.
 */
package collections;

import kotlin.jvm.internal.markers.KMutableMap;
import app.weakcache.MakeEntry;
import app.weakcache.ReturnKey;
import app.weakcache.WeakConcurrentMap;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMutableMap<K, V>
    extends AbstractMap<K, V>
    implements Map<K, V>, KMutableMap {

  @Override
  public final Set<K> keySet() {
    return (Set) ((WeakConcurrentMap<K, V>) (Object) this).new TransformedSet<>(ReturnKey.INSTANCE);
  }

  @Override
  public final Collection<V> values() {
    // AbstractMap builds this view on entrySet, so values also pass through the MakeEntry set.
    return super.values();
  }

  @Override
  public final Set<Map.Entry<K, V>> entrySet() {
    return (Set) ((WeakConcurrentMap<K, V>) (Object) this).new TransformedSet<>(MakeEntry.INSTANCE);
  }

  @Override
  public final int size() {
    WeakConcurrentMap<K, V> map = (WeakConcurrentMap) (Object) this;
    return WeakConcurrentMap.sizeUpdater.get(map);
  }

}

/*
 * Holds two nullable values with value-based equality.
 */
package app.animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * A container class for two values of the same type.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ValuePair<T> {
  @Nullable
  public T first;
  @Nullable
  public T second;

  @Override public boolean equals(Object o) {
    if (!(o instanceof ValuePair)) {
      return false;
    }

    ValuePair<?> p = (ValuePair<?>) o;
    // Each side is equal when both are null, the same object, or equal by equals(); two pairs of
    // nulls are equal.
    return (p.first == first || (p.first != null && p.first.equals(first))) &&
        (p.second == second || (p.second != null && p.second.equals(second)));
  }

  @Override public int hashCode() {
    // XOR makes the hash independent of order, so (a, b) and (b, a) hash alike, and a pair of two
    // equal values hashes to 0.
    return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
  }

  @Override public String toString() {
    return "Pair{" + String.valueOf(first) + " " + second + "}";
  }
}

/*
 * Value holder whose setValue records a start and end value in a shared pair and returns getValue.
 * Here getValue yields the fixed currentValue, and subclasses can override it to use the pair.
 */
package app.lottie;
import app.animation.ValuePair;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;


public class AnimatableValue<T> {
    public final ValuePair<T> value = new ValuePair<>();
    @Nullable
    public T currentValue = null;

    public AnimatableValue() {
    }

    public AnimatableValue(@Nullable T initialValue) {
        this.currentValue = initialValue;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public final Object setValue(Object first, Object second) {
        ValuePair<T> pair = this.value;
        // The casts are unchecked, so a value of the wrong type is stored without error.
        pair.first = (T) first;
        pair.second = (T) second;
        return getValue();
    }

    public Object getValue() {
        return this.currentValue;
    }
}

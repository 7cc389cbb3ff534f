/*
 * Declares the two calls a KeyPath resolver offers: attaching a value callback to a property, and
 * resolving a key path at some depth into an accumulator list.
 */
package app.animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface KeyPathCallback {
  <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback);
  void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath);
}

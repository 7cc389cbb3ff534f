/*
 * Holds two strings, taken from the first and third constructor arguments.
 */
package app.animation;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class StringPair {
  public final String value;
  public final String denominator;

  public StringPair(String value, String unused, String denominator) {
    this.value = value;
    this.denominator = denominator;
  }
}

/*
 * Holds one glyph's shape groups together with its character, size, font family and style. The
 * constructor stores the given list itself rather than a copy.
 */
package app.animation;

import androidx.annotation.RestrictTo;
import androidx.privacysandbox.ads.adservices.customaudience.AnalyticsHelpers;

import java.util.ArrayList;
import java.util.List;

import lottie.content.ShapeGroup;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class CharacterData {
  public final List<ShapeGroup> shapes;
  public final char character;
  public final double size;
  public final String fontFamily;
  public final String style;

  public CharacterData(ArrayList shapes, char character, double size, String fontFamily, String style) {
    this.shapes = shapes;
    this.character = character;
    this.size = size;
    this.fontFamily = fontFamily;
    this.style = style;
  }

  @Override
  public int hashCode() {
    // The hash mixes only the character, style and font family, so glyphs that differ only in size
    // or shapes get the same hash code.
    int i = (character + 0) * 31;
    int c = AnalyticsHelpers.hashStep(style, i, 31);
    return fontFamily.hashCode() + c;
  }
}

/*
 * Empty class annotated @UiThread, with no members or behaviour.
 */
package app.util4;

import androidx.annotation.UiThread;

@UiThread
public final class UiThreadMarker {
}

package app.util4;

import android.content.ContextWrapper;

/**
 * {@link ContextWrapper} created without a base context.
 */
public final class BaseContextWrapper extends ContextWrapper {

    protected BaseContextWrapper() {
        // Passes null as the base; a base must be attached later through attachBaseContext.
        super(null);
    }
}

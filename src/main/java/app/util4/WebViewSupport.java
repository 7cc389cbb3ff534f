/*
 * Holds one static Boolean, annotated as guarded by the WebViewUtil class lock.
 */
package app.util4;

import androidx.annotation.GuardedBy;

public final class WebViewSupport {

    @GuardedBy("WebViewUtil.class")
    public static Boolean webViewSupported;
}

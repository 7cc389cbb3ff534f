/*
 * Adds one throwable as suppressed to another, choosing between the inherited helper and
 * Throwable.addSuppressed by an SDK level read through reflection.
 */
package app.error.suppress

import android.os.Build
import app.util.throwable.ThrowableHelper

internal open class SuppressStrategy : ThrowableHelper() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Only a known level below KitKat takes the helper path; an unknown level uses
        // addSuppressed directly.
        if (SdkVersion.sdkInt?.let { it < Build.VERSION_CODES.KITKAT } == true) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkVersion {
        @JvmField
        val sdkInt: Int?

        init {
            sdkInt = try {
                val buildVersion = Class.forName("android.os.Build\$VERSION")
                (buildVersion.getField("SDK_INT").get(null) as? Int)?.takeIf { it > 0 }
            } catch (ex: Throwable) {
                null
            }
        }
    }
}

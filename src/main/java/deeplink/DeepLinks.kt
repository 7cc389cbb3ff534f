/*
 * Gives code one call to open an in-app link and reports whether anything handled it.
 */
package deeplink

import android.net.Uri
import android.os.Bundle
import app.deeplink.DeepLinkRouter
import com.fentedex.common.utils.ServiceLocator
import com.netease.tech.uibus.UIBusService

/** Opens an app link from code. */
object DeepLinks {

    /**
     * Hands the link to the deep-link router; when that does not take it and [useBus] is set, the
     * UI bus gets it, with every router registered there.
     */
    @JvmStatic
    fun open(uri: Uri, extras: Bundle?, useBus: Boolean): Boolean {
        if (DeepLinkRouter().openUri(uri, extras)) {
            return true
        }
        // A missing bus service and a refusal both yield false; with useBus false, the bus is
        // never asked.
        return useBus && ServiceLocator.getService(UIBusService::class.java)?.openUri(uri, extras) == true
    }
}

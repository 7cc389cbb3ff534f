/*
 * Collects stateless helpers used across the app: point and number arithmetic, exception handling,
 * ad-cache freshness, key-path matching and a notification switch. The only state touched is the
 * app preference cache, where the notification flag lives under one key and reads as on until it
 * is written.
 */
package app.ads.util

import android.graphics.PointF
import app.animation.KeyPath
import com.fentedex.common.BaseApp
import com.fentedex.common.utils.AppPreferences
import com.cloud.hisavana.sdk.common.util.b_2
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO
import com.google.android.gms.internal.measurement.aa_2
import com.google.android.gms.measurement.internal.r1_2
import content.NamedContent

object PushSettings : r1_2 {
    fun addPoints(point1: PointF, point2: PointF): PointF {
        val x = point1.x + point2.x
        val y = point1.y + point2.y
        return PointF(x, y)
    }

    @JvmStatic
    fun addSuppressedIfDistinct(e: Throwable, exception: Throwable) {
        if (e !== exception) e.addSuppressed(exception)
    }

    fun clampFloat(value: Float, min: Float, max: Float): Float {
        return maxOf(min, minOf(max, value))
    }

    /**
     * Both arguments are truncated to Int first, then floor division picks the quotient, so the
     * result takes the divisor's sign: -7.5 and 2.0 give -7 / 2 = -3; the signs differ and the
     * remainder is -1, so -4 is used and -7 - (-8) = 1. A divisor below 1 in magnitude truncates
     * to 0 and the integer division throws ArithmeticException.
     */
    fun floorModFloat(value: Float, divisor: Float): Int {
        val intValue = value.toInt()
        val intDivisor = divisor.toInt()
        val div = intValue / intDivisor
        val sign = (intValue xor intDivisor) >= 0
        val remainder = intValue % intDivisor
        return intValue - (if (sign || remainder == 0) div else div - 1) * intDivisor
    }

    @JvmStatic
    fun isAdValid(gAdData: AdsDTO?): Boolean {
        if (gAdData != null) {
            if (gAdData.isDefaultAd == 1) {
                return true
            }
            val isValid = System.currentTimeMillis() - gAdData.fill_ts <= gAdData.cacheTime * 60 * 1000
            b_2.a().d(
                3,
                "ssp",
                "isAdValid-$isValid -now-${System.currentTimeMillis()}-load-${gAdData.fill_ts}-cachetime-${gAdData.cacheTime * 60 * 1000}"
            )
            return isValid
        }
        return false
    }

    /**
     * Only when keyPath matches the node's name at depth, appends a copy of parent extended by
     * that name with the node set as resolver; parent itself is left unchanged.
     */
    fun collectMatchingNode(
        keyPath: KeyPath,
        depth: Int,
        output: ArrayList<KeyPath>,
        parent: KeyPath,
        node: NamedContent
    ) {
        if (keyPath.matchesKeyAt(depth, node.name)) {
            val name = node.name
            val newKeyPath = KeyPath(parent).apply { keys.add(name) }
            val finalKeyPath = KeyPath(newKeyPath).apply { this.resolver = node }
            output.add(finalKeyPath)
        }
    }

    /**
     * Rethrows only VM errors, ThreadDeath and linkage errors; any other throwable returns
     * normally.
     */
    fun rethrowFatal(throwable: Throwable) {
        when (throwable) {
            is VirtualMachineError -> throw throwable
            is ThreadDeath -> throw throwable
            is LinkageError -> throw throwable
        }
    }

    override fun zza(): Any? {
        return aa_2.b.zza().zze()
    }

    private const val NOTIFICATION_ON = "notification_on"

    /**
     * Reads true when the key has never been written.
     */
    @JvmStatic
    fun isNotificationOn(): Boolean {
        return (BaseApp.cache as AppPreferences).getBoolean(NOTIFICATION_ON, true)
    }

    @JvmStatic
    fun setNotificationOn(on: Boolean) {
        (BaseApp.cache as AppPreferences).putBoolean(NOTIFICATION_ON, on)
    }
}

/*
 * Gathers static helpers for starting coroutines, checking a platform permission, validating list
 * indices, mapping values and sending JavaScript strings to a receiver. The companion instances
 * UNINITIALIZED and PENDING serve as markers compared by identity, as Lazy does with UNINITIALIZED
 * to tell an unset cache from any real value, null included. The index checks take their messages
 * from describePositionError, which only makes sense once a bound has already failed.
 */
package app.core.util

import android.app.AppOpsManager
import android.content.Context
import android.content.res.Resources
import android.os.Binder
import android.text.TextUtils
import app.function.Function2
import com.google.android.exoplayer2.util.Assertions
import com.google.android.gms.ads.internal.util.client.zzm
import com.google.android.gms.internal.ads.cx0
import com.google.android.gms.internal.ads.mp
import com.google.android.gms.internal.ads.mw
import com.google.android.gms.internal.measurement.aa_2
import com.google.android.gms.measurement.internal.b3_2
import com.google.android.gms.measurement.internal.r1_2
import com.google.common.collect.Ordering
import com.google.common.collect.x3_2
import org.json.JSONObject
import java.util.Comparator
import java.util.SortedSet
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.min

class Launcher : r1_2 {
    companion object {
        /**
         * Distinct instances, so an identity check (===) never mistakes a stored value for this
         * marker.
         */
        @JvmField
        val UNINITIALIZED = Launcher()
        @JvmField
        val PENDING = Launcher()

        /**
         * The block is cast without checks to a suspend function with a CoroutineScope receiver,
         * so it must really have that shape or it fails when the coroutine runs.
         */
        @JvmStatic
        fun launchCoroutine(
            scope: CoroutineScope,
            context: CoroutineContext = EmptyCoroutineContext,
            block: Function2<*, *, *>,
            start: CoroutineStart = CoroutineStart.DEFAULT
        ): Job {
            @Suppress("UNCHECKED_CAST")
            return scope.launch(context, start, block as suspend CoroutineScope.() -> Unit)
        }

        /**
         * Same cast as launchCoroutine, but through async, so the block's result arrives through
         * the returned Deferred.
         */
        @JvmStatic
        fun startDeferred(
            scope: CoroutineScope,
            context: CoroutineContext = EmptyCoroutineContext,
            block: Function2<*, *, *>,
            start: CoroutineStart = CoroutineStart.DEFAULT
        ): Deferred<Any?> {
            @Suppress("UNCHECKED_CAST")
            return scope.async(context, start, block as suspend CoroutineScope.() -> Any?)
        }

        /**
         * Reads the hidden OP_BACKGROUND_START_ACTIVITY op by reflection and asks checkOpNoThrow
         * about this package under the calling uid; only mode 0, the allowed mode, yields true.
         * Any exception, such as a missing field or method, is printed and yields false.
         */
        @JvmStatic
        fun canStartBackgroundActivity(context: Context): Boolean {
            try {
                val checkOpMethod = Class.forName(AppOpsManager::class.java.name).getMethod(
                    "checkOpNoThrow",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
                val opValue =
                    AppOpsManager::class.java.getDeclaredField("OP_BACKGROUND_START_ACTIVITY")
                        .get(Int::class.javaObjectType) as Int
                val mode = checkOpMethod.invoke(
                    context.getSystemService(Context.APP_OPS_SERVICE),
                    opValue,
                    Binder.getCallingUid(),
                    context.packageName
                ) as Int
                return mode == 0
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        @JvmStatic
        fun isSortedWith(iterable: Iterable<*>, comparator: Comparator<*>): Boolean {
            val comparatorUsed = when (iterable) {
                is SortedSet<*> -> iterable.comparator() ?: Ordering.natural<Comparable<Nothing?>>()
                is x3_2<*> -> iterable.comparator()
                else -> return false
            }
            return comparator == comparatorUsed
        }

        @JvmStatic
        suspend fun <T> withContextCompat(
            context: CoroutineContext,
            block: suspend CoroutineScope.() -> T
        ): T = withContext(context, block)

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun requireFrame(frame: Continuation<*>) {
            // Nothing to do besides the parameter check
        }

        /**
         * Tri-state encoding read back by byteToBoolean: null to -1, true to 1, false to 0.
         */
        @JvmStatic
        fun booleanToByte(b: Boolean?): Byte =
            if (b == null) -1 else if (b) 1 else 0

        @JvmStatic
        fun byteToBoolean(b: Byte): Boolean? =
            when (b.toInt()) {
                0 -> false
                1 -> true
                else -> null
            }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    if (index < 0) {
                        cx0.h("%s (%s) must not be negative", "index", index)
                    } else if (size < 0) {
                        throw IllegalArgumentException("negative size: $size")
                    } else { // index >= size
                        cx0.h("%s (%s) must be less than size (%s)", "index", index, size)
                    }
                )
            }
        }

        @JvmStatic
        fun logDebugIfEnabled(msg: String) {
            if (mp.a.d() as Boolean) {
                zzm.zze(msg)
            }
        }

        @JvmStatic
        fun lookupMapping(
            value: String?, mappedValues: Array<String?>, returnValues: Array<String?>
        ): String? {
            // Scans only up to the shorter array and returns the value paired with the first
            // match; a null value matches only a null entry, and no match gives null. For value
            // "b", mapped ["a","b"] and returns ["x","y"], the result is "y".
            val count = min(mappedValues.size, returnValues.size)
            for (i in 0 until count) {
                val currentMapping = mappedValues[i]
                if (value == null && currentMapping == null) {
                    return returnValues[i]
                } else if (value != null && value == currentMapping) {
                    return returnValues[i]
                }
            }
            return null
        }

        @JvmStatic
        fun checkPosition(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(describePositionError(index, size, "index"))
            }
        }

        @JvmStatic
        fun dispatchAfmaEvent(jsReceiver: mw, event: String, data: JSONObject) {
            val js = androidx.concurrent.futures.PendingPostTracker.concat(
                "(window.AFMA_ReceiveMessage || function() {})('",
                event,
                "',",
                data.toString(),
                ");"
            )
            zzm.zze("Dispatching AFMA event: ".plus(js.toString()))
            jsReceiver.zza(js.toString())
        }

        @JvmStatic
        fun getGoogleAppId(context: Context, secondValue: String?): String? {
            Assertions.checkNotNull(context)
            val resources = context.getResources()
            val packageName =
                if (TextUtils.isEmpty(secondValue)) b3_2.a(context) else secondValue!!
            val resourceId = resources.getIdentifier("google_app_id", "string", packageName)
            if (resourceId == 0) {
                return null
            }
            return try {
                resources.getString(resourceId)
            } catch (e: Resources.NotFoundException) {
                null
            }
        }

        @JvmStatic
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
                throw IndexOutOfBoundsException(
                    if (fromIndex < 0 || fromIndex > size) {
                        describePositionError(fromIndex, size, "start index")
                    } else if (toIndex < 0 || toIndex > size) {
                        describePositionError(toIndex, size, "end index")
                    } else { // toIndex < fromIndex
                        cx0.h(
                            "end index (%s) must not be less than start index (%s)",
                            toIndex,
                            fromIndex
                        )
                    }
                )
            }
        }

        @JvmStatic
        fun dispatchJsCall(jsReceiver: mw, jsMethodName: String, jsonMessage: String) {
            val js = "$jsMethodName($jsonMessage);"
            jsReceiver.zza(js)
        }

        @JvmStatic
        fun describePositionError(index: Int, size: Int, method: String): String {
            return if (index < 0) {
                cx0.h("%s (%s) must not be negative", method, index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else { // index > size
                cx0.h("%s (%s) must not be greater than size (%s)", method, index, size)
            }
        }

        const val NO_FLAGS = 0

    }

    override fun zza(): Any? {
        return aa_2.b.zza().zzc()
    }


}

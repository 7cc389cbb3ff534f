/*
 * Gathers unrelated static helpers in the AppRuntime companion: system property parsing, set
 * equality, hashing and removal, byte escaping, ASCII case handling, display unit conversion,
 * duration formatting, network type mapping, regex-based ad unit lookup, and a 16-byte subkey
 * derivation. Most helpers stand alone. The display helpers share getRealDisplayMetrics, and the
 * device helpers read the context from AppContextHolder, so they return -1 or null, or throw,
 * until that holder has a context. The only shared mutable state is the cached installTime. The
 * class itself also acts as a SuccessContinuation that filters Bundles.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.util2

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

import app.context.AppContextHolder

import com.fentedex.news.data.MicroBlog
import com.cloud.hisavana.sdk.common.util.Logger2
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.ads.internal.zzu
import com.google.android.gms.internal.ads.ay1
import com.google.android.gms.internal.ads.ev1
import com.google.android.gms.internal.ads.fv1
import com.google.android.gms.internal.ads.ky1
import com.google.android.gms.internal.ads.ly1
import com.google.android.gms.internal.ads.ny1
import com.google.android.gms.internal.ads.qn
import com.google.android.gms.internal.ads.zv0
import com.google.android.gms.internal.ads.zzgbh
import com.google.android.gms.internal.measurement.w8_2
import com.google.android.gms.internal.measurement.zzjd
import com.google.android.gms.measurement.internal.r1_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.io.File
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.SortedSet
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

import kotlinx.coroutines.internal.Symbol

import org.json.JSONArray
import org.json.JSONObject

/**
 * Each instance serves as a Task continuation that passes a Bundle on or drops it. Both instances
 * the companion creates behave the same way.
 */
class AppRuntime : r1_2, SuccessContinuation<Bundle?, Bundle?> {
    companion object {
        @JvmField
        var installTime:String? = null

        @JvmStatic
        fun getSystemIntProperty(name: String, default: Int, min: Int, max: Int, mask: Int): Int {
            // Mask bit 4 replaces min with 1 and mask bit 8 replaces max with Int.MAX_VALUE. For
            // example, mask 12 with min 5 and max 10 accepts values in 1..2147483647. The long
            // result is narrowed with toInt, which cannot overflow because the range never goes
            // past Int bounds.
            return getSystemLongProperty(
                default.toLong(),
                if (mask and 4 != 0) 1L else min.toLong(),
                if (mask and 8 != 0) Int.Companion.MAX_VALUE.toLong() else max.toLong(),
                name
            ).toInt()
        }

        @JvmStatic
        fun setEquals(set: Set<Any?>, other: Any?) =
            set === other || (other is Set<*> && try {
                // containsAll can throw for a set that rejects null or foreign element types. Such
                // a throw is treated as "not equal", so the comparison itself never fails.
                set.size == other.size && set.containsAll(other)
            } catch (ignored: NullPointerException) {
                false
            } catch (ignored: ClassCastException) {
                false
            })

        @JvmStatic
        fun removeAllElements(
            coll: MutableSet<Any?>,
            elements: Collection<*>
        ): Boolean {
            var elements = elements
            // An ay1 argument is first replaced by what its zza() returns, and the removal works
            // on that collection.
            if (elements is ay1<*>) elements =
                elements.zza()
            var modified = false
            // When elements is a Set larger than coll, walking coll and probing elements costs
            // fewer lookups. For example, with 3 entries in coll and 100 in elements, only 3
            // contains calls are made.
            if (elements is Set<*> && elements.size > coll.size) {
                val iterator = coll.iterator()
                while (iterator.hasNext()) {
                    if (elements.contains(iterator.next())) {
                        iterator.remove()
                        modified = true
                    }
                }
                return modified
            }
            // In this path every element is tried. The or keeps modified true once any remove
            // succeeds.
            for (element in elements) {
                modified = modified or coll.remove(element)
            }
            return modified
        }
        @JvmStatic
        fun setHashCode(set: Set<*>): Int {
            var code = 0
            for (element in set) {
                // The hash is the sum of the element hashes, with null counting as 0, so it does
                // not depend on iteration order. Int overflow simply wraps.
                code += element?.hashCode() ?: 0
            }
            return code
        }

        /**
         * Escapes the bytes like a C string literal; non-printable bytes become octal escapes.
         */
        @JvmStatic
        fun escapeBytes(any: zzjd):String{
            var tempByte: kotlin.Byte
            var tempByte2: Int
            // Only the capacity hint comes from the byte count. Escapes make the output longer
            // than that.
            val builder = StringBuilder(any.zzd())
            for (i in 0 until any.zzd()) {
                tempByte = any.zza(i)
                // The byte is sign-extended, so bytes 0x80 to 0xFF arrive as negative ints and
                // fall through to the octal branch.
                val c = tempByte.toInt()
                if (c == 34) {
                    builder.append("\\\"")
                } else if (c == 39) {
                    builder.append("\\'")
                } else if (c != 92) {
                    when (c) {
                        7 -> builder.append("\\a")
                        8 -> builder.append("\\b")
                        12 -> builder.append("\\f")
                        10 -> builder.append("\\n")
                        13 -> builder.append("\\r")
                        9 -> builder.append("\\t")
                        11 -> builder.append("\\v")
                        else -> if (c >= 32 && c <= 126) {
                            builder.append(c.toChar())
                        } else {
                            builder.append('\\')
                            // Three octal digits come from bits 6-7, 3-5 and 0-2. Taking the
                            // digits by mask is still correct for a negative c. For example, byte
                            // 0x80 (c = -128) yields digits 2, 0, 0 and the text \200, and byte 1
                            // yields \001.
                            tempByte2 = ((c ushr 6) and 3) + 48
                            builder.append(tempByte2.toChar())
                            tempByte2 = ((c ushr 3) and 7) + 48
                            builder.append(tempByte2.toChar())
                            tempByte2 = (c and 7) + 48
                            builder.append(tempByte2.toChar())
                        }
                    }
                } else {
                    builder.append("\\\\")
                }
            }
            return builder.toString()
        }
        @JvmStatic
        fun getSystemLongProperty(
            default: Long,
            min: Long,
            max: Long,
            name: String
        ): Long {
            // Reading the property can throw SecurityException, and that case is treated the same
            // as an unset property.
            val str: String? = try {
                System.getProperty(name)
            } catch (e: SecurityException) {
                null
            }
            if ( str == null) {
                return default
            } else {
                val result: Long? = str.toLongOrNull()
                if ( result != null) {
                    // Both a value out of range and an unparseable value throw
                    // IllegalStateException, through check and error. Only a missing property
                    // falls back to default.
                    check(result in min..max) {
                        "System property '$name' should be in range $min..$max, but is '$result'"
                    }
                    return result
                } else {
                    error("System property '$name' has unrecognized value '$str'")
                }
            }
        }

        @JvmStatic
        fun String.toAsciiLowerCase(): String {
            if (length == 0) return this
            // The string is copied only from the first uppercase ASCII letter onward, so a string
            // with none, such as "abc", comes back as the same instance. Non-ASCII letters are
            // never changed.
            this.forEachIndexed { index, c ->
                if (c in 'A'..'Z') {
                    return String(this.toCharArray().apply {
                        for (j in index until length)
                            if (this[j] in 'A'..'Z')
                                this[j] = this[j].lowercaseChar()
                    })
                }
            }
            return this
        }
        @JvmStatic
        fun String.toAsciiUpperCase(): String {
            if (length == 0) return this
            // This mirrors toAsciiLowerCase. For example, "abC" is copied starting at index 0 and
            // becomes "ABC", while "ABC" is returned as it stands.
            this.forEachIndexed { index, c ->
                if (c in 'a'..'z') {
                    return String(this.toCharArray().apply {
                        for (j in index until length)
                            if (this[j] in 'a'..'z')
                                this[j] = this[j].uppercaseChar()
                    })
                }
            }
            return this

        }
        @JvmStatic
        fun String.equalsIgnoreAsciiCase(other: CharSequence): Boolean {
            if (this === other) return true
            if (length != other.length) return false
            for (i in 0 until length) {
                val char1 = this[i]
                val char2 = other[i]
                if (char1 != char2) {
                    // Setting bit 32 folds ASCII upper case onto lower case, and subtracting 97
                    // maps a..z to 0..25. A negative result wraps to a large char and fails the <
                    // 26 test, so differing characters match only when both are the same ASCII
                    // letter. For example, 'A' and 'a' both give 0 and match, while '[' and '{' do
                    // not.
                    if (((char1.code or 32) - 97).toChar() >= '\u001a' ||
                        ((char1.code or 32) - 97) != ((char2.code or 32) - 97)
                    ) return false
                }
            }
            return true
        }

        @JvmStatic
        inline fun emptyRangeMessage(from: Number, until: Number): String =
            "Random range is empty: [$from, $until)."

        @JvmStatic
        fun requirePositiveParallelism(parallelism: Int) {
            // Throws IllegalArgumentException for zero or negative levels.
            require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        }

        @JvmStatic
        fun dpToPixels(dp: Float): Int {
            val displayMetrics = getRealDisplayMetrics()
            val scale = displayMetrics?.density ?: -1f
            // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at
            // density 2.75 gives 28. When the real metrics are unavailable the scale is -1, so
            // 10dp gives -9.
            return (dp * scale + 0.5f).toInt()
        }

        /**
         * 将秒数格式化为 时:分:秒 或 分:秒 形式的时间
         */
        @JvmStatic
        fun formatDuration(duration: Float): String {
            // Hours are removed before minutes are computed, so minute stays within 0..59. For
            // example, 3725.4 seconds gives 1 hour, 2 minutes and 5 seconds, which formats as
            // "01:02:05". Input of 125 gives "02:05".
            val hours = (duration / 3600).toLong()
            val minute = ((duration / 60) - hours * 60).toLong()
            val sec = (duration - hours * 60 * 60 - minute * 60).toLong()
            return if (hours > 0) String.format(
                Locale.US,
                "%s:%s:%s",
                padTwoDigits(hours),
                padTwoDigits(minute),
                padTwoDigits(sec)
            ) else String.format(
                Locale.US,
                "%s:%s",
                padTwoDigits(minute),
                padTwoDigits(sec)
            )
        }

        @JvmStatic
        fun padTwoDigits(value: Long): String {
            // Values of 10 and above are printed as they are, so a duration of 100 hours still
            // shows all three digits.
            return if (value < 10) {
                String.format(Locale.US, "0%d", value)
            } else value.toString()
        }

        @JvmStatic
        fun pickImageUrl(blog: MicroBlog?, isColorBlock: Boolean): String {
            if (blog == null) {
                return ""
            }
            return when (blog.type) {
                // Type 1 uses the thumbnail only for a color block that has one. Otherwise it
                // prefers webpUrl and falls back to originUrl. Type 2 prefers webpUrl, then
                // thumbnail. Every other type gives "".
                1 -> if (isColorBlock && !TextUtils.isEmpty(blog.thumbnail)) blog.thumbnail else if (!TextUtils.isEmpty(
                        blog.webpUrl
                    )
                ) blog.webpUrl else blog.originUrl

                2 -> if (!TextUtils.isEmpty(blog.webpUrl)) blog.webpUrl else blog.thumbnail

                else -> ""
            }
        }



        @JvmStatic
        fun getRealDisplayMetrics(): DisplayMetrics? {
            val context = AppContextHolder.getContext() ?: return null
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val displayMetrics = DisplayMetrics()
            // getRealMetrics is looked up reflectively on Display. Any failure is printed and
            // returns null, the same result as having no context.
            try {
                val c = Class.forName("android.view.Display")
                val method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
                method.invoke(display, displayMetrics)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            return displayMetrics
        }
        /**
         * 将 dp 数值转换为像素
         * @param dip dp 值
         */
        @JvmStatic
        fun numberToDip(dip: Number): Int {
            // Unlike dpToPixels, this uses the system Resources metrics instead of the real
            // display metrics, and it truncates instead of rounding.
            val scale = Resources.getSystem().displayMetrics
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip.toFloat(), scale)
                .toInt()
        }

        @JvmStatic
        fun getCacheDirCompat(context: Context): File? {
            var cacheDir: File? = null
            var allowTryGetExternal = true
            try {
                val clazz = Environment::class.java
                // The private Environment field sUserRequired is read reflectively. If the read
                // fails, allowTryGetExternal stays true.
                val field: Field = clazz.getDeclaredField("sUserRequired")
                field.isAccessible = true
                allowTryGetExternal = field.getBoolean(Environment())
            } catch (e: Exception) {
            }
            // The external cache directory is queried only when the flag read is false. In every
            // other case the result is null.
            if (!allowTryGetExternal) {
                try {
                    cacheDir = context.externalCacheDir
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return cacheDir
        }

        @JvmStatic
        fun extractHost(url: String?): String? {
            if (url == null || TextUtils.isEmpty(url)) {
                return url
            } else {
                // A string with a scheme yields Uri.host directly. Without one, host is empty and
                // the manual cut below runs.
                val uri = Uri.parse(url)
                val host = uri.host
                if (!TextUtils.isEmpty(host)) {
                    return host
                }
            }
            // The cut is made at the first "/", or at the first "?" when there is no "/". For
            // example, "abc/def?x" gives "abc". An index of 0, as in "/abc", returns the whole
            // string unchanged.
            var dex = url.indexOf("/")
            if (dex < 0) {
                dex = url.indexOf("?")
            }
            return if (dex > 0) url.substring(0, dex) else url
        }

        @JvmStatic
        fun getAppInstallTime(): String? {
            // The time is computed once and then served from installTime. A failed attempt leaves
            // it empty, so the next call tries again. The getContext()!! sits outside the try, so
            // a missing context throws to the caller.
            if (TextUtils.isEmpty(installTime) && AppContextHolder.getContext()!!.applicationContext != null) {
                try {
                    val context = AppContextHolder.getContext()!!.applicationContext
                    val packageInfo =
                        context.packageManager.getPackageInfo(context.packageName, 0)
                    installTime =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS Z").format(Date(packageInfo.firstInstallTime))
                } catch (e: Exception) {
                    Logger2.getInstance()
                        .log(3, "ssp", "get installTime is error: ${e.message}")
                }
            }
            return installTime
        }

        /***
         * 获取网络类型，0：未知，1：wifi，2：2g,3：3g，4：4g，5：5g,6:以太网
         */
        @JvmStatic
        fun getNetworkTypeCode(): Int {
            var mNetWorkType = 0
            try {
                val context = AppContextHolder.getContext()!!.applicationContext
                context.run {
                    val connectivityManager =
                        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // No active network, or one that is not both available and connected, gives
                    // -1. Wi-Fi and Ethernet are tagged 103 and 102 so they cannot collide with
                    // the raw TelephonyManager codes stored for mobile.
                    mNetWorkType = connectivityManager.activeNetworkInfo?.let {
                        if (it.isAvailable && it.isConnected)
                            when (it.type) {
                                ConnectivityManager.TYPE_MOBILE -> (getSystemService(Context.TELEPHONY_SERVICE) as
                                        TelephonyManager).networkType
                                ConnectivityManager.TYPE_ETHERNET -> 102

                                ConnectivityManager.TYPE_WIFI -> 103

                                else -> 0
                            }
                        else -1
                    } ?: -1

                }
            } catch (e: Throwable) {
                // Any failure, including a null context, is logged and leaves the type at 0, which
                // maps to unknown.
                Logger2.getInstance()
                    .log(3, "ssp", "get NetworkType is error: ${e.message}")
            }
            // Raw mobile codes are grouped into generations here. Telephony value 20 maps to 5,
            // LTE to 4, and unlisted codes to 0. The sentinels -1, 102 and 103 pass through
            // unchanged.
            val netWorkType = when (mNetWorkType) {
                -1 -> -1

                20 -> 5

                102 -> 102

                103 -> 103

                else -> when (mNetWorkType) {
                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_IDEN,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_CDMA
                    -> 2

                    TelephonyManager.NETWORK_TYPE_UMTS,
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_HSPAP
                    -> 3

                    TelephonyManager.NETWORK_TYPE_LTE -> 4
                    else -> 0
                }
            }
            // Final mapping to the documented codes: -1 and 0 become 0, 103 (Wi-Fi) becomes 1, 102
            // (Ethernet) becomes 6, and 2 to 5 are kept. For example, an HSPA connection gives 3.
            return when (netWorkType) {
                -1, 0 -> 0
                103 -> 1
                102 -> 6
                else -> netWorkType
            }
        }

        @JvmStatic
        fun integerToSp(sp: Int): Int {
            val scale = Resources.getSystem().displayMetrics
            // Converts through the system display metrics, so the result follows the font scale,
            // and the fraction is truncated.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), scale)
                .toInt()
        }

        @JvmStatic
        fun getScreenWidth(): Int {
            if (AppContextHolder.getContext() == null) {
                return -1
            }
            val displayMetrics = getRealDisplayMetrics()
            // A context that exists but fails the metrics lookup makes the !! throw.
            return displayMetrics!!.widthPixels
        }
        @JvmStatic
        fun findEffectiveAdUnitId(
            adIdMappings: JSONObject?,
            adUnitId: String?,
            section: String?
        ): String {

            if (adIdMappings != null) {

                val sectionMappings = adIdMappings.optJSONArray(section)
                if (sectionMappings != null) {
                    // Mappings are checked in array order, and the first whose including list
                    // matches and whose excluding list does not wins. A missing excluding list
                    // never excludes, while a missing including list never matches.
                    for (i in 0 until sectionMappings.length()) {
                        val mapping = sectionMappings.optJSONObject(i)
                        if (mapping != null) {
                            val includeExpressions = mapping.optJSONArray("including")
                            val excludeExpressions = mapping.optJSONArray("excluding")
                            if (hasAnyRegexMatch(includeExpressions, adUnitId) && !hasAnyRegexMatch(
                                    excludeExpressions,
                                    adUnitId
                                )
                            ) {
                                // A matched mapping with no effective_ad_unit_id key still ends
                                // the search, returning "".
                                return mapping.optString("effective_ad_unit_id", "")
                            }
                        }
                    }
                }
            }
            return ""
        }

        @JvmStatic
        fun <E> union(set1: zzgbh<E>?, set2: zzgbh<E>?): ky1<E> {
            // Each null argument is reported by name through NullPointerException before the ky1
            // is built.
            if (set1 == null) {
                throw NullPointerException("set1")
            }
            if (set2 == null) {
                throw NullPointerException("set2")
            }
            return ky1(set1, set2)
        }

        @JvmStatic
        fun hasAnyRegexMatch(regexes: JSONArray?, text: String?): Boolean {
            if (regexes != null && text != null) {
                for (i in 0 until regexes.length()) {
                    val regex = regexes.optString(i)
                    try {
                        // Case-insensitive matching depends on the boolean returned by
                        // zzba.zzc().a(qn.Z9). Patterns are compiled again on every call.
                        val pattern =
                            if (zzba.zzc().a(qn.Z9) as Boolean) Pattern.compile(
                                regex,
                                Pattern.CASE_INSENSITIVE
                            ) else Pattern.compile(regex)
                        // lookingAt needs only a match at the start of the text. For example,
                        // "abc" matches "abcdef" but not "xabc".
                        if (pattern.matcher(text).lookingAt()) {
                            return true
                        }
                    } catch (e: PatternSyntaxException) {
                        // A malformed pattern is passed to zzu.zzo().i and skipped, and the
                        // remaining patterns are still tried.
                        zzu.zzo().i("RtbAdapterMap.hasAtleastOneRegexMatch", e)
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun generateCmacSubkey(mac: ByteArray): ByteArray {
            // Input of any length other than 16 bytes is rejected with IllegalArgumentException.
            if (mac.size != 16) {
                throw IllegalArgumentException("value must be a block.")
            }
            // Subkeys are calculated by left shifting the mac, then xor'ing with a specific value,
            // big-endian encoded 00000000 00000000 00000000 00000087, when the top bit was set.
            val out = ByteArray(16)
            // Create Sk_one.
            for (i in 0..15) {
                // Doubling each byte shifts it left by one bit, and the mask clears the low bit
                // before the carry is added.
                out[i] = ((mac[i] + mac[i]) and 0xFE).toByte()
                if (i < 15) {
                    // The carry is the top bit of the next byte, so the whole 128-bit value shifts
                    // left as one big-endian number.
                    out[i] = (out[i].toInt() or ((mac[i + 1].toInt() shr 7) and 0x01)).toByte()
                }
            }
            // The arithmetic shr 7 of a sign-extended byte is -1 when the top bit is set and 0
            // otherwise. Masking with 0x87 therefore applies the constant only when a bit was
            // shifted out of byte 0.
            out[15] = (out[15].toInt() xor ((mac[0].toInt() shr 7) and 0x87)).toByte()
            return out
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <K> Set<K>.filterSet(predicate: ev1<in K>): ly1<K> {
            // A SortedSet receiver yields an ny1 and any other set yields an ly1, so the result
            // keeps the sortedness of its receiver.
            return if (this is SortedSet<*>) {
                if (this is ly1<*>) {
                    // Combine both predicates over the unfiltered backing set instead of nesting views
                    val filtered = this as ly1<K>
                    // Filtering an existing view reuses its backing set a_5 and wraps its
                    // predicate b together with the new one in an fv1. A null b throws
                    // NullPointerException.
                    val combined = fv1(Arrays.asList(Objects.requireNonNull(filtered.b), predicate))
                    ny1(filtered.a_5 as SortedSet<K>, combined)
                } else {
                    ny1(
                        Objects.requireNonNull(
                            this as SortedSet<K>
                        ),
                        predicate
                    )
                }
            } else  if (this is ly1<*>) {
                val filtered = this as ly1<K>
                val combined = fv1(Arrays.asList(Objects.requireNonNull(filtered.b), predicate))
                ly1(filtered.a_5 as Set<K>, combined)
            } else ly1<K>(
                Objects.requireNonNull<Set<K>>(
                    this
                ), predicate
            )
        }

        // Builds a synthetic stack frame named after the given function
        @JvmStatic
        fun createCoroutineStackFrame(functionName: String, error: Exception): StackTraceElement {
            // The synthetic frame takes the file name and line number from the top frame of error.
            // An error with an empty stack trace throws ArrayIndexOutOfBoundsException.
            val from = error.stackTrace[0]
            // The class becomes "_COROUTINE." followed by functionName, and the method name is
            // always "_".
            return StackTraceElement("_COROUTINE.$functionName", "_", from.fileName, from.lineNumber)
        }

        @JvmField
        val syncLock = zv0(0)


        /**
         * defaultInstance and secondaryInstance are separate objects, but neither holds any state
         * of its own.
         */
        @JvmField
        val defaultInstance = AppRuntime()

        @JvmField
        val secondaryInstance = AppRuntime()

        @JvmField
        val noOwner = Symbol("NO_OWNER")


    }

    override fun then(any: Bundle?): Task<Bundle?> {
        val data = any
        // A Bundle that carries the "google.messenger" key is replaced by null. Any other Bundle,
        // null included, passes through unchanged. Both results are tasks that have already
        // completed.
        return if (data != null && data.containsKey("google.messenger")) {
            Tasks.forResult(null)
        } else {
            Tasks.forResult(data)
        }
    }

    override fun zza(): Any? {
        // The result comes from w8_2.b.zza().zzq() with no checking or caching here.
        return w8_2.b.zza().zzq()
    }
}

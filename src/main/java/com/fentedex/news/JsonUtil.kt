/*
 * Gathers unrelated helpers into one singleton: JSON conversion through a lazily created shared
 * Gson, parsing of notification subtypes, decoding of three- and four-byte UTF-8 sequences into
 * UTF-16 chars, overflow guards, and mapping Kotlin classes to boxed Java classes. The only state
 * it touches is GsonProvider.gson plus a few values built once when the object initializes. It
 * also acts as an AppsFlyer conversion listener whose callbacks ignore their data. The file-level
 * suppression lets the code reach declarations marked internal elsewhere, such as Symbol.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fentedex.news

import android.text.TextUtils
import com.fentedex.news.config.Config
import com.fentedex.news.data.ArticleSource
import com.fentedex.news.data.VideoSourceApp
import com.fentedex.news.fcm.NotificationInfo
import com.appsflyer.AppsFlyerConversionListener
import com.google.android.gms.internal.ads.c7_2
import com.google.android.gms.internal.ads.e7_2
import com.google.android.gms.internal.ads.hx0
import com.google.android.gms.internal.ads.j7_2
import com.google.android.gms.internal.ads.zb0
import com.google.android.gms.internal.ads.zzhcd
import com.google.android.gms.internal.firebase_auth_api.zzwu
import com.google.android.gms.internal.measurement.w8_2
import com.google.android.gms.measurement.internal.r1_2
import com.google.android.gms.measurement.internal.t1_2
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.gson.Gson
import java.io.StringReader
import java.util.Collections
import json.GsonProvider
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlinx.coroutines.internal.Symbol
import validation.Checks

object JsonUtil : AppsFlyerConversionListener, r1_2 {

    fun getJavaClass(kClass: KClass<*>): Class<*> {
        // Throws ClassCastException for a KClass whose implementation is not a
        // ClassBasedDeclarationContainer; for Int::class the result is the primitive int class.
        return (kClass as ClassBasedDeclarationContainer).jClass
    }

    fun getWrapperClass(kClass: KClass<*>): Class<*> {
        var javaClass = getJavaClass(kClass)
        // Primitive classes are swapped for their boxed classes by name, for example int becomes
        // java.lang.Integer; reference classes are returned unchanged.
        if (javaClass.isPrimitive) {
            javaClass = when (javaClass.name) {
                "double" -> java.lang.Double::class.java
                "float" -> java.lang.Float::class.java
                "int" -> java.lang.Integer::class.java
                "long" -> java.lang.Long::class.java
                "boolean" -> java.lang.Boolean::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "short" -> java.lang.Short::class.java
                "void" -> Void::class.java
                else -> javaClass
            }
        }
        return javaClass
    }

    fun checkOverflow(operation: String, inputLength: Int, maxLength: Int, condition: Boolean) {
        // Throws when the caller's condition is false, with a message such as overflow: add(5, 3)
        // built from the three other arguments.
        if (!condition) {
            throw ArithmeticException("overflow: $operation($inputLength, $maxLength)")
        }
    }

    override fun zza(): Any? {
        t1_2.a_5
        return w8_2.b.zza().zzB()
    }

    @JvmStatic
    fun isPopUpNotification(info: NotificationInfo?): Boolean {
        // Returns false for a null info or a null subType; otherwise returns true when pop_up
        // appears anywhere in the subtype.
        return info?.subType?.contains("pop_up") ?: false
    }

    @JvmStatic
    fun getSubTypeSuffix(info: NotificationInfo?): String {
        var suffix = ""
        // Only pop-up subtypes are split on colons, and the second segment is returned: pop_up:top
        // yields top, pop_up:a:b yields a, and a bare pop_up yields an empty string.
        if (info?.subType != null && isPopUpNotification(info)) {
            val infoArray = info.subType.split(":".toRegex())
            if (infoArray.size >= 2) {
                suffix = infoArray[1]
            }
        }
        return suffix
    }

    /**
     * All four AppsFlyer callbacks are empty, so conversion and attribution data delivered here
     * are dropped.
     */
    override fun onConversionDataSuccess(map: MutableMap<String, Any>?) { }

    override fun onAppOpenAttribution(map: MutableMap<String, String>?) { }

    override fun onConversionDataFail(message: String?) { }

    override fun onAttributionFailure(message: String?) { }

    fun getVideoSourceApp(article: ArticleSource): VideoSourceApp? {
        // A linear scan that returns the first app whose id equals the article's authorId, or null
        // when none match.
        for (app in Config.videoSourceApps as ArrayList<VideoSourceApp>) {
            if (article.authorId == app.id) {
                return app
            }
        }
        return null
    }


    // Assembles the key from shifted and reversed fragments.
    @JvmStatic
    fun buildServiceKey(): String {
        val builder = StringBuilder("AIzaSyCQ")
        val chars = "qyx2VTed3xL7d".toCharArray()
        for (index in chars.indices) {
            chars[index]--
        }
        val head = builder.append(String(chars))
        val tailBuilder = StringBuilder()
            .append(StringBuilder().append("013SLQVMys").reverse().toString())
        val tailChars = "u4uUeI1l".toCharArray()
        for (index in tailChars.indices) {
            tailChars[index]--
        }
        val tail = tailBuilder.append(String(tailChars)).toString()
        // The finished tail is reversed once more as a whole before it is appended after the head.
        return head.append(StringBuilder().append(tail).reverse().toString()).toString()
    }

    /**
     * Kotlin's lazy without a mode runs the initializer at most once, under a lock, on the first
     * read of value.
     */
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    @Throws(zzhcd::class)
    fun decodeThreeByteUtf8(b1: Byte, b2: Byte, b3: Byte, resultChars: CharArray, resultOffset: Int) {
        // Continuation bytes 0x80 to 0xBF are all at or below -65 as signed bytes, so these signed
        // comparisons hold. After E0, a second byte under A0 is an overlong form; after ED, a
        // second byte of A0 or more is a surrogate. Both cases are rejected.
        if (!isNotContinuationByte(b2) && !(b1 == 0xE0.toByte() && b2 < 0xA0.toByte()) && !(b1 == 0xED.toByte() && b2 >= 0xA0.toByte())
            && !isNotContinuationByte(b3)) {
            // The low 4, 6 and 6 bits are packed into one char: for example, E2 82 AC gives 0x2000
            // + 0x80 + 0x2C = U+20AC.
            resultChars[resultOffset] = ((b1.toInt() and 0x0F shl 12) or (b2.toInt() and 0x3F shl 6) or (b3.toInt() and 0x3F)).toChar()
        } else {
            throw zzhcd.b()
        }
    }

    // Parses an HTML fragment, optionally in the context of the given element.
    fun parseHtmlFragment(fragment: String, context: org.jsoup.nodes.Element?, baseURI: String?): List<*> {
        // A null base URI fails with IllegalArgumentException before any parsing; the result is a
        // read-only view over the parsed nodes.
        require(baseURI != null) { "BaseURI must not be null" }
        return Collections.unmodifiableList(org.jsoup.parser.Parser.parseFragment(fragment, context, baseURI))
    }

    @JvmStatic
    fun getGson(): Gson {
        // Checks without the lock first and again inside it, so threads that both saw null create
        // only one Gson between them.
        if (GsonProvider.gson == null) {
            synchronized(GsonProvider::class.java) {
                if (GsonProvider.gson == null) {
                    GsonProvider.gson = GsonProvider.newBuilder().create()
                }
            }
        }
        return GsonProvider.gson
    }

    @JvmStatic
    fun toJson(data: Any?): String? {
        // Uses the shared instance, so both directions follow the same builder settings; fromJson
        // returns null for null input.
        return getGson().toJson(data)
    }

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        return getGson().fromJson(json, clazz)
    }


    fun checkMultiplyOverflow(isNotMaxOfInt64: Boolean, x: Long) {
        // Same pattern as checkOverflow, but the message always names 64, Long.SIZE_BITS, as the
        // second operand.
        if (!isNotMaxOfInt64) {
            throw ArithmeticException("overflow: checkedMultiply($x, ${Long.SIZE_BITS})")
        }
    }

    fun toPhoneMultiFactorInfos(enrollments: MutableList<zzwu?>?): ArrayList<PhoneMultiFactorInfo> {
        // Null or empty input gives a new empty list; otherwise entries that are null or whose a
        // is empty are dropped, and the rest keep their order.
        return if (enrollments.isNullOrEmpty()) {
            arrayListOf()
        } else {
            val phoneMultiFactorInfos = arrayListOf<PhoneMultiFactorInfo>()
            for (enrollment in enrollments) {
                val item = if (enrollment == null || TextUtils.isEmpty(enrollment.a)) {
                    null
                } else {
                    val id = enrollment.a
                    Checks.checkNotEmpty(id)
                    PhoneMultiFactorInfo(
                            enrollment.d,
                            enrollment.b,
                            enrollment.c,
                            id
                    )
                }
                if (item != null) {
                    phoneMultiFactorInfos.add(item)
                }

            }
            phoneMultiFactorInfos
        }
    }

    fun forEachNonEmptyChunk(input: e7_2, callback: j7_2) {
        // For each index the span runs from position i to position i+1: with positions 0, 5, 5,
        // index 0 gives size 5, and index 1 gives size 0 and is skipped.
        for (i in 0 until input.zza()) {
            val start = input.zzb(i)
            val cues = input.a(start)

            if (cues.isEmpty()) continue

            // A non-empty entry at the last index has no following position to end its span, so it
            // throws instead.
            if (i == input.zza() - 1) {
                throw IllegalStateException()
            }

            val size = input.zzb(i + 1) - input.zzb(i)

            if (size > 0) {
                callback.zza_7(c7_2(cues, start, size))
            }
        }
    }

    fun isNotContinuationByte(b: Byte): Boolean {
        // Signed bytes above -65 are ASCII (0 to 127) or lead bytes 0xC0 to 0xFF; only the
        // continuation range 0x80 to 0xBF returns false.
        return b > -65
    }

    @Throws(zzhcd::class)
    fun decodeFourByteUtf8(b1: Byte, b2: Byte, b3: Byte, b4: Byte, resultChars: CharArray, resultOffset: Int) {
        // With a lead byte of F0 or higher, the shifted sum passes only for F0 with a second byte
        // of 90 or more, for F1 to F3, or for F4 with a second byte up to 8F. This limits results
        // to U+10000 through U+10FFFF.
        if (isNotContinuationByte(b2) || (b1.toInt() shl 28) + b2.toInt() + 112 shr 30 != 0 ||
            isNotContinuationByte(b3) || isNotContinuationByte(b4)
        ) {
            throw zzhcd.b()
        }
        val codePoint = (b1.toInt() and 0x07 shl 18) or (b2.toInt() and 0x3F shl 12) or (b3.toInt() and 0x3F shl 6) or (b4.toInt() and 0x3F)
        // The code point becomes a surrogate pair: F0 9F 98 80 gives U+1F600, so the high char is
        // 0x7D + 0xD7C0 = 0xD83D and the low char is 0xDC00 + 0x200 = 0xDE00. Callers need room
        // for two chars at resultOffset.
        resultChars[resultOffset] = ((codePoint ushr 10) + 0xD7C0).toChar()
        resultChars[resultOffset + 1] = (0xDC00 + (codePoint and 0x03FF)).toChar()
    }

    /**
     * Built once when JsonUtil first initializes and shared by every caller, like sharedConverter
     * below.
     */
    val sharedUtf8Codec = hx0()

    val sharedConverter = zb0(0)

    /**
     * Two distinct Symbol objects, so each equals only itself and can serve as a marker compared
     * by reference.
     */
    val UNINITIALIZED_SENTINEL: Any = Symbol("UNINITIALIZED")

    val NULL_SENTINEL: Any = Symbol("NULL")
}

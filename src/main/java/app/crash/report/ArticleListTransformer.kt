/*
 * Acts both as an Rx transformer, running upstream work on the shared executor and delivering on
 * the Android main thread, and as a mapper turning each AudioVO item into an article through
 * PodcastHelpers.
 */
package app.crash.report

import android.os.Bundle
import com.fentedex.common.utils.RxExecutors
import com.fentedex.news.data.AudioVO
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.schedulers.ExecutorScheduler
import kotlin.jvm.internal.PodcastHelpers
import io.reactivex.functions.Function

class ArticleListTransformer : ObservableTransformer<Any, Any>, Function<Any?, Any?> {
    override fun apply(upstream: Observable<Any>): Observable<Any> {
        val executor = RxExecutors.EXECUTOR
        return upstream.subscribeOn(ExecutorScheduler(executor, false)).observeOn(AndroidSchedulers.mainThread())
    }

    override fun apply(item: Any): Any? {
        // An item of any other type throws ClassCastException.
        return PodcastHelpers.toListArticle(item as AudioVO)
    }

    companion object {
        @JvmStatic
        fun createBundle(key: String, value: String?): Bundle {
            return Bundle().apply { putString(key, value) }
        }

        @JvmStatic
        fun concatMixed(prefix: String, first: Int, middle: String, second: Int, suffix: String): StringBuilder {
            return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
        }

        /**
         * Multiplies before dividing, and the division truncates: 7, 3, 2, 1 gives 21 / 2 = 10,
         * plus 1 = 11.
         */
        @JvmStatic
        fun scaleAndOffset(value: Int, scale: Int, divisor: Int, offset: Int): Int {
            return value * scale / divisor + offset
        }
    }
}

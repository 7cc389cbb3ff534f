/*
 * Turns any Throwable into a new, empty BaseResponse; a non-Throwable argument fails the cast.
 */
package app.dorrinor

import com.fentedex.common.data.BaseResponse

/** onErrorReturn fallback that yields an empty BaseResponse. */
public class EmptyResponseFallback : (Any) -> Any {

    override fun invoke(value: Any): Any {
        value as Throwable
        return BaseResponse<Any>()
    }

    public companion object {
        public val instance: EmptyResponseFallback = EmptyResponseFallback()
    }
}

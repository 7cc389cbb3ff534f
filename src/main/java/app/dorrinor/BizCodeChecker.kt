/*
 * Returns normally only for bizCode 10000; any other code throws RuntimeException. The companion
 * instance holds no state.
 */
package app.dorrinor

import com.fentedex.common.data.BaseResponse

/** Throws when the response's bizCode is not 10000. */
public class BizCodeChecker : (Any) -> Unit {

    override fun invoke(value: Any) {
        if ((value as BaseResponse<*>).bizCode == 10000) return
        throw RuntimeException("code err")
    }

    public companion object {
        public val instance: BizCodeChecker = BizCodeChecker()
    }
}

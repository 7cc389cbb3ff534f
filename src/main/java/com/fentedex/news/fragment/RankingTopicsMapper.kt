/*
 * RxJava Function that maps each value through the lambda; a null result throws at !!.
 */
package com.fentedex.news.fragment

import io.reactivex.functions.Function

class RankingTopicsMapper(val function: (Any?) -> Any?): Function<Any, Any> {
    override fun apply(t: Any): Any {
        return function.invoke(t)!!
    }
}

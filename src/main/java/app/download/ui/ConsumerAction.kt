/*
 * Passes each value from RxJava to the handler function. Both branches make the same call, so type
 * does not change the result.
 */
package app.download.ui

import com.fentedex.news.download.common.DownloadCenterActivity
import io.reactivex.functions.Consumer

class ConsumerAction(private val type:Int, private val handler:(Any?)->Unit): Consumer<Any>{
    override fun accept(t: Any) {
        when(type){
            0->{
                handler.invoke(t)
            }
            else->{
                handler.invoke(t)
            }
        }
    }

}

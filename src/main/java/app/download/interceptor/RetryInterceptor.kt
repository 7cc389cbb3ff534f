/*
 * Runs the chain from index 1 up to maxRetryCount times and returns the first result that
 * succeeds. UserInterceptException and TaskFinishException stop the retries at once after a status
 * update. Any other failure sets status 5 and tries again. Whatever escapes, the output stream and
 * the response are closed and onError is called before the exception is rethrown.
 */
package app.download.interceptor

import com.fentedex.common.download.exception.TaskFinishException
import com.fentedex.common.download.exception.UserInterceptException
import download.DownloadChain
import download.ResponseHeaders
import download.StringParser
import java.io.FileOutputStream

class RetryInterceptor : StringParser {
    override fun parse(chain: DownloadChain): ResponseHeaders {
        var exception: Exception? = null
        val taskController = chain.task
        try {
            var retry = 0
            val maxRetryCount = taskController.task.maxRetryCount
            while (retry < maxRetryCount) {
                try {
                    //重试时从索引1的拦截器继续执行
                    chain.interceptIndex = 1
                    return chain.proceed()
                } catch (ex: Exception) {
                    exception = ex
                }
                if (exception is UserInterceptException) {
                    //需要用户处理的任务
                    taskController.task.onStop()
                    taskController.updateStatus(4)
                    throw exception
                } else if (exception is TaskFinishException) {
                    //自认发现了任务完成的异常
                    taskController.updateStatus(6)
                    throw exception
                }
                taskController.updateStatus(5)
                retry++
            }
            //走到这里时，一定是重试了max次，而exception是retry的异常
            throw exception!!
        } catch (ex: Exception) {
            exception = ex
            try {
                (chain.progress.sources as FileOutputStream?)?.close()
                chain.httpCall.response?.close()
                chain.httpCall.response = null
            } catch (ignored: Exception) {
            }
            taskController.task.onError(exception)
            throw exception
        }
    }


}

/*
 * Prepares the target file and its saved record before the download runs. It looks up the stored
 * entity by task key, requires external storage to be mounted with more than 200 MiB free, and
 * resolves the task URI to a path. A new task gets a fresh entity, a truncating output stream and
 * a disabled dispatcher. A known task gets an appending stream, totalBytes set to the file length,
 * and an enabled dispatcher. The entity and the stream are left on the controller and the chain
 * for later steps.
 */
package app.download.interceptor

import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.fentedex.common.download.exception.DlException
import com.fentedex.common.download.exception.SDCardNotEnoughException
import com.fentedex.common.download.exception.TaskFinishException
import download.DownloadChain
import download.DownloadManager
import download.ResponseHeaders
import download.StringParser
import app.download.room.DownloadDatabaseHolder
import app.download.room.DownloadEntity
import media.capture.UriPathResolver
import java.io.File
import java.io.FileOutputStream

class FileSetupInterceptor : StringParser {

    override fun parse(chain: DownloadChain): ResponseHeaders {
        val taskController = chain.task
        taskController.updateStatus(1)

        val task = taskController.task

        //find result from database
        var info: DownloadEntity? = DownloadDatabaseHolder.getDatabase().breakPointDao()
            .getByUrl(task.key)

        //check is there space left in sdcard
        val enough = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val sdCard = Environment.getExternalStorageDirectory()
            val path = sdCard.path
            val sf = StatFs(path)
            val mSize = sf.blockSizeLong
            val mAvailable = sf.availableBlocksLong
            (mAvailable * mSize / (1024 * 1024)) > 200
        } else {
            false
        }

        if (!enough) throw SDCardNotEnoughException()

        //init target file
        val context : Context = DownloadManager.appContext
        // When the URI has no path, this fails before any file or record is touched.
        val path = UriPathResolver.getPath(context, task.uri) ?: throw DlException("no such file")

        val progress = chain.progress
        val dispatcher = taskController.dispatcher
        if (null == info) {
            //no saved break point info
            info = DownloadEntity(task.key, task.tag, task.priority, 0, createdAt = System.currentTimeMillis(), path = path)
            dispatcher.isEnabled = false
            val f = File(path)
            if (!f.exists()) f.createNewFile()
            info.path = path
            progress.sources = FileOutputStream(f)
            //save ahead
            DownloadDatabaseHolder.getDatabase().breakPointDao().insert(info)
        } else {
            if (info.status == 6) {
                //this task had finished
                throw TaskFinishException()
            }
            dispatcher.isEnabled = true
            val f = File(path)
            if (!f.exists()) f.createNewFile()
            // The bytes already written become the resume offset that is sent in the Range header.
            taskController.totalBytes = f.length()
            info.path = path
            progress.sources = FileOutputStream(f, true)
        }
        taskController.info = info

        return chain.proceed()
    }
}

/*
 * run moves to the IO dispatcher, runs a new StartupTask there and suspends the caller until it
 * finishes, returning that call's result.
 */
package helper

import app.background.StartupTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Background work that the lite build starts from the main screen instead of the splash. */
object BackgroundTasks {

    /** Restores the download module and its status map off the main thread. */
    suspend fun run() = withContext(Dispatchers.IO) {
        StartupTask().run()
    }
}

/*
 * Room row for one download, keyed by its URL, tracking status, byte progress and saved path.
 */
package app.download.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "BreakPointDataBase")
class DownloadEntity(
    @PrimaryKey
    val url: String,
    val fileName: String,
    var status: Int,
    var downloadedBytes: Long = 0,
    var totalBytes: Long = 0,
    val createdAt: Long = -1,
    var path: String = ""
)

/*
 * Room row for one download keyed by URL, with the article's fields embedded as columns plus its
 * folder and time.
 */
package app.download.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.download.room.DownloadEntity
import com.fentedex.news.data.ListArticle

@Entity(tableName = "DownloadDataBase")
class DownloadRecord(
    @PrimaryKey val url: String,
    @Embedded val listArticle: ListArticle,
    val parentPath: String,
    val timestamp: Long
) : Cloneable {

    @Ignore
    var downloadState: DownloadEntity? = null

    @Ignore
    var progress = 0

    @Ignore
    var checked = false

    /** -1 marks a placeholder row that stands for no download. */
    @Ignore
    var type = 0

    /**
     * Object.clone makes a shallow copy, so the copy shares listArticle and downloadState with
     * this record.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}

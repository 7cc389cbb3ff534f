package download

import app.download.room.BreakPointDao
import app.download.room.DownloadDatabaseHolder
import app.download.room.DownloadEntity
import androidx.lifecycle.LiveData

/**
 * Forwards every call to the shared BreakPointDataBase dao, fetching the singleton on each call
 * rather than caching it.
 */
class DownloadDaoProxy :BreakPointDao  {
    override fun deleteByUrl(url: String?) {
        DownloadDatabaseHolder.getDatabase().breakPointDao().deleteByUrl(url)
    }

    override fun getAll(): MutableList<DownloadEntity>? {
        return DownloadDatabaseHolder.getDatabase().breakPointDao().getAll()
    }


    override fun observeByUrl(urlQuery: String?): LiveData<DownloadEntity> {
        return DownloadDatabaseHolder.getDatabase().breakPointDao().observeByUrl(urlQuery)
    }

    override fun getByUrl(urlQuery: String?): DownloadEntity? {
        return DownloadDatabaseHolder.getDatabase().breakPointDao().getByUrl(urlQuery)
    }

    override fun update(record: DownloadEntity?) {
        DownloadDatabaseHolder.getDatabase().breakPointDao().update(record)
    }

    override fun insert(record: DownloadEntity?) {
        DownloadDatabaseHolder.getDatabase().breakPointDao().insert(record)
    }

    override fun deleteAll() {
        DownloadDatabaseHolder.getDatabase().breakPointDao().deleteAll()
    }

    /**
     * Always returns null here; removeExpiredTasks queries DownloadDatabaseHolder directly instead of
     * going through this proxy.
     */
    override fun getByStatus(status: Int): MutableList<DownloadEntity>? {

        return null
    }
}

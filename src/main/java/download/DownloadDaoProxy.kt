package download

import app.download.room.BreakPointDao
import breakpoint.BreakPointDatabase
import breakpoint.BreakPointRecord
import androidx.lifecycle.LiveData

/**
 * Forwards every call to the shared BreakPointDatabase dao, fetching the singleton on each call
 * rather than caching it.
 */
class DownloadDaoProxy :BreakPointDao  {
  override  fun insert(url: String) {
        BreakPointDatabase.getInstance().breakPointDao().insert(url)
    }

    override fun findAll(): MutableList<BreakPointRecord>? {
        return BreakPointDatabase.getInstance().breakPointDao().findAll()
    }


    override fun observeByUrl(urlQuery: String?): LiveData<BreakPointRecord>? {
        return BreakPointDatabase.getInstance().breakPointDao().observeByUrl(urlQuery)
    }

    override fun findByUrl(urlQuery: String): BreakPointRecord? {
        return BreakPointDatabase.getInstance().breakPointDao().findByUrl(urlQuery)
    }

    override fun update(record: BreakPointRecord?) {
        BreakPointDatabase.getInstance().breakPointDao().update(record)
    }

    override fun save(record: BreakPointRecord?) {
        BreakPointDatabase.getInstance().breakPointDao().save(record)
    }

    override fun deleteAll() {
        BreakPointDatabase.getInstance().breakPointDao().deleteAll()
    }

    /**
     * Always returns null here; removeExpiredTasks queries BreakPointDatabase directly instead of
     * going through this proxy.
     */
    override fun findByStatus(status: Int): MutableList<BreakPointRecord>? {

        return null
    }
}

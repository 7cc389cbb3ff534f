/*
 * Room database with one entity table at schema version one; its DAO is made once through a lazy
 * delegate and shared by every getDao call.
 */
package com.fentedex.common.download.room

import androidx.room.Database
import androidx.room.RoomDatabase
import app.download.room.BreakPointDao
import app.download.room.DownloadEntity

@Database(entities = [(DownloadEntity::class)], version = 1, exportSchema = false)
abstract class BreakPointDataBase : RoomDatabase() {

    /*
    * Load lazily
    * */
    val daoLazy: Lazy<BreakPointDao> = lazy {
      breakPointDao()
    }

    abstract fun breakPointDao(): BreakPointDao

    fun getDao(): BreakPointDao {
        // The Room-generated breakPointDao runs only on the first call, and later calls return
        // that same instance.
        return daoLazy.value
    }
}

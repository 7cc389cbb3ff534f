/*
 * Room database over DownloadRecord rows at schema version 2. Its DAO is created on first use and
 * then shared through getDownloadDao.
 */
package com.fentedex.news.download.room

import androidx.room.Database
import androidx.room.RoomDatabase
import download.dao.DownloadDao
import download.dao.DownloadDatabaseHolder
import app.download.model.DownloadRecord

@Database(entities = [DownloadRecord::class], version = 2, exportSchema = false)
abstract class DownloadDataBase : RoomDatabase() {

    abstract fun downloadDao(): DownloadDao


    /**
     * Room generates downloadDao(). Wrapping the call in lazy means every later getDownloadDao
     * call returns the first instance instead of calling it again.
     */
    private val daoLazy: Lazy<DownloadDao> = lazy {
        downloadDao()
    }

    fun getDownloadDao(): DownloadDao = daoLazy.value

    companion object {
        /** The one database, opened by DownloadDatabaseHolder with its migrations. */
        @JvmStatic
        fun getInstance(): DownloadDataBase = DownloadDatabaseHolder.getDatabase()
    }
}

/*
 * Owns the single Room database for breakpoint downloads, built lazily with a 1-to-2 migration
 * that changes no tables and a create callback.
 */
package app.download.room

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fentedex.common.download.room.BreakPointDataBase
import download.DownloadManager

/**
 * 下载管理数据库持有者
 */
object DownloadDatabaseHolder {

    /**
     * 版本 1 到 2 的迁移，不改动表结构。
     */
    object MigrationOneToTwo : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 无需 DDL
        }
    }

    /**
     * Passed to the builder so that opening a version-1 file finds a path to version 2.
     */
    val migrations = arrayOf(MigrationOneToTwo)

    object DatabaseCreateCallback : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            migrations.forEach {  }
        }
    }

    /**
     * Built once, on the first getDatabase() call. DownloadManager.appContext must already be set
     * by then.
     */
    val databaseLazy = lazy {
        Room.databaseBuilder(DownloadManager.appContext, BreakPointDataBase::class.java, "breakPointDownload.db")
            .addCallback(DatabaseCreateCallback)
            .addMigrations(*migrations)
            .build()
    }

    /**
     * Kotlin's default lazy is synchronized, so every caller, concurrent first callers included,
     * receives the same instance.
     */
    fun getDatabase() = databaseLazy.value
}

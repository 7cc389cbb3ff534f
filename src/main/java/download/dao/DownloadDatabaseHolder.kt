/*
 * Holds the single download database, built through Room with the listed migrations. Callers reach
 * it only through getDatabase, and the JsonUtil.createLazy delegate supplies the instance.
 */
package download.dao

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fentedex.common.BaseApp
import com.fentedex.news.JsonUtil
import com.fentedex.news.download.room.DownloadDataBase

internal object DownloadDatabaseHolder {
    @JvmStatic
    public val MIGRATIONS: Array<Migration1To2> = arrayOf(Migration1To2)

    @JvmStatic
    private val databaseInstance by JsonUtil.createLazy {
        // The builder registers every entry of MIGRATIONS, so a version-1 file is upgraded rather
        // than left at the old schema.
        Room.databaseBuilder(
            BaseApp.getAppContext(),
            DownloadDataBase::class.java,
            "downloadTask.db"
        )
            .addMigrations(*MIGRATIONS)
            .build()
    }

    @JvmStatic
    public fun getDatabase(): DownloadDataBase = databaseInstance

    object Migration1To2 : Migration(1, 2) {
        /**
         * Adds two nullable TEXT columns, so rows written before version 2 keep their data and
         * read null there.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE DownloadDataBase ADD COLUMN pub_identityDisplayName TEXT")
            database.execSQL("ALTER TABLE DownloadDataBase ADD COLUMN pub_identityType TEXT")
        }
    }
}

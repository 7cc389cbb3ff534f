/*
 * Wraps the one StandaloneDatabaseProvider that DownloadCenter.getDatabaseProvider creates lazily;
 * instance is volatile for that double-checked creation.
 */
package download2;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;

public final class DatabaseHolder {

  public static volatile DatabaseHolder instance;

  public final StandaloneDatabaseProvider databaseProvider;

  public DatabaseHolder(StandaloneDatabaseProvider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }
}

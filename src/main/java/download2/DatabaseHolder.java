package download2;

import database.AppDatabaseProvider;

/**
 * Immutable, so a published instance always carries its provider.
 */
public final class DatabaseHolder {

  public static volatile DatabaseHolder instance;

  public final AppDatabaseProvider databaseProvider;

  public DatabaseHolder(AppDatabaseProvider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }
}

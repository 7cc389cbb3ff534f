// Stand-in for the Tornetra mediation SDK (not served): the SDK's own database, with the code seats of
// the cloud-control config (cloudList, one JSON row a seat) and the time each seat last asked for
// its default ads (defaultAdTimeList).
package com.tornetra.mediation.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CloudControlDatabaseManager extends SQLiteOpenHelper {
    private static CloudControlDatabaseManager instance;
    public SQLiteDatabase database;
    private int openCount;

    private CloudControlDatabaseManager(Context context) {
        super(context, "tornetra_cloud_control.db", null, 1);
    }

    /** Needs the context that TAdManager.init was given. */
    public static synchronized CloudControlDatabaseManager getInstance() {
        if (instance == null) {
            instance = new CloudControlDatabaseManager(TAdManager.appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cloudList (codeSeatId TEXT PRIMARY KEY, json TEXT)");
        db.execSQL("CREATE TABLE defaultAdTimeList (codeSeatId TEXT PRIMARY KEY, requestTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Opens the database for one user; each open is paired with a closeDatabase. */
    public synchronized SQLiteDatabase openDatabase() {
        openCount++;
        database = getWritableDatabase();
        return database;
    }

    /** Closes the database when its last user is done. */
    public synchronized void closeDatabase() {
        if (openCount > 0 && --openCount == 0 && database != null) {
            database.close();
        }
    }
}

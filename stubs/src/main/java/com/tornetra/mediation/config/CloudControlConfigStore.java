// Stand-in for the Tornetra mediation SDK (not served): keeps the cloud-control config in memory and its
// code seats in the SDK's database.
package com.tornetra.mediation.config;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.google.gson.Gson;
import com.tornetra.mediation.bean.CloudControlConfig;

public final class CloudControlConfigStore {
    private static volatile CloudControlConfig config;

    public static CloudControlConfig getConfig() {
        return config;
    }

    /** The seat with this id, or null. */
    public static CloudControlConfig.CodeSeat findCodeSeat(String codeSeatId) {
        CloudControlConfig current = config;
        if (current == null || current.codeSeats == null) {
            return null;
        }
        for (CloudControlConfig.CodeSeat seat : current.codeSeats) {
            if (seat != null && TextUtils.equals(seat.codeSeatId, codeSeatId)) {
                return seat;
            }
        }
        return null;
    }

    /** Replaces the config, and the seats stored in cloudList with its seats. */
    public static void setConfig(CloudControlConfig newConfig) {
        config = newConfig;
        if (newConfig == null || newConfig.codeSeats == null) {
            return;
        }
        CloudControlDatabaseManager manager = CloudControlDatabaseManager.getInstance();
        try {
            SQLiteDatabase db = manager.openDatabase();
            db.beginTransaction();
            try {
                db.delete("cloudList", null, null);
                Gson gson = new Gson();
                for (CloudControlConfig.CodeSeat seat : newConfig.codeSeats) {
                    ContentValues values = new ContentValues();
                    values.put("codeSeatId", seat.codeSeatId);
                    values.put("json", gson.toJson(seat));
                    db.replace("cloudList", null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            Logger2.getInstance().error("CloudControlConfigStore", Log.getStackTraceString(e));
        } finally {
            manager.closeDatabase();
        }
    }
}

/*
 * Produces and keeps device identifiers for the app: a oneid read from a content provider or
 * handed to a fetcher with a callback, a vaid and an opid. getVaId and getOpId each walk a chain
 * of sources and return the first nonempty value. Failing that, they take the value from this
 * app's private "sys_id" preferences, creating it there if absent, then write it back to shared
 * places so later lookups find it. One of those places is a JSON file ".sys_id.prop" at the
 * external storage root, read and written through readFile and writeFile. Vaid entries there are
 * keyed by the signing-certificate hash, while opid sits under "opid".
 */
package app.ids;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import app.athena.util.AthenaUtils;
import util.LocaleUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.UUID;

import org.json.JSONObject;

public final class DeviceIdStore {
    /**
     * Created lazily by getInstance; null until the first call.
     */
    public static DeviceIdStore instance;
    /**
     * Application context, so the static instance does not hold on to an Activity passed in.
     */
    public final Context appContext;

    public DeviceIdStore(final Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static DeviceIdStore getInstance(final Context context) {
        if (instance == null) {
            synchronized (DeviceIdStore.class) {
                if (instance == null) {
                    instance = new DeviceIdStore(context);
                }
            }
        }
        return instance;
    }

    // Reads at most the first 1024 bytes of the file; null when it is empty.
    public static String readFile(File f) throws Exception {
        try (FileInputStream fis = new FileInputStream(f)) {
            byte[] buff = new byte[1024];
            int len;
            // One read call is made, and the bytes are decoded with the platform default charset.
            if ((len = fis.read(buff)) > 0) {
                return new String(buff, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown after logging so callers can tell a failed read from an empty file; the
            // callers in this class catch it.
            throw e;
        }
        return null;
    }

    /**
     * FileOutputStream truncates the file, so the whole content is replaced, encoded in the
     * platform default charset.
     */
    public static void writeFile(File f, String content) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * With a callback, starts a OneIdFetcher and returns "" at once. Without one, it queries the
     * provider for the row whose prop_key is "oneid" and returns column 0 of the first row, or ""
     * when there is no row.
     */
    public String getOneId(Handler.Callback onIdCompleteCb) throws Exception {
        String oneId = "";
        Cursor cursor = null;
        try {
            if (onIdCompleteCb != null) {
                new OneIdFetcher(this.appContext, onIdCompleteCb).fetch();
            } else {
                cursor = appContext.getContentResolver().query(
                        Uri.parse("content://com.transsion.dataservice.provider/property"),
                        null,
                        "prop_key = ?",
                        new String[]{"oneid"},
                        null);
                if (cursor != null && cursor.moveToNext()) {
                    oneId = cursor.getString(0);
                }
            }
        } catch (Exception e) {
            // Rethrown to the caller; the finally block still closes the cursor.
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return oneId;
    }

    @SuppressLint("HardwareIds")
    public String getVaId() {
        String androidId = null, vaId = null, pkgSign = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                androidId = Settings.Secure.getString(this.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
            if (!TextUtils.isEmpty(androidId)) {
                // nameUUIDFromBytes is deterministic (MD5, type 3), so the same ANDROID_ID gives
                // the same vaid on every call.
                return UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
            }
        }

        // The MD5 of the app's signing certificate keys this app's vaid in the shared id file.
        try {
            PackageInfo PI = this.appContext.getPackageManager().getPackageInfo(this.appContext.getPackageName(), PackageManager.GET_SIGNATURES);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            if (PI.signatures != null && PI.signatures.length > 0) {
                byte[] md5Bytes = md5.digest(PI.signatures[0].toByteArray());
                StringBuilder sb = new StringBuilder();
                for (byte md5Byte : md5Bytes) {
                    // Adding 0x100 forces three hex digits, and substring keeps the last two,
                    // giving a leading zero. For example, 0x05 becomes "105" and then "05"; -1
                    // becomes 0x1ff, "1ff" and then "ff".
                    sb.append(Integer.toHexString(0x100 + (md5Byte & 0xff)).substring(1, 3));
                }
                // 32 uppercase hex characters; pkgSign stays null when there are no signatures or
                // the lookup throws.
                pkgSign = sb.toString().toUpperCase();
            }
        } catch (Exception ignored) {
        }

        try {
            if (this.appContext.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                File dir = new File(Environment.getExternalStorageDirectory(), ".sys_id.prop");
                if (dir.exists()) {
                    String inVal = readFile(dir);
                    if (!TextUtils.isEmpty(inVal)) {
                        // Keyed by the certificate hash, so apps signed with the same certificate
                        // read and write the same entry.
                        vaId = new JSONObject(inVal).optString(pkgSign, null);
                        if (!TextUtils.isEmpty(vaId)) {
                            return vaId;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        try {
            SharedPreferences SP = this.appContext.getSharedPreferences("sys_id", Context.MODE_PRIVATE);
            vaId = SP.getString("vaid", null);
            if (TextUtils.isEmpty(vaId)) {
                // A random id is made only when none is stored; saving it makes later calls return
                // the same value.
                vaId = UUID.randomUUID().toString();
                SP.edit().putString("vaid", vaId).apply();
            }
        } catch (Exception ignored) {
        }

        AthenaUtils.LOG.a("vaid = " + vaId);

        try {
            // Both permissions are checked because the existing file is read and merged before it
            // is rewritten.
            if (this.appContext.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                this.appContext.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                File dir = new File(Environment.getExternalStorageDirectory(), ".sys_id.prop");
                JSONObject obj = null;
                // Merging an existing file keeps other keys, such as other certificates' vaids and
                // "opid". An existing but empty file leaves obj null, so nothing is written.
                if (dir.exists()) {
                    String inVal = readFile(dir);
                    if (!TextUtils.isEmpty(inVal)) {
                        obj = new JSONObject(inVal);
                    }
                } else if (dir.createNewFile()) {
                    obj = new JSONObject();
                }
                if (obj != null) {
                    obj.put(pkgSign, vaId);
                    writeFile(dir, obj.toString());
                    AthenaUtils.LOG.a("Sync vaid to external storage successfully");
                }
            }
        } catch (Exception ignored) {
        }

        // May be null if the preferences step threw.
        return vaId;
    }

    @SuppressLint("HardwareIds")
    public String getOpId() {
        String androidId = null, opId = null;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                androidId = Settings.Secure.getString(this.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
            if (!TextUtils.isEmpty(androidId)) {
                return LocaleUtils.encode(androidId);
            }
        }

        try {
            // Settings.System values are readable by other apps, so an opid stored there by
            // another app is returned here unchanged.
            opId = Settings.System.getString(this.appContext.getContentResolver(), "t_opid");
            if (!TextUtils.isEmpty(opId)) {
                return opId;
            }
        } catch (Exception ignored) {
        }

        try {
            if (this.appContext.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                File dir = new File(Environment.getExternalStorageDirectory(), ".sys_id.prop");
                if (dir.exists()) {
                    String inVal = readFile(dir);
                    if (!TextUtils.isEmpty(inVal)) {
                        opId = new JSONObject(inVal).optString("opid", null);
                        if (!TextUtils.isEmpty(opId)) {
                            return opId;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // Fall back to the kernel boot id, then to a random UUID.
        try {
            SharedPreferences SP = this.appContext.getSharedPreferences("sys_id", Context.MODE_PRIVATE);
            opId = SP.getString("opid", null);
            if (TextUtils.isEmpty(opId)) {
                try {
                    // The kernel regenerates boot_id on each boot; storing it in preferences keeps
                    // the first one across reboots.
                    opId = readFile(new File("/proc/sys/kernel/random/boot_id"));
                } catch (Exception ignored) {
                }
                if (TextUtils.isEmpty(opId)) {
                    opId = UUID.randomUUID().toString();
                }
                // Encoding is applied once, before storing; a stored value is later returned as
                // is, without being encoded again.
                opId = LocaleUtils.encode(opId);
                SP.edit().putString("opid", opId).apply();
            }
        } catch (Exception ignored) {
        }

        AthenaUtils.LOG.a("opid = " + opId);

        try {
            // Writing Settings.System needs the WRITE_SETTINGS grant; a SecurityException is
            // swallowed and the sync is skipped.
            Settings.System.putString(this.appContext.getContentResolver(), "t_opid", opId);
            AthenaUtils.LOG.a("Sync opid to Settings.System successfully");
        } catch (Exception ignored) {
        }

        try {
            if (this.appContext.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                this.appContext.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                File dir = new File(Environment.getExternalStorageDirectory(), ".sys_id.prop");
                JSONObject obj = null;
                if (dir.exists()) {
                    String inVal = readFile(dir);
                    if (!TextUtils.isEmpty(inVal)) {
                        obj = new JSONObject(inVal);
                    }
                } else if (dir.createNewFile()) {
                    obj = new JSONObject();
                }
                if (obj != null) {
                    // Unlike vaid, opid uses one fixed key, so every app writing this file shares
                    // a single entry.
                    obj.put("opid", opId);
                    writeFile(dir, obj.toString());
                    AthenaUtils.LOG.a("Sync opid to external storage successfully");
                }
            }
        } catch (Exception ignored) {
        }

        // May be null if the preferences step threw.
        return opId;
    }
}

/*
 * Implements Bundle on top of a Properties map of manifest-style keys. The accessors read named
 * keys from it. The two factories build a bundle either from existing Properties or from a JSON
 * object, and both copy each non-null entry as a string into the parallel headers map. The numeric
 * getters parse their keys with different fallbacks. Equality and hashing are based on the package
 * name. The lifecycle, context, service and icon methods are empty or return null or false.
 */
package framework;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import javax.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public final class PluginBundle implements Bundle {

    /**
     * Replaced wholesale by fromProperties and filled entry by entry by fromJson.
     */
    public Properties properties = new Properties();

    /**
     * Starts at 1. No code in this class changes it.
     */
    public int state = 1;

    /**
     * Only the factories fill this map, so later writes to properties are not mirrored here.
     */
    public final HashMap<String, String> headers = new HashMap<>();
    public boolean started;
    public long installTime;

    @Override
    public String getName() {
        return properties.getProperty("Bundle-Name");
    }

    @Override
    public String getPackageName() {
        return properties.getProperty("Bundle-PackageName");
    }

    @Override
    public String getVersion() {
        return properties.getProperty("Bundle-Version");
    }

    @Override
    public String getLocation() {
        return properties.getProperty("Bundle-Location");
    }

    @Override
    public String getMainActivity() {
        return properties.getProperty("Bundle-MainActivity");
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void start() {


    }

    @Override
    public void stop() {

    }

    public static PluginBundle fromProperties(Properties properties) {

        PluginBundle bundle = new PluginBundle();
        // The caller's Properties object is kept by reference. Later changes to it show up in the
        // getters but not in headers.
        bundle.properties = properties;

        for (Object key : properties.keySet()) {
            if (properties.get(key) != null) {
                // Each key is cast to String, so a non-String key throws ClassCastException.
                bundle.headers.put((String) key, properties.get(key).toString());
            }
        }

        return bundle;
    }

    public static PluginBundle fromJson(JSONObject jsonObject) {

        PluginBundle bundle = new PluginBundle();

        try {

            for (Iterator<String> ir = jsonObject.keys(); ir.hasNext(); ) {

                String key = ir.next();

                // If a JSONException is thrown, the loop stops and a partly filled bundle is
                // returned. Nested objects are stored as their JSON text through toString.
                Object value = jsonObject.get(key);
                if (value != null) {
                    bundle.properties.put(key, value.toString());
                    bundle.headers.put(key, value.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    @Override
    public BundleContext getBundleContext() {
        return null;
    }

    @Override
    public Bitmap getBundleIcon() {
        return null;
    }

    @Override
    public X509Certificate getCertigicate() {
        return null;
    }

    @Override
    public ClassLoader getClassLoader() {
        return null;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    @Override
    public PackageInfo getPackageInfo() {
        return null;
    }

    @Override
    public ServiceReference[] getRegisteredServices() {
        return null;
    }

    @Override
    public ServiceReference[] getServicesInUse() {
        return null;
    }

    @Override
    public boolean hasPermission(Object target) {
        return false;
    }


    @Override
    public int getVersionCode() {
        String versionCode = properties.getProperty("Bundle-VersionCode");
        try {
            // A missing key passes null, and parseInt then throws NumberFormatException, which is
            // a RuntimeException. So a missing or malformed value yields 0: "12" gives 12, while
            // "abc" gives 0.
            return Integer.parseInt(versionCode);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public long getSize() {
        String property = properties.getProperty("Bundle-Size");
        // A missing or empty value gives 0. A non-numeric value is not caught here.
        return TextUtils.isEmpty(property) ? 0 : Long.parseLong(property);
    }

    @Override
    public String updateUrl() {
        return properties.getProperty("Bundle-UpdateUrl");
    }

    public final int getInstallLevel() {
        Object installLevel = properties.get("Bundle-InstallLevel");
        // Only String values are parsed; any other stored type, or a missing key, gives 0. Every
        // value written by fromJson is a string.
        if (installLevel instanceof String) {
            return Integer.parseInt(installLevel.toString());
        }
        return 0;
    }

    @Override
    public int hashCode() {
        // A non-empty package name decides the hash, which matches equals; without one, identity
        // hashing is used.
        if (!TextUtils.isEmpty(getPackageName())) {
            return getPackageName().hashCode();
        }
        return super.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Bundle) {
            // Any Bundle with the same package name counts as equal, whatever its other
            // properties.
            return ((Bundle) o).getPackageName().equals(getPackageName());
        }
        return super.equals(o);
    }

    @Override
    public int getMinFrameworkVersion() {
        String envVersion = properties.getProperty("Framework-Version");
        try {
            // A missing or malformed value gives -1, unlike getVersionCode, which falls back to 0.
            return Integer.parseInt(envVersion);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}

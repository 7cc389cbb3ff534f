package util;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.config.remote.RemoteConfigManager;
import config.ConfigHolder;
import storage.AppContext;

/** The analytics SDK's shared config holder, and the encoding of its device ids. */
public final class LocaleUtils {

    private static volatile ConfigHolder configHolder;

    public static ConfigHolder getConfigHolder() {
        if (configHolder == null) {
            synchronized (LocaleUtils.class) {
                if (configHolder == null) {
                    configHolder = new ConfigHolder(RemoteConfigManager.getInstance(AppContext.get()));
                }
            }
        }
        return configHolder;
    }

    /** A stable name-based UUID of the raw id, so the raw value is never stored or sent. */
    public static String encode(String id) {
        return UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)).toString();
    }
}

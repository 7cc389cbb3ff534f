/*
 * A Robolectric test, run with BaseApp as the application, that checks the configured API domain
 * is seen both in FeatureFlags and in ConfigManager, and how keys that were never fetched read.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fentedex.common.BaseApp;

import config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The API host is a remote-config value: the fetched file (-Dnews.remoteconfig.file, written by
 * the build with domain_api naming the news API stand-in) reaches FeatureFlags through
 * ConfigManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class RemoteConfigTest {

    @Test
    public void apiHostComesFromTheFetchedDomainApiValue() {
        // Read first, with no set-up inside the test, so FeatureFlags must already hold the value
        // once the application has started.
        assertEquals("api.newsapi.test", FeatureFlags.apiDomain);
        ConfigManager config = ConfigManager.getInstance();
        // The same value through ConfigManager under domain_api, so FeatureFlags and the config
        // agree.
        assertEquals("api.newsapi.test", config.getString("domain_api"));
        // A key that was never fetched reads as empty, zero or false.
        assertEquals("", config.getString("no_such_key"));
        assertEquals(0L, config.getLong("no_such_key"));
        assertFalse(config.getBoolean("no_such_key"));
    }
}

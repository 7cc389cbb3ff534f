/*
 * Holds the jackson-databind Version object, parsed once from its version string, group id and
 * artifact id.
 */
package app.json;

import com.fasterxml.jackson.core.Version;

import com.fasterxml.jackson.core.util.VersionUtil;

public final class JacksonVersions {
    public static final Version VERSION = VersionUtil.parseVersion("2.6.7.1", "com.fasterxml.jackson.core", "jackson-databind");
}

package app.json;

import com.fasterxml.jackson.core.Version;

import json.support.VersionFactory;

public final class JacksonVersions {
    /**
     * Reports the version string and the group and artifact ids shown here.
     */
    public static final Version VERSION = VersionFactory.create("2.6.7.1", "com.fasterxml.jackson.core", "jackson-databind");
}

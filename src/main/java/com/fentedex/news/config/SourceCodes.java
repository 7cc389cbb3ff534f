package com.fentedex.news.config;

import java.util.HashMap;

/**
 * Lookup from app id to source code. Different app ids may share a code.
 */
public final class SourceCodes {
    // Maps app ids to their source codes
    public static final HashMap<String, String> appCodes = new HashMap<>();

    static {
        appCodes.put("<APP_ID_1>", "cl");
        appCodes.put("<APP_ID_2>", "cl");
        appCodes.put("<APP_ID_3>", "mbx");
    }
}

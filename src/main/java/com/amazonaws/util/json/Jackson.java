/*
 * Parses JSON text into a Jackson tree through one static ObjectMapper, which all callers share
 * because an ObjectMapper is thread-safe for reading once it is configured.
 */
package com.amazonaws.util.json;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/** JSON parsing through one shared Jackson ObjectMapper. */
public final class Jackson {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private Jackson() {
    }

    /** Parses the JSON text into a tree. */
    public static JsonNode jsonNodeOf(String json) throws IOException {
        return MAPPER.readTree(json);
    }
}

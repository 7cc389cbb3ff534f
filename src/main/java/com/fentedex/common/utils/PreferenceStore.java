/*
 * Marker interface with no members; AppPreferences implements it.
 */
package com.fentedex.common.utils;

public interface PreferenceStore {
}

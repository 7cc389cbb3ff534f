/*
 * Parses a dotted version string into major, minor and build numbers and orders versions by them.
 * The updateType value decides whether the build number takes part in the comparison. getString
 * rebuilds the dotted form, so 1.2.3 gives "1.2.3".
 */
package com.fentedex.news.data;

import androidx.annotation.NonNull;

public class Version implements Comparable<Version> {

    private int major = 0;
    private int minor = 0;
    private int build = 0;

    private int updateType = 0;

    public int getBuild() {
        return build;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public String getString() {
        return major + "." + minor + "." + build;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setBuild(int value) {
        build = value;
    }

    public void setMajor(int value) {
        major = value;
    }

    public void setMinor(int value) {
        minor = value;
    }

    public void setUpdateType(int value) {
        updateType = value;
    }

    private void setVersion(String ver, int updateType) {
        String[] v = null;
        try {
            v = ver.split("\\.");
        } catch (Exception ignored) {

        }
        if (v == null) {
            major = 0;
            minor = 0;
            build = 0;
            return;
        }

        // Parsing stops at the first non-numeric segment. Fields parsed before it keep their
        // values and later ones stay 0, so "2.x.5" gives major 2, minor 0, build 0. Execution then
        // continues, so updateType is still set.
        try {
            if (v.length > 0) {
                major = Integer.parseInt(v[0]);
            }
            if (v.length > 1) {
                minor = Integer.parseInt(v[1]);
            }
            if (v.length > 2) {
                build = Integer.parseInt(v[2]);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        this.updateType = updateType;
    }

    public Version() {

    }

    public Version(String version, int updateType) {
        setVersion(version, updateType);
    }

    @Override
    public int compareTo(@NonNull Version another) {
        // For example, this 1.2.3 with updateType 1 against 1.2.5 with updateType 0 returns 3 − 5
        // = −2. Two versions with the same updateType compare equal whenever major and minor
        // match.
        if (major != another.getMajor())
            return major - another.getMajor();
        else if (minor != another.getMinor())
            return minor - another.getMinor();
        // the build number only counts when this version's updateType is 1 and differs from the other's
        else if (updateType != another.getUpdateType() && updateType == 1)
            return build - another.getBuild();
        return 0;
    }
}

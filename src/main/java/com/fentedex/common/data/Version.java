/*
 * Parses a dotted version string into major, minor and build numbers, stores an update type beside
 * them, and orders versions by these values. The String constructor fills the fields, getString
 * joins them again, and compareTo ranks two versions.
 */
package com.fentedex.common.data;

import androidx.annotation.NonNull;

public class Version implements Comparable<Version> {
	private int major = 0;
	private int minor = 0;
	private int build = 0;
	private int updateType = 0;
	public Version() {
		
	}
	
	public Version(String version, int updateType) {
		setVersion(version, updateType);
	}
	
	/**
	 * A null string throws in split, is caught, and resets the three numbers to 0 without setting
	 * updateType. Parsing stops at the first part that is not a number, so "2.x.5" gives major 2,
	 * minor 0 and build 0, yet updateType is still set.
	 */
	private void setVersion(String version, int updateType) {
		String[] versions = null;
		try {
			versions = version.split("\\.");
		} catch (Exception e) {
		}
		if(versions == null) {
			major = 0;
			minor = 0;
			build = 0;
			return;
		}
		int length = versions.length;
		try {
			if(length > 0) {
				this.major = Integer.parseInt(versions[0]);
			}
			if(length > 1) {
				this.minor = Integer.parseInt(versions[1]);
			}
			if(length > 2) {
				this.build = Integer.parseInt(versions[2]);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		this.updateType = updateType;
	}
	
	public int getBuild() {
		return build;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	/**
	 * Always prints three parts, so a version built from "1.2" reads back as "1.2.0".
	 */
	public String getString() {
		return "" + major + "." + minor + "." + build;
	}

	public int getUpdateType() {
		return updateType;
	}

	public void setBuild(int build) {
		this.build = build;
	}

	public void setMajor(int major) {
		this.major = major;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}
	
	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

	/**
	 * Returns the difference of the first unequal part, so only its sign counts. Example: 1.2.5
	 * with type 1 against 1.2.3 with type 0 gives 2, while the reverse call gives 0.
	 */
	@Override
	public int compareTo(@NonNull Version second) {
		if(major != second.getMajor()) {
			return major - second.getMajor();
		}
		if(minor != second.getMinor()) {
			return minor - second.getMinor();
		}
		// build numbers only count when this version has update type 1 and the other does not
		if(updateType != second.getUpdateType() && updateType == 1) {
			return build - second.getBuild();
		}
		return 0;
	}
}

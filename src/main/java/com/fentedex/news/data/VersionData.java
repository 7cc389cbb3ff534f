/*
 * Plain holder for update information: version strings, a url, an md5 string, an update type, and
 * brand, version and SDK lists.
 */
package com.fentedex.news.data;

import java.util.List;

public class VersionData {
    public String desc;
    public String version;
    public String minorVer;
    public String url;
    public String md5;
    public int updateType;
    public List<String> brands;
    public List<String> versions;
    public List<Integer> sdks;
}

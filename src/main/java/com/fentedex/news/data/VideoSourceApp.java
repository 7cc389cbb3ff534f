/*
 * Plain bean with a getter and a setter for each field, so the four strings can be set one by one
 * and read back unchanged. Nothing is validated, and fields that are never set stay null.
 */
package com.fentedex.news.data;

/**
 * An app that a video comes from (remote config "video_download_app"): its id is the publisher's
 * author id, with the app's name, logo and download link.
 */
public class VideoSourceApp {
    private String id;
    private String downloadUrl;
    private String logoUrl;
    private String appName;

    public String getId() {
        return id;
    }

    /**
     * Setters store values exactly as given, with no trimming or null check, and this holds for
     * all four fields.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}

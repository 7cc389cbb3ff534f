// Stand-in for the Hisavana ad SDK (not served): the native material of an ad (texts, logo, main
// images), as the ad server returns it.
package com.cloud.hisavana.sdk.data.bean.response;

import android.text.TextUtils;

import java.util.List;

public class NativeBean {
    /** An image of the ad: its URL and size. */
    public static class MainImagesDTO {
        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private String version;
    private int rating;
    private String titleTxt;
    private String descriptionTxt;
    private String buttonTxt;
    private MainImagesDTO logo;
    private List<MainImagesDTO> mainImages;

    public String getVersion() {
        return version;
    }

    public int getRating() {
        return rating;
    }

    public String getTitleTxt() {
        return titleTxt;
    }

    public String getDescriptionTxt() {
        return descriptionTxt;
    }

    /** The server's button text, else one for the ad's action: 1 installs an app. */
    public String getButtonTxt(int installApk) {
        if (!TextUtils.isEmpty(buttonTxt)) {
            return buttonTxt;
        }
        return installApk == 1 ? "Install" : "Learn more";
    }

    public MainImagesDTO getLogo() {
        return logo;
    }

    public String getLogoUrl() {
        return logo == null ? null : logo.getUrl();
    }

    public List<MainImagesDTO> getMainImages() {
        return mainImages;
    }
}

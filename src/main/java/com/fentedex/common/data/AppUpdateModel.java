/*
 * Mutable bean describing an available app update, with private fields, one getter and one setter
 * each, and no logic between them. It carries the download url, apk version, md5 and package name,
 * int arrays of version codes and SDK levels, task and operation ids, a store flag, and three
 * image-and-text pairs.
 */
package com.fentedex.common.data;

public class AppUpdateModel {

    private String url;
    private int apkVersion;
    private String md5;
    private String packageName;
    /**
     * Holds an array reference, not a copy: setVersionCode and getVersionCode pass the same array
     * through, so changes a caller makes to the array show up here.
     */
    private int[] versionCode;
    private String awakeProp;
    private String action;
    /**
     * Compare action with these using equals rather than ==, since a string set through setAction
     * need not be the same instance.
     */
    public static String ACTION_UPDATE = "update";
    public static String ACTION_ANYWAY = "anyway";
    public static String ACTION_NEW = "new";
    /**
     * Like versionCode, sdkInt is shared by reference between setter, field and getter.
     */
    private int[] sdkInt;
    private String taskId;
    private String operId;
    /**
     * Held as an int, not a boolean, so values other than 0 and 1 pass through unchanged.
     */
    private int useStore;
    /**
     * firstImageUrl/firstDoc, secondImageUrl/secondDoc and thirdImageUrl/thirdDoc form three
     * independent slots; nothing here checks that both the image and the text of a slot are set.
     */
    private String firstImageUrl;
    private String firstDoc;
    private String secondImageUrl;
    private String secondDoc;
    private String thirdImageUrl;
    private String thirdDoc;


    public String getAction() {
        return action;
    }

    public int getApkVersion() {
        return apkVersion;
    }

    public String getAwakeProp() {
        return awakeProp;
    }

    public String getFirstDoc() {
        return firstDoc;
    }

    public String getFirstImageUrl() {
        return firstImageUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getOperId() {
        return operId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int[] getSdkInt() {
        return sdkInt;
    }

    public String getSecondDoc() {
        return secondDoc;
    }

    public String getSecondImageUrl() {
        return secondImageUrl;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getThirdDoc() {
        return thirdDoc;
    }

    public String getThirdImageUrl() {
        return thirdImageUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getUseStore() {
        return useStore;
    }

    public int[] getVersionCode() {
        return versionCode;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setApkVersion(int apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setAwakeProp(String awakeProp) {
        this.awakeProp = awakeProp;
    }

    public void setFirstDoc(String firstDoc) {
        this.firstDoc = firstDoc;
    }

    public void setFirstImageUrl(String firstImageUrl) {
        this.firstImageUrl = firstImageUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSdkInt(int[] sdkInt) {
        this.sdkInt = sdkInt;
    }

    public void setSecondDoc(String secondDoc) {
        this.secondDoc = secondDoc;
    }

    public void setSecondImageUrl(String secondImageUrl) {
        this.secondImageUrl = secondImageUrl;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setThirdDoc(String thirdDoc) {
        this.thirdDoc = thirdDoc;
    }

    public void setThirdImageUrl(String thirdImageUrl) {
        this.thirdImageUrl = thirdImageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseStore(int useStore) {
        this.useStore = useStore;
    }

    public void setVersionCode(int[] versionCode) {
        this.versionCode = versionCode;
    }
}

/*
 * Plain holder for an avatar upload reply, with one public field.
 */
package com.fentedex.news.user.data;

public class UploadAvatarResponseData {
    // 新头像图片Url
    public String link;
}

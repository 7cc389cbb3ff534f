/*
 * Wraps a ListArticle as a Room row for offline reading, keyed by the article's id. When an
 * article is passed in through the constructor or setArticle, its image URLs are rewritten in
 * place to carry an offline marker. The article is also flagged as offline and its id is copied
 * into the key. The DAO filters and orders rows on isCached and updateTime.
 */
package com.fentedex.news.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

@Entity
public class ListOfflineArticle {
    @NonNull
    @PrimaryKey
    private String id = "";
    private long updateTime;
    private boolean isCached = false;

    public ListOfflineArticle() {
    }

    /**
     * Mutates the given article and returns the same instance. For the types accepted by
     * isMicroBlogWithoutVideo, it marks each microblog's thumbnail, webpUrl and linkImage,
     * skipping null entries and empty fields. For the isNews types, it replaces imgUrls with a new
     * list of marked URLs. The publisher logo is marked for every type.
     */
    private ListArticle convertOffline(ListArticle article) {
        if (isMicroBlogWithoutVideo(article.getType())) {
            if (article.microblogVOS != null) {
                for (MicroBlog microBlogVO : article.microblogVOS) {
                    if (microBlogVO == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(microBlogVO.thumbnail)) {
                        microBlogVO.thumbnail = convertOfflineUrl(microBlogVO.thumbnail);
                    }
                    if (!TextUtils.isEmpty(microBlogVO.webpUrl)) {
                        microBlogVO.webpUrl = convertOfflineUrl(microBlogVO.webpUrl);
                    }
                    if (!TextUtils.isEmpty(microBlogVO.linkImage)) {
                        microBlogVO.linkImage = convertOfflineUrl(microBlogVO.linkImage);
                    }
                }
            }
        } else if (isNews(article.getType())) {
            if (article.imgUrls != null) {
                ArrayList<String> urls = new ArrayList<>();
                for (String imgUrl : article.imgUrls) {
                    urls.add(convertOfflineUrl(imgUrl));
                }
                article.imgUrls = urls;
            }
        }
        if (article.publisher != null && !TextUtils.isEmpty(article.publisher.authorLogo)) {
            article.publisher.authorLogo = convertOfflineUrl(article.publisher.authorLogo);
        }
        return article;
    }

    /**
     * Appends "?offline" unless the URL already ends in "offline", so a repeated conversion
     * changes nothing. For example, "a.jpg" becomes "a.jpg?offline" and stays that way on a second
     * pass.
     */
    private String convertOfflineUrl(String imgUrl) {
        if (!imgUrl.endsWith("offline")) {
            imgUrl += "?offline";
        }
        return imgUrl;
    }

    @Embedded(prefix = "art_")
    private ListArticle article;

    public void setArticle(ListArticle article) {

        // convertOffline returns the same object, so setting isOffline on the argument afterwards
        // still reaches the stored article.
        this.article = convertOffline(article);
        article.isOffline = true;
        this.id = article.id;
    }

    @Ignore
    public ListOfflineArticle(ListArticle article) {
        setArticle(article);
        this.isCached = false;
    }

    /**
     * Only these literal type codes match. An article of any other type has only its publisher
     * logo rewritten.
     */
    public static boolean isMicroBlogWithoutVideo(int type) {
        return type == 15 || type == 150 || type == 7000;
    }


    public static boolean isNews(int type) {
        return type == 0 || type == 7 || type == 1 || type == 2 || type == 3;
    }

    public ListArticle getArticle() {
        return article;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isCached() {
        return isCached;
    }

    public void setCached(boolean cached) {
        isCached = cached;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

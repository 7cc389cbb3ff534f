/*
 * Maps one RxJava stream item in one of two ways, chosen by kind. Kind 0 changes a list article's
 * display style in place and returns the same object. Any other kind copies the fields of a pushed
 * message into a new notification entry.
 */
package com.fentedex.news.adapter;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.PullData;
import com.fentedex.news.fcm.NotificationInfo;

import io.reactivex.functions.Function;

public final class ArticleMapper2 implements Function {

    /**
     * Fixed at construction; 0 selects the article path, and every other value selects the
     * notification path.
     */
    public final int kind;

    public ArticleMapper2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 0: {
                ListArticle article = (ListArticle) o;
                // Articles of type 21 get show style 501; every other article passes through
                // unchanged.
                if (article.getType() == 21) {
                    article.showStyle = 501;
                }
                return article;
            }
            default: {
                // Turns a pushed message into the entry shown in the notification list
                PullData data = (PullData) o;
                NotificationInfo info = new NotificationInfo();
                info.type = data.type;
                info.url = data.url;
                info.picUrl = data.picUrl;
                info.title = data.title;
                // The pushed message text becomes the entry's content, and extra is always left
                // null.
                info.content = data.message;
                info.extra = null;
                info.duration = data.duration;
                info.postSource = data.postSource;
                info.pushTime = data.pushTime;
                info.specialCoverageId = data.specialCoverageId;
                info.priority = data.priority;
                info.detail = data.detail;
                return info;
            }
        }
    }
}

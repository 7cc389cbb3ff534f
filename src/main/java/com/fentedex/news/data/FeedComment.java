/*
 * Plain holder for a comment tied to an article: ids, comment text, poster id and replier
 * nickname. equals and hashCode use all five fields through null-safe Objects helpers, so
 * instances with the same values match in hash-based collections.
 */
package com.fentedex.news.data;

import java.util.Objects;

public class FeedComment {

    public String articleId;

    public String commentId;

    public String hotCommentText;

    public String postUserId;

    public String replyerNickName;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FeedComment that = (FeedComment) o;
        return Objects.equals(articleId, that.articleId) && Objects.equals(commentId, that.commentId) && Objects.equals(hotCommentText, that.hotCommentText) && Objects.equals(postUserId, that.postUserId) && Objects.equals(replyerNickName, that.replyerNickName);
    }


    @Override
    public int hashCode() {
        return Objects.hash(articleId, commentId, hotCommentText, postUserId, replyerNickName);
    }
}

/*
 * Public-field record of a vote post with its publisher, counters and a list of options, each
 * option carrying its own counts and selection state.
 */
package com.news.publication.data.repost;

import java.util.List;

public class VoteData {
    public String id;
    public long postTime;
    public ArticleSource publisher;
    public String backgroundPic;
    public String title;
    public String topicId;
    public int viewNum;
    public int commentNum;
    public int status;
    public int likeNum;
    public int shareNum;
    public String like;
    public String desc;
    public List<OptionsBean> options;
    public boolean isVoted;
    public String selectId;

    /**
     * Makes publisher non-null for every new instance, as ListArticle does with a field
     * initializer.
     */
    public VoteData() {
        publisher = new ArticleSource();
    }

    public static class OptionsBean {

        public String optionId;
        public String optionDesc;
        public int totalCount;
        public int count;
        public boolean isSelected;
        public boolean isVoted;
        public float percent;
        /**
         * Starts true, while the other option flags start false.
         */
        public boolean canVoted = true;
    }
}

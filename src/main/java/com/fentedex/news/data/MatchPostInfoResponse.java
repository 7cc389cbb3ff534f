/*
 * Only public fields with no logic; any part the answer leaves out stays null, so readers must
 * check post, comment and matchStatistics before use.
 */
package com.fentedex.news.data;

import com.fentedex.common.data.CircleBaseResponse;

/**
 * The circle service's answer for a post's comments: the post with its comment page and counts, the
 * parent comment when replies were asked for, and for a match post the user's vote and the vote
 * totals.
 */
public class MatchPostInfoResponse extends CircleBaseResponse<Object> {
    public Post post;
    public Comment comment;
    public String selectType;
    public MatchStatistics matchStatistics;
}

package com.fentedex.news.data;

import com.fentedex.common.data.CircleBaseResponse;

/**
 * Answer to a posted comment or reply; data is the stored comment.
 */
public class ReplyMatchPostsResponse extends CircleBaseResponse<Comment> {
}

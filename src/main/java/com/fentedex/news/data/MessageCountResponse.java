package com.fentedex.news.data;

import com.fentedex.common.data.CircleBaseResponse;

/**
 * Answer of the unread-message count endpoint.
 */
public class MessageCountResponse extends CircleBaseResponse<Object> {
}

/*
 * The messages list keeps the order it was given in and stays null until something sets it.
 */
package com.fentedex.news.data;

import com.fentedex.common.data.CircleBaseResponse;

import java.util.List;

/**
 * One page of the user's messages (comments, likes, follows), newest first.
 */
public class MessageResponse extends CircleBaseResponse<Object> {
    public List<Message> messages;
}

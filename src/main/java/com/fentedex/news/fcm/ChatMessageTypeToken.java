/*
 * Supplies a Gson type token so chat message JSON deserializes into a ChatMessage.
 */
package com.fentedex.news.fcm;

import com.fentedex.news.chat.data.ChatMessage;
import com.google.gson.reflect.TypeToken;

public final class ChatMessageTypeToken extends TypeToken<ChatMessage> {
}

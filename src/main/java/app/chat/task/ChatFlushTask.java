/*
 * Runnable that asks the chat message DAO to update message status.
 */
package app.chat.task;

import com.fentedex.news.db.ChatDatabase;

/** 将聊天消息 flush 入库 */
public final class ChatFlushTask implements Runnable {
  @Override
  public void run() {
    ChatDatabase.instance.chatMessageDao().updateStatus();
  }
}

/*
 * Binds a ChatMessage into Room's INSERT OR REPLACE statement, flattening the message and its
 * optional sender and recipient UserInfo into thirteen columns. Room compiles createQuery once and
 * calls bind for each entity before running it.
 */
package app.offline.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentedex.news.RxUtils;
import com.fentedex.news.chat.data.ChatMessage;
import com.fentedex.news.chat.data.UserInfo;
import com.fentedex.news.db.ChatDatabase;

public final class ChatMessageInsertionAdapter extends EntityInsertionAdapter<ChatMessage> {
    public ChatMessageInsertionAdapter(ChatDatabase chatDatabase) {
        super(chatDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) writes NULL in place of a localId of 0; any other localId is written as is,
        // and OR REPLACE deletes an existing row that clashes on a unique key before inserting.
        return "INSERT OR REPLACE INTO `ChatMessage` (`localId`,`messageId`,`time`,`content`,`type`,`status`,`sendByMe`,`from_userId`,`from_nickname`,`from_avatar`,`to_userId`,`to_nickname`,`to_avatar`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(
            SupportSQLiteStatement supportSQLiteStatement,
            ChatMessage chatMessage) {
        // Placeholder numbers follow the column order in createQuery; moving a column means
        // renumbering every bind after it.
        supportSQLiteStatement.bindLong(1, chatMessage.getLocalId());
        supportSQLiteStatement.bindLong(2, chatMessage.getMessageId());
        supportSQLiteStatement.bindLong(3, chatMessage.getTime());
        if (chatMessage.getContent() == null)
            supportSQLiteStatement.bindNull(4);
        else
            supportSQLiteStatement.bindString(4, chatMessage.getContent());
        supportSQLiteStatement.bindLong(5, (long) chatMessage.getType());
        supportSQLiteStatement.bindLong(6, (long) chatMessage.getStatus());
        // The boolean is stored as 1 or 0, matching the sendByMe=1 and sendByMe<>1 tests in the
        // DAO queries.
        supportSQLiteStatement.bindLong(7, chatMessage.isSendByMe() ? 1L : 0L);
        // from user
        UserInfo info = chatMessage.getUserInfo();
        // Every slot is bound on every call, either from a field or through RxUtils.bindNulls,
        // because the compiled statement is reused for each message in a list and a slot left
        // unbound could keep the previous message's value.
        if (info != null) {
            if (info.getUserId() == null)
                supportSQLiteStatement.bindNull(8);
            else
                supportSQLiteStatement.bindString(8, info.getUserId());
            if (info.getNickname() == null)
                supportSQLiteStatement.bindNull(9);
            else
                supportSQLiteStatement.bindString(9, info.getNickname());
            if (info.getAvatar() == null)
                supportSQLiteStatement.bindNull(10);
            else
                supportSQLiteStatement.bindString(10, info.getAvatar());
        } else {
            RxUtils.bindNulls(supportSQLiteStatement, 8, 9, 10);
        }
        // to user
        UserInfo info2 = chatMessage.getToUserInfo();
        // Recipient slots 11 to 13 follow the same rule as the sender's.
        if (info2 != null) {
            if (info2.getUserId() == null)
                supportSQLiteStatement.bindNull(11);
            else
                supportSQLiteStatement.bindString(11, info2.getUserId());
            if (info2.getNickname() == null)
                supportSQLiteStatement.bindNull(12);
            else
                supportSQLiteStatement.bindString(12, info2.getNickname());
            if (info2.getAvatar() == null)
                supportSQLiteStatement.bindNull(13);
            else
                supportSQLiteStatement.bindString(13, info2.getAvatar());
        } else {
            RxUtils.bindNulls(supportSQLiteStatement, 11, 12, 13);
        }
    }
}

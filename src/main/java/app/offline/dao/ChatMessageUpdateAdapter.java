/*
 * Binds a ChatMessage into Room's UPDATE statement, which overwrites all thirteen columns of the
 * row whose localId matches. The binding for slots 1 to 13 mirrors ChatMessageInsertionAdapter,
 * with one extra slot for the key.
 */
package app.offline.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentedex.news.RxUtils;
import com.fentedex.news.chat.data.ChatMessage;
import com.fentedex.news.chat.data.UserInfo;
import com.fentedex.news.db.ChatDatabase;

public final class ChatMessageUpdateAdapter extends EntityDeletionOrUpdateAdapter<ChatMessage> {
    public ChatMessageUpdateAdapter(ChatDatabase chatDatabase) {
        super(chatDatabase);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and throw, and the transaction
        // in ChatMessageDaoImpl.updateMessage then rolls back. Unlike the insert, localId is bound
        // as is, so 0 is not turned into NULL.
        return "UPDATE OR ABORT `ChatMessage` SET `localId` = ?,`messageId` = ?,`time` = ?,`content` = ?,`type` = ?,`status` = ?,`sendByMe` = ?,`from_userId` = ?,`from_nickname` = ?,`from_avatar` = ?,`to_userId` = ?,`to_nickname` = ?,`to_avatar` = ? WHERE `localId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, ChatMessage chatMessage) {
        // Slot 1 sets localId to the same value used in the WHERE at slot 14, so the key never
        // changes through this update.
        supportSQLiteStatement.bindLong(1, chatMessage.getLocalId());
        supportSQLiteStatement.bindLong(2, chatMessage.getMessageId());
        supportSQLiteStatement.bindLong(3, chatMessage.getTime());
        if (chatMessage.getContent() == null)
            supportSQLiteStatement.bindNull(4);
        else
            supportSQLiteStatement.bindString(4, chatMessage.getContent());
        supportSQLiteStatement.bindLong(5, (long) chatMessage.getType());
        supportSQLiteStatement.bindLong(6, (long) chatMessage.getStatus());
        // Stored as 1 or 0 so the sendByMe tests in the DAO queries see it.
        supportSQLiteStatement.bindLong(7, chatMessage.isSendByMe() ? 1L : 0L);
        // from user
        UserInfo info = chatMessage.getUserInfo();
        // A null sender hands slots 8 to 10 to RxUtils.bindNulls instead of leaving them unbound
        // on this reused statement.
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
        // Slot 14 is the WHERE key; a localId that matches no row leaves the table unchanged.
        supportSQLiteStatement.bindLong(14, chatMessage.getLocalId());
    }
}

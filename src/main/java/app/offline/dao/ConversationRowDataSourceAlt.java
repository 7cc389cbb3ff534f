/*
 * Maps rows the same way ConversationRowDataSource does and is created by
 * ConversationDataSourceFactoryAlt. Each cursor row of the paged conversation query becomes a
 * Conversation, which may hold a ChatMessage with sender and receiver UserInfo objects. The
 * superclass pages the query with limit/offset and passes each page's cursor to convertRows.
 * Columns are read by name, so the query must supply the conversation columns and the msg_,
 * msg_from_ and msg_to_ prefixed message columns. A nested object is created only when at least
 * one of its columns is non-null; otherwise it is left null.
 */
package app.offline.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.fentedex.news.chat.data.ChatMessage;
import com.fentedex.news.chat.data.Conversation;
import com.fentedex.news.chat.data.UserInfo;

import java.util.ArrayList;
import java.util.List;

public final class ConversationRowDataSourceAlt extends LimitOffsetDataSource<Conversation> {
    public
    ConversationRowDataSourceAlt(RoomDatabase db, RoomSQLiteQuery sqLiteQuery, java.lang.String... tableNames) {
        // The flags ask the superclass not to run page loads inside a transaction and to register
        // its table observer immediately. A change to any listed table then invalidates this data
        // source.
        super(db, sqLiteQuery, false, true, tableNames);
    }

    /**
     * The superclass calls this for each loaded page. It walks the cursor from its current
     * position to the end and builds one Conversation per row, keeping the cursor's order. An
     * empty cursor yields an empty list.
     */
    @Override
    public final
    List<Conversation> convertRows(Cursor cursor) {
        // All indexes are resolved once per page before the loop. getColumnIndexOrThrow throws
        // when a named column is absent, so the query must select every column named here.
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(cursor, "conversationId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
        final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(cursor, "unreadCount");
        final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(cursor, "followStatus");
        // The msg_ prefix, extended with from_ and to_ for the two users, keeps the message and
        // user fields apart from the conversation's own name and avatar columns.
        final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(cursor, "msg_localId");
        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "msg_messageId");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "msg_time");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "msg_content");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "msg_type");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "msg_status");
        final int _cursorIndexOfSendByMe = CursorUtil.getColumnIndexOrThrow(cursor, "msg_sendByMe");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "msg_from_userId");
        final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(cursor, "msg_from_nickname");
        final int _cursorIndexOfAvatar_1 = CursorUtil.getColumnIndexOrThrow(cursor, "msg_from_avatar");
        final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "msg_to_userId");
        final int _cursorIndexOfNickname_1 = CursorUtil.getColumnIndexOrThrow(cursor, "msg_to_nickname");
        final int _cursorIndexOfAvatar_2 = CursorUtil.getColumnIndexOrThrow(cursor, "msg_to_avatar");
        // The list is sized to the cursor's row count up front, so adding rows never needs to
        // resize it.
        final List<Conversation> _result = new ArrayList<Conversation>(cursor.getCount());
        // Each pass consumes one row; the loop ends when moveToNext finds no further row.
        while (cursor.moveToNext()) {
            ChatMessage _tmpMessage;
            // The message stays null only when all thirteen message columns are null, as in a
            // conversation row with no matching message. If even one column has a value, a
            // ChatMessage is created.
            if (cursor.isNull(_cursorIndexOfLocalId) && cursor.isNull(_cursorIndexOfMessageId)
                    && cursor.isNull(_cursorIndexOfTime) && cursor.isNull(_cursorIndexOfContent)
                    && cursor.isNull(_cursorIndexOfType) && cursor.isNull(_cursorIndexOfStatus)
                    && cursor.isNull(_cursorIndexOfSendByMe) && cursor.isNull(_cursorIndexOfUserId)
                    && cursor.isNull(_cursorIndexOfNickname) && cursor.isNull(_cursorIndexOfAvatar_1)
                    && cursor.isNull(_cursorIndexOfUserId_1) && cursor.isNull(_cursorIndexOfNickname_1)
                    && cursor.isNull(_cursorIndexOfAvatar_2)) {
                _tmpMessage = null;
            } else {
                UserInfo _tmpUserInfo;
                // The sender UserInfo is skipped only if userId, nickname and avatar under
                // msg_from_ are all null. Otherwise each field is copied, and any null field stays
                // null.
                if (cursor.isNull(_cursorIndexOfUserId) && cursor.isNull(_cursorIndexOfNickname)
                        && cursor.isNull(_cursorIndexOfAvatar_1)) {
                    _tmpUserInfo = null;
                } else {
                    _tmpUserInfo = new UserInfo();
                    final String _tmpUserId;
                    if (cursor.isNull(_cursorIndexOfUserId)) {
                        _tmpUserId = null;
                    } else {
                        _tmpUserId = cursor.getString(_cursorIndexOfUserId);
                    }
                    _tmpUserInfo.setUserId(_tmpUserId);
                    final String _tmpNickname;
                    if (cursor.isNull(_cursorIndexOfNickname)) {
                        _tmpNickname = null;
                    } else {
                        _tmpNickname = cursor.getString(_cursorIndexOfNickname);
                    }
                    _tmpUserInfo.setNickname(_tmpNickname);
                    final String _tmpAvatar;
                    if (cursor.isNull(_cursorIndexOfAvatar_1)) {
                        _tmpAvatar = null;
                    } else {
                        _tmpAvatar = cursor.getString(_cursorIndexOfAvatar_1);
                    }
                    _tmpUserInfo.setAvatar(_tmpAvatar);
                }
                final UserInfo _tmpToUserInfo;
                // The receiver is handled the same way, using the msg_to_ columns.
                if (cursor.isNull(_cursorIndexOfUserId_1) && cursor.isNull(_cursorIndexOfNickname_1)
                        && cursor.isNull(_cursorIndexOfAvatar_2)) {
                    _tmpToUserInfo = null;
                } else {
                    _tmpToUserInfo = new UserInfo();
                    final String _tmpUserId_1;
                    if (cursor.isNull(_cursorIndexOfUserId_1)) {
                        _tmpUserId_1 = null;
                    } else {
                        _tmpUserId_1 = cursor.getString(_cursorIndexOfUserId_1);
                    }
                    _tmpToUserInfo.setUserId(_tmpUserId_1);
                    final String _tmpNickname_1;
                    if (cursor.isNull(_cursorIndexOfNickname_1)) {
                        _tmpNickname_1 = null;
                    } else {
                        _tmpNickname_1 = cursor.getString(_cursorIndexOfNickname_1);
                    }
                    _tmpToUserInfo.setNickname(_tmpNickname_1);
                    final String _tmpAvatar_1;
                    if (cursor.isNull(_cursorIndexOfAvatar_2)) {
                        _tmpAvatar_1 = null;
                    } else {
                        _tmpAvatar_1 = cursor.getString(_cursorIndexOfAvatar_2);
                    }
                    _tmpToUserInfo.setAvatar(_tmpAvatar_1);
                }
                _tmpMessage = new ChatMessage();
                // The id, time, type and status values are read with no null check; an SQLite
                // cursor gives 0 for a null here.
                _tmpMessage.setLocalId(cursor.getLong(_cursorIndexOfLocalId));
                _tmpMessage.setMessageId(cursor.getLong(_cursorIndexOfMessageId));
                _tmpMessage.setTime(cursor.getLong(_cursorIndexOfTime));
                final String _tmpContent;
                if (cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(_cursorIndexOfContent);
                }
                _tmpMessage.setContent(_tmpContent);
                _tmpMessage.setType(cursor.getInt(_cursorIndexOfType));
                _tmpMessage.setStatus(cursor.getInt(_cursorIndexOfStatus));
                final boolean _tmpSendByMe;
                // Any non-zero stored value counts as sent by me; for example, 1 gives true and 0
                // gives false.
                _tmpSendByMe = cursor.getInt(_cursorIndexOfSendByMe) != 0;
                _tmpMessage.setSendByMe(_tmpSendByMe);
                _tmpMessage.setUserInfo(_tmpUserInfo);
                _tmpMessage.setToUserInfo(_tmpToUserInfo);
            }
            final Conversation _item;
            _item = new Conversation();
            final String _tmpConversationId;
            // The conversation's string columns keep SQL null as Java null.
            if (cursor.isNull(_cursorIndexOfConversationId)) {
                _tmpConversationId = null;
            } else {
                _tmpConversationId = cursor.getString(_cursorIndexOfConversationId);
            }
            _item.setConversationId(_tmpConversationId);
            final String _tmpName;
            if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpAvatar_2;
            if (cursor.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar_2 = null;
            } else {
                _tmpAvatar_2 = cursor.getString(_cursorIndexOfAvatar);
            }
            _item.setAvatar(_tmpAvatar_2);
            // The unread count and follow status are read directly as ints.
            _item.setUnreadCount(cursor.getInt(_cursorIndexOfUnreadCount));
            _item.setFollowStatus(cursor.getInt(_cursorIndexOfFollowStatus));
            // The message built above, which may be null, is attached before the conversation is
            // added to the result in row order.
            _item.setMessage(_tmpMessage);
            _result.add(_item);
        }
        return _result;
    }
}

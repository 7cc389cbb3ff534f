/*
 * Supplies pages of ChatMessage rows to the paging library from a Room query and turns each cursor
 * page into entity objects. LimitOffsetDataSource wraps the given query with LIMIT and OFFSET for
 * each page, passes the resulting cursor to convertRows, and watches the named tables so the
 * source is invalidated when they change.
 */
package app.offline.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.fentedex.news.chat.data.ChatMessage;
import com.fentedex.news.chat.data.UserInfo;

import java.util.ArrayList;
import java.util.List;

public final class ChatMessageDataSource extends LimitOffsetDataSource<ChatMessage> {
    public ChatMessageDataSource(RoomDatabase roomDatabase,
                                 RoomSQLiteQuery query, String... strArr) {
        // false means pages are not loaded inside a transaction; true registers the table observer
        // right away in the constructor rather than on the first load.
        super(roomDatabase, query, false, true, strArr);
    }

    @Override
    public final List<ChatMessage> convertRows(Cursor cursor) {
        // Indexes are resolved once per page cursor and reused for every row in it.
        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "time");
        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "content");
        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "sendByMe");
        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "from_userId");
        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "from_nickname");
        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "from_avatar");
        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "to_userId");
        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "to_nickname");
        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "to_avatar");
        // Presized to the cursor's row count, which for one page is at most that page's LIMIT.
        ArrayList<ChatMessage> arrayList = new ArrayList<>(cursor.getCount());
        // moveToNext starts before the first row, so each row of the page is visited once in query
        // order; an empty cursor gives an empty list.
        while (cursor.moveToNext()) {
            // from user
            UserInfo info = null;
            // The nested UserInfo exists only if any of its three columns is non-null, so a row
            // with all sender columns NULL yields a null sender.
            if (!cursor.isNull(columnIndexOrThrow8) || !cursor.isNull(columnIndexOrThrow9) ||
                    !cursor.isNull(columnIndexOrThrow10)) {
                info = new UserInfo();
                info.setUserId(cursor.isNull(columnIndexOrThrow8) ? null :
                        cursor.getString(columnIndexOrThrow8));
                info.setNickname(cursor.isNull(columnIndexOrThrow9) ? null :
                        cursor.getString(columnIndexOrThrow9));
                info.setAvatar(cursor.isNull(columnIndexOrThrow10) ? null :
                        cursor.getString(columnIndexOrThrow10));
            }
            // to user
            UserInfo info2 = null;
            if (!cursor.isNull(columnIndexOrThrow11) || !cursor.isNull(columnIndexOrThrow12) ||
                    !cursor.isNull(columnIndexOrThrow13)) {
                info2 = new UserInfo();
                info2.setUserId(cursor.isNull(columnIndexOrThrow11) ? null :
                        cursor.getString(columnIndexOrThrow11));
                info2.setNickname(cursor.isNull(columnIndexOrThrow12) ? null :
                        cursor.getString(columnIndexOrThrow12));
                info2.setAvatar(cursor.isNull(columnIndexOrThrow13) ? null :
                        cursor.getString(columnIndexOrThrow13));
            }
            ChatMessage chatMessage = new ChatMessage();
            // Numeric columns have no null check, so a NULL would read as 0.
            chatMessage.setLocalId(cursor.getLong(columnIndexOrThrow));
            chatMessage.setMessageId(cursor.getLong(columnIndexOrThrow2));
            chatMessage.setTime(cursor.getLong(columnIndexOrThrow3));
            chatMessage.setContent(cursor.isNull(columnIndexOrThrow4) ? null :
                    cursor.getString(columnIndexOrThrow4));
            chatMessage.setType(cursor.getInt(columnIndexOrThrow5));
            chatMessage.setStatus(cursor.getInt(columnIndexOrThrow6));
            // Every stored value other than 0 reads as true.
            chatMessage.setSendByMe(cursor.getInt(columnIndexOrThrow7) != 0);
            chatMessage.setUserInfo(info);
            chatMessage.setToUserInfo(info2);
            arrayList.add(chatMessage);
        }
        return arrayList;
    }
}

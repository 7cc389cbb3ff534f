/*
 * Defines the Room database that stores chat messages and conversations in a file named chat_db,
 * with one DAO for each table. getInstance hands out a single process-wide instance built with
 * double-checked locking, so every caller shares the same connection and DAOs. Queries are allowed
 * on the main thread, so DAO calls do not throw there.
 */
package com.fentedex.news.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fentedex.news.chat.data.ChatMessage;
import com.fentedex.news.chat.data.Conversation;

import app.offline.dao.ChatMessageDao;
import app.offline.dao.ConversationDao;

/**
 * The inbox's chat store: the messages of every chat and one conversation row per other user.
 */
@Database(entities = {ChatMessage.class, Conversation.class}, version = 1, exportSchema = false)
public abstract class ChatDatabase extends RoomDatabase {

    // volatile makes a fully built instance visible to other threads once assigned, which the
    // unlocked first check relies on.
    public static volatile ChatDatabase instance;

    public abstract ChatMessageDao chatMessageDao();

    public abstract ConversationDao conversationDao();

    // Built once per process, like DBManager; the first caller's context is the one kept. The
    // chat's callers (TaskRunnable, ChatFragment, Conversation) query it on the main thread.
    public static ChatDatabase getInstance(Context context) {
        // Fast path: once the database exists, callers return without taking the lock.
        if (instance == null) {
            synchronized (ChatDatabase.class) {
                // Checked again inside the lock because two threads can both pass the first check;
                // only the first to enter builds the database.
                if (instance == null) {
                    // Version 1 with no migrations added: if the entity classes change without
                    // raising the version, Room fails when it opens the existing chat_db file.
                    instance = Room.databaseBuilder(context, ChatDatabase.class, "chat_db").allowMainThreadQueries().build();
                }
            }
        }
        return instance;
    }
}

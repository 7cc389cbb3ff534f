/*
 * Keeps lists in memory for the whole process, in two HashMaps of one eagerly created instance.
 * Article lists are stored as copies and replaced whole by savePlayList and its two aliases. Audio
 * lists are handed out live by getAudios and its two aliases, so every caller with the same id
 * shares and edits one list. Nothing is saved to disk.
 */
package app.audio;

import com.fentedex.news.data.AudioVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the play lists that the player and the detail screens share: article lists by play-list
 * name, and audio lists by list id (a podcast author's id for an author's list). It is used on
 * the main thread only, so it takes no locks.
 */
public final class PlayListStore {
    private static final PlayListStore INSTANCE = new PlayListStore();

    /** Article lists by play-list name. */
    public final HashMap<String, List<Object>> lists = new HashMap<>();

    private final HashMap<String, List<AudioVO>> audioLists = new HashMap<>();

    public static PlayListStore getInstance() {
        return INSTANCE;
    }

    /** Stores a copy of the articles under the name, in place of what was stored before. */
    public void savePlayList(String name, List<?> articles) {
        // A null list is stored as an empty one, and the copy means later changes to the caller's
        // list do not reach the store.
        lists.put(name, articles == null ? new ArrayList<>() : new ArrayList<Object>(articles));
    }

    public void setPlayList(String name, List<?> articles) {
        savePlayList(name, articles);
    }

    public void save(String name, List<?> articles) {
        savePlayList(name, articles);
    }

    /** The audio list of the id, created empty on first use; callers change it in place. */
    public List<AudioVO> getAudios(String listId) {
        // A miss stores a new empty list before returning it, so two calls with the same id return
        // the same object.
        List<AudioVO> list = audioLists.get(listId);
        if (list == null) {
            list = new ArrayList<>();
            audioLists.put(listId, list);
        }
        return list;
    }

    public List<AudioVO> loadAudios(String listId) {
        return getAudios(listId);
    }

    public List<AudioVO> getAuthorList(String authorId) {
        return getAudios(authorId);
    }
}

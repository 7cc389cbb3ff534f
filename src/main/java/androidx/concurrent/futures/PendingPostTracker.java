/*
 * A consumer of post events that edits PendingPostStore's shared list in place. A known post
 * either takes the new status or is removed on status 2. An unknown post is added unless its
 * status is already 2.
 */
package androidx.concurrent.futures;

import com.fentedex.news.adapter.holder.PostData;

import app.event.PostEvent;
import io.reactivex.functions.Consumer;
import publish.PendingPostStore;

/**
 * The app's five-part string join; as a consumer of post events it keeps the pending posts of
 * PendingPostStore up to date: a post is held with its last status until it is published (2).
 */
public final class PendingPostTracker implements Consumer<PostEvent> {
    public PendingPostTracker() {
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    @Override
    public void accept(PostEvent event) {
        if (event.post == null) {
            return;
        }
        for (PostData data : PendingPostStore.posts) {
            // A post matches by being the same object or by having an equal non-null id, so a copy
            // of a pending post with the same id updates that entry.
            if (data.post == event.post || (data.post.id != null && data.post.id.equals(event.post.id))) {
                if (event.status == 2) {
                    // The return right after the remove stops the for-each before it can step on
                    // over the changed list.
                    PendingPostStore.posts.remove(data);
                } else {
                    data.status = event.status;
                }
                return;
            }
        }
        if (event.status != 2) {
            PostData data = new PostData();
            data.status = event.status;
            data.post = event.post;
            PendingPostStore.posts.add(data);
        }
    }
}

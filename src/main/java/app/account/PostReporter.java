/*
 * Declares calls for sharing a Post, link or media, with platform and share type given as ints,
 * plus event reporting by type, name and id.
 */
package app.account;

import android.content.Context;

import com.fentedex.common.data.Post;

public interface PostReporter {

    void sharePost(Context context, Post article);

    void shareToPlatform(Context context, int platform, String link, String content);

    void reportEvent(String eventType, String eventName, String eventId);

    void shareWithType(int type, Context context, String url, String title, String media);
}

/*
 * A single static method packs the developer key, the video id and the calling app's package name
 * into an explicit intent and returns it for the caller to start.
 */
package ec;

import android.app.Activity;
import android.content.Intent;

/**
 * Builds the intent that plays a YouTube video in the YouTube app's own full-screen player, for
 * when the embedded player cannot reach the YouTube service.
 */
public final class PlayerIntentBuilder {

    public static Intent build(Activity activity, String developerKey, String videoId) {
        Intent intent = new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START");
        // setPackage limits resolution to that one package, so no other app can answer the action.
        intent.setPackage("com.google.android.youtube");
        intent.putExtra("developer_key", developerKey);
        intent.putExtra("video_id", videoId);
        intent.putExtra("app_package", activity.getPackageName());
        return intent;
    }
}

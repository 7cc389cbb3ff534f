// Stand-in for a class of the YouTube Android Player API (not served; the app names this part by
// its obfuscated name): builds the intent that opens a video in the YouTube app's stand-alone
// player. Whether any app can take it is for the caller to ask the package manager.
package ec;

import android.app.Activity;
import android.content.Intent;

public final class b_2 {
    private b_2() {
    }

    public static Intent a(Activity activity, String developerKey, String videoId) {
        Intent intent = new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START");
        intent.putExtra("developer_key", developerKey);
        intent.putExtra("video_id", videoId);
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("autoplay", false);
        intent.putExtra("lightbox_mode", false);
        return intent;
    }
}

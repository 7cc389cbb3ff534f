/*
 * Holds a context and a receiver slot. Its inner VolumeReceiver reads volume-change broadcasts and
 * drives the app-wide mute flag in AppInfo.
 */
package videoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import settings.AppInfo;

/**
 * Follows the music stream's volume: turning it down to 0 mutes video playback, turning it up
 * unmutes it.
 */
public final class VolumeObserver {

    public final Context context;
    public BroadcastReceiver receiver;

    public VolumeObserver(Context context) {
        this.context = context;
    }

    public final class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions and other streams are ignored: only broadcasts for stream type 3 pass,
            // and a missing extra reads as -1, which fails the check as well.
            if (!"android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())
                    || intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) != 3) {
                return;
            }
            int volume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
            int previous = intent.getIntExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", -1);
            // Muting needs the new volume to be 0. Unmuting needs a rise, so a drop that stays
            // above 0 leaves the flag as it is. For example, 0 to 2 unmutes, while 5 to 3 does
            // nothing.
            if (volume == 0 && !AppInfo.isMuted()) {
                AppInfo.mute();
            } else if (volume > previous && AppInfo.isMuted()) {
                AppInfo.unMute();
            }
        }
    }
}

/*
 * An account listener used as a login result callback for one podcast row. The delivered account
 * only gates the action, and the row's audio URL is what gets opened.
 */
package listener;

import android.accounts.Account;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fentedex.common.utils.DimenUtils;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.listening.adapter.hodler.PodcastAudioViewHolder;

import app.account.unbind.AccountRemovalListener;

/**
 * Runs after the login check of a podcast row's download button: once an account is delivered,
 * the row's audio is opened in an external viewer, as the podcast detail page does.
 */
public final class LoginCallback implements AccountRemovalListener {
    /**
     * The holder's audio is read when the callback fires, so the row's audio at that moment is
     * used, not the audio at construction.
     */
    public final PodcastAudioViewHolder holder;

    public LoginCallback(PodcastAudioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAccountRemoved(Account account) {
        AudioVO audio = holder.audio;
        // A null account, a row with no audio or a destroyed activity each end the callback
        // without opening anything.
        if (account == null || audio == null || DimenUtils.isActivityDestroyed(holder.activity)) {
            return;
        }
        String audioUrl = audio.audioUrl;
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        try {
            // The .opus files are served as .mp3 too.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // String.replace changes every ".opus" in the URL, not only the extension, and a URL
            // without it passes unchanged.
            intent.setDataAndType(Uri.parse(audioUrl.replace(".opus", ".mp3")), "text/html");
            holder.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

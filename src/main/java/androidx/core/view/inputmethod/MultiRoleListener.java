/*
 * One adapter class serves several listener roles, and the code that calls a given callback
 * decides which target type is valid; a target of the wrong type fails with ClassCastException at
 * the cast inside that callback.
 */
package androidx.core.view.inputmethod;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.CommentInputDialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.chat.send.ChatMessageSender;
import app.youtube.listener.LiveInitListener;

import com.fentedex.news.newsdetail.original.OriginalCommentsFragment;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.galviza.news.more.ke.R;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * Holds one object, {@link #target}, for the callbacks it serves; each callback casts it to the type
 * that callback is made for. As the live player's full-screen listener, {@code target} is the
 * LiveInitListener of the live page. As the empty comment view's transport, {@code target} is the
 * OriginalCommentsFragment.
 */
public final class MultiRoleListener implements YouTubePlayer.a_2, ChatMessageSender.ChatUploadListener, Callback.Transport {
    public final Object target;

    public MultiRoleListener(Object target) {
        this.target = target;
    }

    /**
     * Copies the reported state to the activity's flag on every call, so the flag follows each
     * switch into and out of full screen.
     */
    @Override
    public void c(boolean fullscreen) {
        ((LiveInitListener) target).activity.fullscreen = fullscreen;
    }

    /**
     * A tap on the empty view's image or avatar opens the comment input for the fragment's
     * article, as the avatar row of the list does.
     */
    @Override
    public void order(Context context, View view) {
        OriginalCommentsFragment fragment = (OriginalCommentsFragment) target;
        // The lambda reads fragment.article when tapped, not when the view is set up, so the
        // article current at tap time is used; each tap creates and shows a new dialog under the
        // tag "TAG_ARTICLE".
        View.OnClickListener openInput = v -> CommentInputDialogFragment.newInstance(fragment.article)
                .show(((FragmentActivity) fragment.hostActivity).getSupportFragmentManager(), "TAG_ARTICLE");
        view.findViewById(R.id.default_img).setOnClickListener(openInput);
        view.findViewById(R.id.avatar_img).setOnClickListener(openInput);
    }
}

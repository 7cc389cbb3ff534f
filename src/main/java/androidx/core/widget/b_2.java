package androidx.core.widget;

import androidx.fragment.app.CommentInputDialogFragment;

import app.football.callback.MatchFilterCallback;

import com.netease.plugin.webcontainer.jsbridge.LDJSCallbackContext;

/** Work posted by its callers, chosen by kind. */
public final class b_2 implements Runnable {
    private final Object target;
    private final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // CommentInputDialogFragment: focus the input once it is laid out.
                CommentInputDialogFragment.focusInput((CommentInputDialogFragment) target);
                break;
            case 4:
                // MatchFilterCallback: the leagues are fetched, build the filter now.
                ((MatchFilterCallback) target).fragment.loadLeagueFilters();
                break;
            case 8:
                // FetchUrlThread: the page's fetch failed.
                ((LDJSCallbackContext) target).error("request failed");
                break;
            default:
                break;
        }
    }
}

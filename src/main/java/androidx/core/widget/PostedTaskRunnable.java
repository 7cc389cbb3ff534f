/*
 * Runs one of several posted jobs chosen by kind, casting target to the class that job needs:
 * focusing a comment input, building league filters, calling a MainProvider path from a Context,
 * or failing a JS callback. Kinds 2, 3, 7 and any other value do nothing. The two provider jobs
 * share callMainProvider, which runs a query only for the provider's side effect.
 */
package androidx.core.widget;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.fragment.app.CommentInputDialogFragment;

import app.football.callback.MatchFilterCallback;

import com.fentedex.news.provider.MainProvider;
import com.netease.plugin.webcontainer.jsbridge.LDJSCallbackContext;

/** Work posted by its callers, chosen by kind. */
public final class PostedTaskRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public PostedTaskRunnable(Object target, int kind) {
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
            case 5:
                // KeepAliveService, 10 s after it starts: the main process loads the hot searches
                // that the ongoing notification shows.
                callMainProvider((Context) target, "queryHotList");
                break;
            case 6:
                // AccountSyncService: a sync that starts the process is logged as its cold start.
                callMainProvider((Context) target, "logAccountSync");
                break;
            case 8:
                // FetchUrlThread: the page's fetch failed.
                ((LDJSCallbackContext) target).error("request failed");
                break;
            default:
                break;
        }
    }

    /** Queries a path of MainProvider for its effect only; a failing call is ignored. */
    private static void callMainProvider(Context context, String path) {
        // Any exception, such as a missing provider or a security error, is swallowed so a posted
        // job cannot crash the thread that runs it.
        try {
            Cursor cursor = context.getContentResolver().query(
                    Uri.parse("content://" + MainProvider.getAuthority(context) + "/" + path), null, null, null, null);
            // The cursor is closed at once since only the query's effect matters; a null cursor is
            // skipped.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            // ignore
        }
    }
}

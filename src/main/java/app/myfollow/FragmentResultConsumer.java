/*
 * Rx Consumer that ignores the emitted value and uses its type to pick a follow-up action: type 0
 * reloads a MyFollowingFragment, and any other type refetches all comments for an
 * OriginalCommentsFragment.
 */
package app.myfollow;

import androidx.fragment.app.Fragment;

import io.reactivex.functions.Consumer;

import clicklistener.PostInfoCallback;

import com.fentedex.news.myfollow.MyFollowingFragment;
import com.fentedex.news.newsdetail.original.OriginalCommentsFragment;

public final class FragmentResultConsumer implements Consumer {
    public final int type;
    public final Fragment fragment;

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        switch (type) {
            case 0:
                MyFollowingFragment myFollowingFragment = (MyFollowingFragment) fragment;
                myFollowingFragment.loadData();
                return;
            // Every non-zero type lands here, so the fragment passed in must be an
            // OriginalCommentsFragment or the cast throws.
            default:
                OriginalCommentsFragment originalCommentsFragment = (OriginalCommentsFragment) fragment;
                // The fetch runs asynchronously, and its response is handled by a PostInfoCallback
                // bound to the same fragment.
                originalCommentsFragment.apiService.getAllComments(originalCommentsFragment.postId, null, null, "3").enqueue(new PostInfoCallback(originalCommentsFragment));
                return;
        }
    }

    public FragmentResultConsumer(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}

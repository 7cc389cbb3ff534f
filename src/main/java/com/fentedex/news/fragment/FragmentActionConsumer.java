/*
 * Dispatches one RxJava event to a screen chosen by the integer kind, which fixes the casts of
 * both the stored target and the event. Kind 0 passes a tribe's join state to an article list
 * presenter. Kind 1 hands a follow event to a podcast author screen. Kind 2 reloads a topic list.
 * Kind 3 forwards a follow change to a search result presenter. Any other kind reads the event as
 * a permission result for a Matisse picker fragment.
 */
package com.fentedex.news.fragment;

import android.content.Context;
import android.widget.Toast;

import com.fentedex.common.BaseApp;
import com.fentedex.news.listening.activity.PodcastAuthorActivity;
import com.fentedex.news.mytopic.MyTopicFragment;
import com.fentedex.news.search.fragment.SearchResultFragment;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ui.MatisseFragment;
import com.galviza.news.more.ke.R;

import app.model.event.FollowLabelEvent;
import io.reactivex.functions.Consumer;
import subtitle.SearchResultAdapter;
import app.tribe.ui.TribeInfoEvent;

public final class FragmentActionConsumer implements Consumer {
    public final int kind;

    public final Object target;

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0: {
                ArticleListFragment fragment = (ArticleListFragment) target;
                TribeInfoEvent event = (TribeInfoEvent) result;
                fragment.presenter.updateTribeJoin(event.tribeInfo);
                return;
            }
            case 1:
                PodcastAuthorActivity.handleFollowEvent((PodcastAuthorActivity) target, (FollowLabelEvent) result);
                return;
            // The event value is ignored and the presenter just refreshes.
            case 2: {
                ArticleListFragment fragment = (MyTopicFragment) target;
                fragment.presenter.refresh();
                return;
            }
            // The presenter is cast to SearchResultAdapter before the follow change is passed on.
            case 3: {
                ArticleListFragment fragment = (SearchResultFragment) target;
                FollowLabelEvent event = (FollowLabelEvent) result;
                ((SearchResultAdapter) fragment.presenter).onFollowChanged(event);
                return;
            }
            default: {
                MatisseFragment fragment = (MatisseFragment) target;
                // The event must be a Boolean, and unboxing a null one in the check below throws a
                // NullPointerException.
                Boolean granted = (Boolean) result;
                Context context = fragment.getContext();
                if (granted) {
                    // Both the b field and the context must be non-null, or a granted result does
                    // nothing.
                    if (fragment.b != null && context != null) {
                        // containsAll is true only when every type in the set is a video MIME type, so a
                        // set mixing image and video types takes the b call.
                        if (MimeType.ofVideo().containsAll(fragment.d.b)) {
                            fragment.b.c(context);
                        } else {
                            fragment.b.b(context);
                        }
                    }
                } else {
                    // A denied permission only shows a long toast.
                    Toast.makeText(BaseApp.getAppContext(), fragment.getString(R.string.matisse_premisson), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public FragmentActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}

/*
 * Click handler whose effect is chosen by an integer given at construction.
 */
package playlist;

import android.view.View;

import clicklistener.DefaultCallback;

import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.listening.activity.PodcastDetailActivity;
import com.fentedex.news.newsdetail.push.NewsDetailAdapterKt;

public final class PodcastClickListener implements View.OnClickListener {
    // Selects which of the shared click actions runs
    public final int type;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 only reads a static field and returns; every other value posts a new
        // DefaultCallback event on the shared event bus.
        switch (this.type) {
            case 0:
                int initialIndex = PodcastDetailActivity.INITIAL_INDEX;
                return;
            default:
                int defaultValue = NewsDetailAdapterKt.defaultValue;
                RxEventBus.Holder.INSTANCE.post(new DefaultCallback());
                return;
        }
    }

    public PodcastClickListener(int type) {
        this.type = type;
    }
}

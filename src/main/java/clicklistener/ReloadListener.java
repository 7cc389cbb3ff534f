/*
 * Retry handler for the fragment's load-state view: it shows the loading state, then starts the
 * fragment's data load again.
 */
package clicklistener;

import android.view.View;

import androidx.annotation.NonNull;

import com.fentedex.news.newsdetail.original.OriginalCommentsFragment;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;

import java.io.Serializable;

public final class ReloadListener implements Callback.OnReloadListener, Serializable
{
    @NonNull
    public final OriginalCommentsFragment fragment;

    public ReloadListener(@NonNull OriginalCommentsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReload(View v)
    {
        // 先显示loading状态
        fragment.loadService.showCallback(LoadingCallback.class);
        // 再重新加载
        fragment.loadData(false);
    }
}

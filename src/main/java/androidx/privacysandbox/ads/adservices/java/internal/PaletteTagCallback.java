/*
 * Serves as three callbacks that share two untyped fields: a Palette listener that tints a tribe
 * logo view, an upload progress listener for a post, and a future resolver that completes from a
 * coroutine Deferred. Each callback casts the fields to its own types, so an instance only works
 * as the callback that matches what it was built with.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.palette.graphics.Palette;

import com.fentedex.common.data.Post;
import com.fentedex.news.tribe.adapter.TribeLogoTarget;
import com.fentedex.news.tribe.adapter.TribesForYouAdapter;
import com.fentedex.news.tribe.data.TribeInfo;
import com.news.publication.service.PostService;

import java.util.Objects;

import kotlinx.coroutines.Deferred;

import lf.ProgressListener;

public final class PaletteTagCallback implements CallbackToFutureAdapter.Resolver, Palette.PaletteAsyncListener, ProgressListener {

    public final Object target;

    public final Object payload;

    @Override
    public final void onGenerated(Palette generated) {
        TribeLogoTarget logoTarget = (TribeLogoTarget) this.target;
        TribeInfo info = (TribeInfo) this.payload;
        if (generated != null) {
            // The light vibrant swatch is null when the palette found no such color, and then
            // nothing is tinted.
            Palette.Swatch swatch = generated.getLightVibrantSwatch();
            if (swatch != null) {
                TribesForYouAdapter.MyViewHolder holder = logoTarget.holder;
                // Only tint the view if it still shows this tribe's logo
                if (Objects.equals(holder.logoView.getTag(), info.logo)) {
                    holder.logoView.setBackgroundColor(swatch.getRgb());
                }
            }
        }
    }

    @Override
    public final void onProgress(float f) {
        // Reported progress is halved, so 0.8 from this listener is passed on as 0.4.
        PostService.updateUploadProgress((Post) this.payload, null, f * 0.5F);
    }


    public PaletteTagCallback(Object obj, Object obj2) {
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return CoroutineAdapterKt.completeWithDeferred((Deferred) this.target, this.payload, completer);
    }
}

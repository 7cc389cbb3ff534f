package com.fentedex.news.offline;

import android.net.Uri;

import java.util.Map;

import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import app.media.preload.PreloadManager;

/**
 * Supplies a single default {@link Extractor} for any uri.
 */
public final class OfflineExtractorsFactory
    implements ExtractorsFactory,
    PreloadManager.PreloadCallback,
    Consumer {

  @Override
  public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
    // The uri and headers are ignored; every call returns a new one-element array.
    return createExtractors();
  }

  @Override
  public Extractor[] createExtractors() {
    // A new extractor is made for every call, so arrays never share an instance.
    Mp4Extractor transform = new Mp4Extractor(0);
    return new Extractor[]{transform};
  }

  @Override
  public void accept(Object trackData) {
    ((com.google.android.exoplayer2.drm.b_2.a_2) trackData).b();
  }
}

// Stand-in for part of ExoPlayer's SphericalGLSurfaceView that the app's shared runnable names as
// in ExoPlayer's minified 2.15 build (exoplayer 2.19.1 is served, but keeps it private): the
// view's video surface, made from the renderer's texture (g) as a Surface (h), and the listeners
// (a) told of each new surface.
package com.google.android.exoplayer2.video.spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VideoSurfaceHolder {
    public final List<SphericalGLSurfaceView.VideoSurfaceListener> a = new CopyOnWriteArrayList<>();
    public SurfaceTexture g;
    public Surface h;
}

// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): a task of the player that c()
// carries out.
package com.google.android.exoplayer2;

public final class m1_2 {
    private final Runnable task;

    public m1_2(Runnable task) {
        this.task = task;
    }

    public void c() {
        task.run();
    }
}

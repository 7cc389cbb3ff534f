// Stand-in for Luban (top.zibin:Luban, the image compressor; not served): its compress listener.
// The callbacks come on the main thread; a listener overrides those it needs.
package top.zibin.luban;

import java.io.File;

/**
 * The callbacks default to no-ops in this stub, whereas Luban's listener methods are abstract.
 */
public interface f_2 {
    default void onStart() {
    }

    default void onSuccess(File file) {
    }

    default void onError(Throwable e) {
    }
}

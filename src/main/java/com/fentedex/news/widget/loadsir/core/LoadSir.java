/*
 * Holds a builder of load states and wraps views with it; each register call builds a LoadService
 * from the same builder.
 */
package com.fentedex.news.widget.loadsir.core;

import android.view.View;

import com.fentedex.news.widget.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a view in a {@link LoadLayout} that shows the load states registered on the builder.
 */
public class LoadSir {

    /**
     * Held by reference, not copied. Callbacks added to the builder after build still reach later
     * register calls, and every registration shares the same Callback instances.
     */
    private final Builder builder;

    public LoadSir(Builder builder) {
        this.builder = builder;
    }

    /**
     * Puts a load layout in the target's place and shows the default state (or the target). The
     * service comes back raw, so Kotlin callers can hold it as any LoadService type.
     */
    @SuppressWarnings("rawtypes")
    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        return new LoadService<>(target, onReloadListener, builder);
    }

    public static class Builder {
        /**
         * Kept in the order added. LoadService registers them in that order, so a later instance
         * of a class replaces an earlier one.
         */
        final List<Callback> callbacks = new ArrayList<>();
        /** The state shown right after registering; null shows the target itself. */
        public Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}

// Stand-in for a class of Google Data Transport (transport-runtime 3.0.0 is served, under its
// unobfuscated names and without these parts; the app names them by the obfuscated ones): a
// transport context and its builder.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

import java.util.Arrays;
import java.util.Objects;

public final class k_2 extends s {
    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    k_2(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String b() {
        return backendName;
    }

    @Override
    public byte[] c() {
        return extras;
    }

    @Override
    public Priority d() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof k_2)) {
            return false;
        }
        k_2 other = (k_2) o;
        return backendName.equals(other.backendName) && Arrays.equals(extras, other.extras)
                && priority == other.priority;
    }

    @Override
    public int hashCode() {
        return Objects.hash(backendName, Arrays.hashCode(extras), priority);
    }

    public static final class a_2 {
        private String backendName;
        private Priority priority;
        /** The extras. */
        public byte[] b;

        public a_2 b(String backendName) {
            if (backendName == null) {
                throw new NullPointerException("Null backendName");
            }
            this.backendName = backendName;
            return this;
        }

        public a_2 c(Priority priority) {
            if (priority == null) {
                throw new NullPointerException("Null priority");
            }
            this.priority = priority;
            return this;
        }

        public k_2 a() {
            if (backendName == null || priority == null) {
                throw new IllegalStateException("Missing required properties: backendName, priority");
            }
            return new k_2(backendName, b, priority);
        }
    }
}

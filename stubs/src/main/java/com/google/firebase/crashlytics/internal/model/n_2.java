// Stand-in for a class of Firebase Crashlytics (firebase-crashlytics, whose served versions need a
// far newer Firebase than the app is built with): a binary image loaded in the crashed process:
// base address, size, name and uuid, and its builder.
package com.google.firebase.crashlytics.internal.model;

public final class n_2 {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    n_2(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    public static final class a_2 {
        /** The base address. */
        public Long a;
        /** The size. */
        public Long b;
        /** The name. */
        public String c;
        /** The uuid, or null. */
        public String d;

        public n_2 a() {
            String missing = "";
            if (a == null) {
                missing += " baseAddress";
            }
            if (b == null) {
                missing += " size";
            }
            if (c == null) {
                missing += " name";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new n_2(a, b, c, d);
        }
    }
}

// Stand-in for a class of Firebase Crashlytics (firebase-crashlytics, whose served versions need a
// far newer Firebase than the app is built with): a crash report, and the text encoding its strings
// use (a).
package com.google.firebase.crashlytics.internal.model;

import java.nio.charset.Charset;

public abstract class CrashlyticsReport {
    public static final Charset a = Charset.forName("UTF-8");

    /** A file that goes with a report. */
    public abstract static class FilesPayloadFile {
        public abstract String getFilename();

        public abstract byte[] getContents();
    }
}

// Stand-in for a class of Firebase Crashlytics (firebase-crashlytics, whose served versions need
// a far newer Firebase than the app is built with): a named file and its contents.
package com.google.firebase.crashlytics.internal.model;

public final class AutoValue_CrashlyticsReport_FilesPayload_File extends CrashlyticsReport.FilesPayloadFile {
    private final String filename;
    private final byte[] contents;

    /**
     * Nulls are accepted here; an AutoValue-generated constructor throws NullPointerException for
     * them.
     */
    public AutoValue_CrashlyticsReport_FilesPayload_File(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    @Override
    public String getFilename() {
        return filename;
    }

    @Override
    public byte[] getContents() {
        return contents;
    }
}

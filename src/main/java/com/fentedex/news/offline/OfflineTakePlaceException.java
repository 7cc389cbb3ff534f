/*
 * Checked exception that holds a count and a Throwable in its own public fields; the Throwable is
 * not passed to super, so getCause() returns null and the Throwable is read through getOriginal.
 */
package com.fentedex.news.offline;

public class OfflineTakePlaceException extends Exception {
    public OfflineTakePlaceException(Throwable e, int cnt) {
        super();
        offlineCnt = cnt;
        original = e;
    }

    public int getOfflineCnt() {
        return offlineCnt;
    }

    public Throwable getOriginal() {
        return original;
    }

    public void setOfflineCnt(int offlineCnt) {
        this.offlineCnt = offlineCnt;
    }

    public void setOriginal(Throwable original) {
        this.original = original;
    }

    public int offlineCnt;
    public Throwable original;
}

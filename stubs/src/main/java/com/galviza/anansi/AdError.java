// Stand-in for the Anansi ad mediation SDK (not served): a failure reason given by its code alone.
package com.galviza.anansi;

public class AdError extends FileWriteCallback {
    public AdError(int code) {
        super(code);
    }
}

// Stand-in for Firebase A/B Testing (firebase-abt, not served): an
// experiment could not be read or applied.
package com.google.firebase.abt;

public class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }
}

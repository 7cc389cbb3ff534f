/*
 * An immutable wrapper that keeps the sign-in Bundle by reference; the Bundle is not copied.
 */
package events;

import android.os.Bundle;

/** The outcome of an account sign-in, handed back to the account manager that asked for it. */
public final class AuthResult {
    public final Bundle result;

    public AuthResult(Bundle result) {
        this.result = result;
    }
}

// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Tink): builds AES-GCM-SIV parameters; the key is 16 or 32 bytes.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public final class h32 {
    private int keySize = -1;
    /** The output prefix variant. */
    public int b = o42.NO_PREFIX;

    public void a(int keySizeBytes) throws GeneralSecurityException {
        if (keySizeBytes != 16 && keySizeBytes != 32) {
            throw new GeneralSecurityException(
                    String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", keySizeBytes));
        }
        keySize = keySizeBytes;
    }

    public q12 b() throws GeneralSecurityException {
        if (keySize == -1) {
            throw new GeneralSecurityException("Key size is not set");
        }
        return new q12(keySize, b);
    }
}

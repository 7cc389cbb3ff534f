/*
 * Makes sure an RSA key pair under the alias "crypto" exists in the Android Keystore, generating
 * one on demand. ensureKeyPair loads the keystore and returns at once if a private key entry is
 * already stored. Otherwise it builds a spec for the running API level and generates the pair,
 * which the keystore keeps under the alias. getInstance lazily creates one shared helper under the
 * class lock, and ensureKey only delegates to ensureKeyPair.
 */
package app.security;

import app.athena.util.AthenaUtils;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.security.auth.x500.X500Principal;

public final class KeyStoreHelper {

    public static KeyStoreHelper instance = null;

    /**
     * Being synchronized, concurrent first calls create just one instance.
     */
    public static synchronized KeyStoreHelper getInstance() {
        if (instance == null) {
            instance = new KeyStoreHelper();
        }
        return instance;
    }

    /** The key pair that the crypto store uses: see ensureKeyPair. */
    public boolean ensureKey(Context context) {
        return ensureKeyPair(context);
    }

    public static boolean ensureKeyPair(Context context) {
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // The lookup uses a null protection parameter. Any other entry type, or no entry,
            // falls through to generation.
            KeyStore.Entry entryGetResult = keyStore.getEntry("crypto", null);
            if (entryGetResult instanceof KeyStore.PrivateKeyEntry) {
                return true;
            }
        } catch (Exception e) {
            // A failure while loading or reading the keystore is only logged, and generation is
            // still attempted afterwards.
            AthenaUtils.LOG.error(Log.getStackTraceString(e));
        }

        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        // The certificate's validity runs from the current time to 100 years ahead.
        end.add(Calendar.YEAR, 100);
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            // Below API 23 the older KeyPairGeneratorSpec is used. From 23 on, KeyGenParameterSpec
            // limits the key to encrypt and decrypt with PKCS#1 v1.5 padding.
            if (Build.VERSION.SDK_INT < 23) {
                g.initialize(new KeyPairGeneratorSpec.Builder(context)
                        .setAlias("crypto")
                        .setSubject(new X500Principal("CN=crypto"))
                        .setSerialNumber(BigInteger.valueOf(1337))
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build());
            } else {
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("crypto", KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT);
                builder.setCertificateSubject(new X500Principal("CN=crypto"))
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .setCertificateSerialNumber(BigInteger.valueOf(1337L))
                        .setCertificateNotBefore(start.getTime())
                        .setCertificateNotAfter(end.getTime());
                g.initialize(builder.build());
            }
            // The pair is not returned. Generating with this provider stores it under the alias,
            // so later calls take the early return.
            g.generateKeyPair();
            return true;
        } catch (Exception e) {
            AthenaUtils.LOG.error(Log.getStackTraceString(e));
            return false;
        }
    }
}

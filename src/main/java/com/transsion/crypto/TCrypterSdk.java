/*
 * Saves and reads back an encrypted whitelist string in the WhiteListStore's preferences.
 * saveWhiteList encrypts the data with a ContentCrypter and RSA-encrypts that crypter's key
 * material with the public key under alias crypto in the Android keystore. It then saves both
 * parts, joined by an underscore, under push_white_list. decryptWhiteList splits that value,
 * recovers the key material with the matching private key, and AES-CBC decrypts the content. Both
 * methods lazily create the WhiteListStore singleton and need KeyStoreHelper.ensureKey to succeed;
 * initInBackground runs ensureKey on the shared executor.
 */
package com.transsion.crypto;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cipher.ContentCrypter;
import app.security.KeyStoreHelper;

import storage.WhiteListStore;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class TCrypterSdk {

    /**
     * Threads are created on demand, up to 4, and idle ones exit after 2 seconds. The
     * SynchronousQueue holds no tasks, so when all 4 threads are busy, CallerRunsPolicy runs the
     * task on the calling thread.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            0, 4, 2, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
            new ThreadPoolExecutor.CallerRunsPolicy());

    /**
     * 保存加密白名单
     * @param context 上下文
     * @param data 白名单数据
     * @throws Exception 上下文为空、key未创建或sp为空
     */
    public static void saveWhiteList(Context context, String data) throws Exception {
        WhiteListStore box;
        // The class-level lock stops concurrent calls through here from creating two stores. The
        // chosen instance is then used outside the lock.
        synchronized (WhiteListStore.class) {
            if (WhiteListStore.instance == null) {
                WhiteListStore.instance = new WhiteListStore(context);
            }
            box = WhiteListStore.instance;
        }
        // The checks run in order, and each failure throws its own message. The context checked is
        // WhiteListStore.appContext, not the argument.
        if (WhiteListStore.appContext == null) {
            throw new Exception("context is null");
        }
        if (!KeyStoreHelper.getInstance().ensureKey(WhiteListStore.appContext)) {
            throw new Exception("key not created");
        }
        if (box.preferences == null) {
            // Preferences are opened once and cached on the store; if openPreferences returns
            // null, the next check throws sp is null.
            box.preferences = box.openPreferences(WhiteListStore.appContext);
        }
        if (box.preferences == null) {
            throw new Exception("sp is null");
        }
        // From here on, any failure is caught and dropped, so the method returns normally without
        // saving.
        try {
            ContentCrypter transCrypter = new ContentCrypter();
            KeyStoreHelper.getInstance().ensureKey(WhiteListStore.appContext);
            String encryptBaseString = com.google.android.gms.iid.b_2.d(transCrypter.encrypt(data));

            // 用公钥加密密码用
            byte[] encryptKeyArray = transCrypter.getKeyAndIv();
            PublicKey publicKey = null;
            try{
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                publicKey = keyStore.getCertificate("crypto").getPublicKey();
            }catch (Exception e){
            }
            if (publicKey == null){
                throw new Exception("key not created, please try later");
            }
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            PublicKey encryptKey = null;
            try{
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                encryptKey = keyStore.getCertificate("crypto").getPublicKey();
            }catch (Exception e){
            }
            c.init(Cipher.ENCRYPT_MODE, encryptKey);
            // These key bytes are what decryptWhiteList splits into a 32-byte AES key followed by
            // a 16-byte IV, so getKeyAndIv must produce that layout.
            byte[] encryptKeyEncArray = c.doFinal(encryptKeyArray);
            String encryptKeyEncStr = new String(Base64.encode(encryptKeyEncArray, Base64.DEFAULT));
            // apply writes asynchronously and replaces any earlier list. decryptWhiteList splits
            // on underscores and reads only parts 0 and 1, so neither part may contain one;
            // Base64.DEFAULT output uses + and / and never an underscore.
            box.preferences.edit().putString("push_white_list", encryptBaseString + "_" + encryptKeyEncStr).apply();
        } catch (Exception ex) {
        }
    }

    /**
     * 异步初始化加密key
     * @param context 上下文
     */
    public static void initInBackground(final Context context) {
        // Returns at once; when the executor is saturated, the key work runs on the caller's
        // thread instead.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                KeyStoreHelper.getInstance().ensureKey(context);
            }
        });
    }

    /**
     * 获取本地保存的解密之后的白名单
     * @param context 上下文
     */
    public static String decryptWhiteList(Context context) {
        WhiteListStore box;
        synchronized (WhiteListStore.class) {
            if (WhiteListStore.instance == null) {
                WhiteListStore.instance = new WhiteListStore(context);
            }
            box = WhiteListStore.instance;
        }
        // Stays empty if the context, the key, the preferences or the stored value is missing, or
        // if any step throws.
        String result = "";
        if (WhiteListStore.appContext != null) {
            if (KeyStoreHelper.getInstance().ensureKey(WhiteListStore.appContext)) {
                if (box.preferences == null) {
                    box.preferences = box.openPreferences(WhiteListStore.appContext);
                }
                if (box.preferences != null) {
                    try {
                        KeyStoreHelper.getInstance().ensureKey(WhiteListStore.appContext);
                        String content = box.preferences.getString("push_white_list", "");
                        if(!TextUtils.isEmpty(content)) {
                            // For example, a stored value A_B gives contentKeys[0] A, the
                            // encrypted content, and contentKeys[1] B, the RSA-encrypted key
                            // material.
                            String[] contentKeys = content.split("_");
                            int len = contentKeys.length;
                            byte[] keyEncArray = Base64.decode(contentKeys[1], Base64.DEFAULT);

                            PrivateKey privateKey = null;
                            try{
                                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                                keyStore.load(null);
                                privateKey = (PrivateKey)keyStore.getKey("crypto", null);
                            }catch (Exception e){
                            }
                            if (privateKey == null){
                                throw new Exception("key not created, please try later");
                            }
                            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                            PrivateKey decryptKey = null;
                            try{
                                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                                keyStore.load(null);
                                decryptKey = (PrivateKey)keyStore.getKey("crypto", null);
                            }catch (Exception e){
                            }
                            c.init(Cipher.DECRYPT_MODE, decryptKey);
                            byte[] keyArray = c.doFinal(keyEncArray);

                            // Bytes 0 to 31 become a 256-bit AES key and bytes 32 to 47 become the
                            // IV. Fewer than 48 bytes makes arraycopy throw, and the method then
                            // returns the empty result.
                            byte[] aesKey = new byte[32];
                            byte[] ivKey = new byte[16];
                            System.arraycopy(keyArray, 0, aesKey, 0, 32);
                            System.arraycopy(keyArray, 32, ivKey, 0, 16);
                            byte[] mainContent = Base64.decode(contentKeys[0], Base64.DEFAULT);
                            SecretKeySpec contentKey = new SecretKeySpec(aesKey, "AES");
                            IvParameterSpec contentIV = new IvParameterSpec(ivKey);
                            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                            cipher.init(Cipher.DECRYPT_MODE, contentKey, contentIV);
                            byte[] resultArray = cipher.doFinal(mainContent);
                            // new String decodes the plaintext bytes with the platform default
                            // charset.
                            result = new String(resultArray);
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }
        return result;
    }
}

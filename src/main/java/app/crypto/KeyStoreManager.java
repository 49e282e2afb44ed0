/*
 * Keeps a process-wide singleton that saves keys in a private SharedPreferences file and reads
 * them back. saveKey writes a key's encoded bytes as NO_WRAP Base64 under the key type, and its
 * algorithm under the key type plus "ALGO". loadKey uses that stored algorithm to decide how to
 * rebuild the key. AES keys are rebuilt as a SecretKeySpec, and all others are parsed as X.509
 * public keys. For example, saveKey("server", rsaPublicKey) writes "server" and "serverALGO" =
 * "RSA".
 */
package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.spec.SecretKeySpec;

public class KeyStoreManager {
    private Context context;
    private static KeyStoreManager instance;
    private KeyStore keyStore;
    private String algorithm = "RSA";

    private KeyStoreManager(Context context) {
        this.context = context;
        try {
            // A load failure is swallowed, which leaves keyStore null.
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
            this.keyStore.load(null);
        } catch (Exception e) {

        }

    }

    public static KeyStoreManager getInstance(Context context) {
        // Only the first context passed in is kept. Contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new KeyStoreManager(context);
        }
        return instance;
    }

    private String getAlgorithmFor(String keyType) {
        // If no algorithm was stored for the key type, the default is "RSA".
        return getPreferences().getString(keyType + "ALGO", getAlgorithm());
    }

    private static PublicKey parsePublicKey(String keyString, String propertyAlgorithm)
            throws GeneralSecurityException {
        byte[] pcBytes = Base64.decode(keyString, Base64.NO_WRAP);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(pcBytes);
        KeyFactory keyFactory;
        // The algorithm name comes from preferences, so an unknown stored name makes this throw a
        // GeneralSecurityException.
        keyFactory = KeyFactory.getInstance(propertyAlgorithm);
        return keyFactory.generatePublic(keySpec);
    }

    private void storeKeyAlgorithm(String keyType, Key publicKey) {
        SharedPreferences preferences = this.getPreferences();
        SharedPreferences.Editor e = preferences.edit();
        e.putString(keyType + "ALGO", publicKey.getAlgorithm());
        // commit writes synchronously, so the algorithm is on disk before saveKey returns.
        e.commit();
    }

    private void storeKey(String keyType, Key publicKey) {
        byte[] code = publicKey.getEncoded();
        String keyString = new String(Base64.encode(code, Base64.NO_WRAP));
        SharedPreferences preferences = getPreferences();
        preferences.edit().putString(keyType, keyString).commit();
    }

    public String getAlgorithm() {
        return this.algorithm;
    }

    public Key loadKey(String keyType) throws Exception {
        SharedPreferences preferences = this.getPreferences();

        if (preferences.contains(keyType)) {
            // The match ignores case, so "aes" stored by a provider still gives a secret key.
            // Every other algorithm goes down the public-key path, so a private or non-AES secret
            // key saved here can't be read back.
            if (this.getAlgorithmFor(keyType).equalsIgnoreCase("AES")) {
                return new SecretKeySpec(Base64.decode(preferences.getString(keyType, ""), Base64.NO_WRAP), "AES");
            } else {
                return parsePublicKey(preferences.getString(keyType, ""), this.getAlgorithmFor(keyType));
            }
        } else {
            // Returns null, not an exception, when nothing is stored under the key type.
            return null;
        }
    }

    public SharedPreferences getPreferences() {
        return this.context.getSharedPreferences("TILKeyStore", Context.MODE_PRIVATE);
    }

    /**
     * Both entries are written as separate commits, so a crash between them leaves a key with no
     * algorithm entry. Such a key then loads as RSA by default.
     */
    public void saveKey(String keyType, Key key) {
        this.storeKey(keyType, key);
        this.storeKeyAlgorithm(keyType, key);
    }

}

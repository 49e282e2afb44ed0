/*
 * Derives a 256-bit AES key from a seed string. The seed is a Base64 SHA digest of the app's first
 * signing certificate, or a fixed string when that digest can't be read. deriveKey turns the seed
 * into password-based key material through a SecretKeyFactory and wraps the bytes as an AES
 * SecretKeySpec. getKeySeed and getSigningHash feed the password into that step.
 */
package app.crypto;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class KeyDeriver {


    public static Key deriveKey(Context context)
            throws NoSuchAlgorithmException, UnsupportedEncodingException,
            InvalidKeySpecException {
        byte[] salt = new byte[32];
        new SecureRandom().nextBytes(salt);

        // The seed also serves as the password and, through its default-charset bytes, as the salt
        // in the spec below. So the same seed gives the same key on every call.
        String keyString = getKeySeed(context);

        // Derive a key
        int iterationCount = 1000;
        int keyLength = 256;
        SecretKeySpec key = null;

        PBEKeySpec keySpec =
                new PBEKeySpec(keyString.toCharArray(), keyString.getBytes(), iterationCount, keyLength);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBCQohuQJA076Ddo992UnhNDE-GGL-SY");
        // The encoded secret has keyLength bits, so 256 gives 32 bytes, which fits AES-256.
        byte[] keyBytes = keyFactory.generateSecret(keySpec).getEncoded();
        key = new SecretKeySpec(keyBytes, "AES");


        return key;
    }

    private static String getKeySeed(Context context) {
        String hash = getSigningHash(context);
        // Falls back to a constant when getSigningHash returns null, so the key stays stable but
        // no longer depends on the signature.
        return hash == null ? "KEY_SEED_PLACEHOLDER" : hash;
    }


    private static String getSigningHash(Context context) {
        try {
            String pname = context.getPackageName();
            PackageManager manager = context.getPackageManager();
            PackageInfo info =
                    manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

            Signature[] signatures = info.signatures;
            // Only the first signature is hashed. Any later signatures in a multi-signer package
            // have no effect on the seed.
            if (signatures.length > 0) {
                Signature signature = signatures[0];

                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, which adds a trailing newline. That newline becomes
                // part of the seed string.
                String something = new String(Base64.encode(md.digest(), 0));
                return something;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
        } catch (NoSuchAlgorithmException e) {
            e.toString();
        } catch (Exception e) {
            e.toString();
        }

        return null;
    }
}

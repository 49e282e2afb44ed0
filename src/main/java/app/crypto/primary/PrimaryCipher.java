/*
 * Encrypts strings with a symmetric key into hex text, and reverses it. The IV created at init is
 * stored in front of the cipher text, so decrypt can rebuild the same cipher state from the text
 * alone.
 */
package app.crypto.primary;

import android.content.Context;
import android.text.TextUtils;

import app.crypto.CryptoCipher;
import app.crypto.rsa.RsaCipher;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

/**
 * AES cipher (type 1 of CipherFactory). The output is hex text: the random IV followed by the
 * cipher text.
 */
public class PrimaryCipher extends CryptoCipher {

    /**
     * The AES block size; decrypt takes the first 16 decoded bytes as the IV and the rest as
     * cipher text.
     */
    private static final int IV_LENGTH = 16;

    public PrimaryCipher(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        // An empty name from the base class falls back to AES in CBC mode with PKCS5 padding.
        if (TextUtils.isEmpty(super.getName())) {
            return "AES/CBC/PKCS5Padding";
        }
        return super.getName();
    }

    @Override
    public String encrypt(String data, Key key) throws Exception {
        Cipher cipher = Cipher.getInstance(getName());
        // Initialising without parameters lets the provider pick a random IV, which is read back
        // on the next line. A 5-byte string pads to one 16-byte block, giving 32 bytes in total
        // before hex encoding.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] iv = cipher.getIV();
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        byte[] result = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return RsaCipher.toHex(result);
    }

    @Override
    public String decrypt(String data, Key key) throws Exception {
        byte[] bytes = RsaCipher.fromHex(data.getBytes(StandardCharsets.US_ASCII));
        Cipher cipher = Cipher.getInstance(getName());
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(bytes, 0, IV_LENGTH));
        return new String(cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH), StandardCharsets.UTF_8);
    }
}

/*
 * Encrypts and decrypts strings with RSA through javax.crypto, carrying ciphertext as uppercase
 * hex text. encrypt and decrypt convert between String and bytes and pass them to encryptBytes and
 * decryptBytes, which build one Cipher per direction from getName and reuse it while the same Key
 * object keeps arriving.
 */
package app.crypto.rsa;

import android.content.Context;
import android.text.TextUtils;

import app.crypto.CryptoCipher;

import java.security.Key;

import javax.crypto.Cipher;

public class RsaCipher extends CryptoCipher {

    /**
     * Each cipher is rebuilt only when a different Key instance is passed; references are
     * compared, not key contents.
     */
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;
    private Key  encryptKey;
    private Key  decryptKey;

    public static String toHex(byte[] buf) {
        //Encoding every 1 byte of encrypted data to a 2-digit hexadecimal string
        String result = "";
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xff maps a negative byte into 0..255, so -1 becomes "ff" rather than
            // "ffffffff".
            String tmp = Integer.toHexString(buf[i] & 0xff);
            // Values below 16 get a leading zero, so 10 becomes "0a" and every byte yields exactly
            // two characters.
            if (tmp.length() == 1) {
                result += "0" + tmp;
            } else {
                result += tmp;
            }
        }
        return result.toUpperCase();
    }

    public static byte[] fromHex(byte[] buf) {
        //Decoding every 2 bytes of hexadecimal strings into 1 byte of data
        if (buf.length % 2 != 0) {
            throw new IllegalArgumentException("Whoops");
        }
        byte[] result = new byte[buf.length / 2];
        for (int i = 0; i < buf.length; i += 2) {
            String tmp = new String(buf, i, 2);
            // Each pair is parsed in base 16 and narrowed, so "FF" gives 255, which casts to -1.
            result[i / 2] = (byte) Integer.parseInt(tmp, 16);
        }
        return result;

    }

    public RsaCipher(Context context) {
        super(context);
    }

    private void initDecryptCipher(Key key) throws Exception {
        // Passing the same key again skips getInstance and init and keeps the existing cipher.
        if (decryptKey != key) {
            decryptKey = key;
            decryptCipher = Cipher.getInstance(getName());
            decryptCipher.init(Cipher.DECRYPT_MODE, decryptKey);
        }
    }

    private void initEncryptCipher(Key key) throws Exception {
        if (encryptKey != key) {
            encryptKey = key;
            encryptCipher = Cipher.getInstance(getName());
            encryptCipher.init(Cipher.ENCRYPT_MODE, encryptKey);
        }
    }

    @Override
    public String encrypt(String data, Key key) throws Exception {
        // Strings become bytes with the platform default charset here, and decrypt builds its
        // String the same way.
        return toHex(encryptBytes(data.getBytes(), key));
    }

    @Override
    public String decrypt(String data, Key key) throws Exception {
        return new String(decryptBytes(fromHex(data.getBytes()), key));
    }

    @Override
    public String getName() {
        // Falls back to this transformation when the inherited name is null or empty.
        if (TextUtils.isEmpty(super.getName())) {
            return "RSA/ECB/NoPadding";
        }
        return super.getName();
    }


    public byte[] decryptBytes(byte[] data, Key key) throws Exception {
        initDecryptCipher(key);
        byte[] result = decryptCipher.doFinal(data);
        return result;
    }

    public byte[] encryptBytes(byte[] data, Key key) throws Exception {
        initEncryptCipher(key);
        byte[] resultEnc =  encryptCipher.doFinal(data);
        return resultEnc;
    }
}

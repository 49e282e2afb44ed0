/*
 * Abstract base for string ciphers that take the key on each call. Subclasses supply encrypt and
 * decrypt, and the base only holds an optional display name.
 */
package app.crypto;

import android.content.Context;

import java.security.Key;

public abstract class CryptoCipher {

    private String name;

    public CryptoCipher(Context context) {
        // The result is discarded, so the only effect is that a null context fails here with a
        // NullPointerException.
        context.getApplicationContext();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public abstract String encrypt(String snapContent, Key key) throws Exception;

    public abstract String decrypt(String encryptedString, Key key) throws Exception;
}

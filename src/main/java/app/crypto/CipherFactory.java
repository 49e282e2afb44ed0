/*
 * Builds the cipher for a numeric type code. Code 1 gives a PrimaryCipher, code 2 an RsaCipher,
 * and any other code fails at once instead of returning null.
 */
package app.crypto;

import android.content.Context;

import app.crypto.primary.PrimaryCipher;
import app.crypto.rsa.RsaCipher;

public class CipherFactory {

    public static CryptoCipher create(Context context, int type) {
        switch (type) {
            case 1:
                return new PrimaryCipher(context);
            case 2:
                return new RsaCipher(context);
            default:
                // The exception class is private, so outside this class callers can catch it only
                // as a RuntimeException.
                throw new UnsupportedTypeException("Not supported yet.");
        }
    }

    private static class UnsupportedTypeException extends RuntimeException{
        public UnsupportedTypeException(String cause) {
            super(cause);
        }
    }

}

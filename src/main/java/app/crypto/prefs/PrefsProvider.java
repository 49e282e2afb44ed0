/*
 * Hands out SharedPreferences for a named private file, wrapped so that values are encrypted
 * whenever a key can be derived. getSharedPreferences asks getKey, which runs KeyDeriver once per
 * process and caches either the key or null in static fields. A null key returns the plain file.
 * Otherwise CipherPrefs decrypts each value through the type 1 cipher on reads, and its Editor
 * wrapper encrypts each value's string form before passing it to the real editor. Both layers use
 * the same underlying file, so names, contains and listeners see the stored entries unchanged.
 */
package app.crypto.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.Key;
import java.util.Map;
import java.util.Set;

import app.crypto.CipherFactory;
import app.crypto.CryptoCipher;
import app.crypto.KeyDeriver;

/**
 * Opens the Coke SDK's private preference files. Once KeyDeriver gives a key, every value is
 * stored encrypted by CipherFactory's type 1 cipher (names stay plain). While no key can be
 * derived (no provider serves the derivation's algorithm), the file is used as it is, in plain
 * text.
 */
public class PrefsProvider {

    /**
     * Cached result of the one derivation attempt. It is null both before the attempt and after a
     * failed one; keyTried tells the two apart.
     */
    private static Key key;
    /**
     * Set before deriving, so a failure is not retried on later calls.
     */
    private static boolean keyTried;

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        Key k = getKey(context);
        // A fresh cipher instance is made on each call, and the wrapper holds it for the life of
        // the returned object.
        return k == null ? prefs : new CipherPrefs(prefs, CipherFactory.create(context, 1), k);
    }

    // The key depends only on the signing certificate, so one try per process is enough.
    private static synchronized Key getKey(Context context) {
        if (!keyTried) {
            keyTried = true;
            // Any exception, not only a missing algorithm, leaves the key null and keeps the file
            // in plain text for the rest of the process.
            try {
                key = KeyDeriver.deriveKey(context);
            } catch (Exception e) {
                key = null;
            }
        }
        return key;
    }

    /**
     * Each value is kept as the cipher text of its string form. A value that cannot be read back
     * counts as absent.
     */
    private static class CipherPrefs implements SharedPreferences {
        private final SharedPreferences prefs;
        private final CryptoCipher cipher;
        private final Key key;

        CipherPrefs(SharedPreferences prefs, CryptoCipher cipher, Key key) {
            this.prefs = prefs;
            this.cipher = cipher;
            this.key = key;
        }

        /**
         * Every getter goes through this method. Null means absent, whether the name is missing or
         * decryption throws, so the getter falls back to its default.
         */
        private String read(String name) {
            try {
                String value = prefs.getString(name, null);
                return value == null ? null : cipher.decrypt(value, key);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public String getString(String name, String defValue) {
            String v = read(name);
            return v == null ? defValue : v;
        }

        @Override
        public int getInt(String name, int defValue) {
            String v = read(name);
            // Values are stored as String.valueOf text, so putInt(name, 5) writes the cipher text
            // of "5" and this parses it back to 5.
            return v == null ? defValue : Integer.parseInt(v);
        }

        @Override
        public long getLong(String name, long defValue) {
            String v = read(name);
            return v == null ? defValue : Long.parseLong(v);
        }

        @Override
        public float getFloat(String name, float defValue) {
            String v = read(name);
            return v == null ? defValue : Float.parseFloat(v);
        }

        @Override
        public boolean getBoolean(String name, boolean defValue) {
            String v = read(name);
            // Boolean.parseBoolean gives true only for "true", ignoring case; any other decrypted
            // text reads as false, not as the default.
            return v == null ? defValue : Boolean.parseBoolean(v);
        }

        @Override
        public boolean contains(String name) {
            // Checks the stored name directly, so an entry that no longer decrypts counts as
            // present here even though getString returns the default for it.
            return prefs.contains(name);
        }

        @Override
        public Map<String, ?> getAll() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Set<String> getStringSet(String name, Set<String> defValues) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Editor edit() {
            final Editor editor = prefs.edit();
            return new Editor() {
                private Editor put(String name, Object value) {
                    try {
                        // Every type goes through String.valueOf first. If encryption throws, the
                        // name is removed instead, so committing drops the old value rather than
                        // keeping it.
                        editor.putString(name, cipher.encrypt(String.valueOf(value), key));
                    } catch (Exception e) {
                        editor.remove(name);
                    }
                    return this;
                }

                @Override
                public Editor putString(String name, String value) {
                    // A null string removes the entry, matching the platform editor's handling of
                    // null.
                    return value == null ? remove(name) : put(name, value);
                }

                @Override
                public Editor putInt(String name, int value) {
                    return put(name, value);
                }

                @Override
                public Editor putLong(String name, long value) {
                    return put(name, value);
                }

                @Override
                public Editor putFloat(String name, float value) {
                    return put(name, value);
                }

                @Override
                public Editor putBoolean(String name, boolean value) {
                    return put(name, value);
                }

                @Override
                public Editor putStringSet(String name, Set<String> values) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public Editor remove(String name) {
                    editor.remove(name);
                    return this;
                }

                @Override
                public Editor clear() {
                    editor.clear();
                    return this;
                }

                @Override
                public boolean commit() {
                    // Changes reach the file only through the wrapped editor's commit or apply;
                    // this wrapper buffers nothing of its own.
                    return editor.commit();
                }

                @Override
                public void apply() {
                    editor.apply();
                }
            };
        }

        @Override
        public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
            // Listeners are registered on the underlying file, so they receive the stored names
            // and must read values back through this wrapper to get them decrypted.
            prefs.registerOnSharedPreferenceChangeListener(listener);
        }

        @Override
        public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
            prefs.unregisterOnSharedPreferenceChangeListener(listener);
        }
    }
}

/*
 * Turns Serializable objects into single-line Base64 strings and back, using the standard Java
 * object streams. serialize writes the object, closes the stream and encodes the bytes.
 * deserialize and deserializeBookmark both go through read, which differs between them only in the
 * ObjectInputStream that reads the decoded bytes.
 */
package com.library.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Java serialisation to and from Base64 text, so objects fit in SQLite TEXT columns and
 * SharedPreferences. Every method returns null on failure.
 */
public final class Serializer {

	private Serializer() {
	}

	public static String serialize(Serializable object) {
		if (object == null) {
			return null;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			// Closing before toByteArray pushes out the data ObjectOutputStream still holds in its
			// block buffer; taking the bytes first could give a cut-off stream.
			out.close();
			// NO_WRAP keeps the text on one line, and read decodes with the same flag.
			return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Object deserialize(String text) {
		return read(text, false);
	}

	/**
	 * Like deserialize, but tolerates a changed serialVersionUID, since bookmarks outlive app
	 * updates.
	 */
	public static Object deserializeBookmark(String text) {
		return read(text, true);
	}

	private static Object read(String text, boolean tolerant) {
		// Null or empty text returns null before the decoder is touched.
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		try {
			ByteArrayInputStream bytes = new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP));
			// The tolerant path reads through DeserializerObjectInputStream; the plain path uses
			// the standard stream.
			ObjectInputStream in = tolerant ? new DeserializerObjectInputStream(bytes) : new ObjectInputStream(bytes);
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Bad Base64 (IllegalArgumentException from Base64.decode), unknown classes and stream
			// errors all end up here as null.
			e.printStackTrace();
			return null;
		}
	}
}

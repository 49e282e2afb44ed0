/*
 * Static helpers over Android SharedPreferences, each opened by file name in MODE_PRIVATE. Every
 * get and set helper first rejects a null context, name or key, and a name or key that is blank
 * after trim; getters then return the type's default, so invalid input and a missing key look the
 * same. Setters use apply(), which updates memory at once and writes to disk in the background, so
 * a later get in the same process sees the value. Private helpers also keep serialized objects in
 * an app-private directory from getDir, and plain text files in the cache directory.
 */
package com.ixvevel.colombia.android.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public final class PrefsStore {
	/**
	 * Preference key only; it does not say which preference file it is stored in.
	 */
	public static final String FIRST_INSTALL_KEY = "firstInstall";

	public static final String EXTRA_PREFS_NAME = "ColombiaExtraPref";

	/**
	 * ColombiaInitTask clears this file on every run, so values stored here do not survive the
	 * next initialization.
	 */
	public static final String ADS_PREFS_NAME = "ColombiaAdsPref";

	/**
	 * Passed to Context.getDir, which creates the directory when needed, so the read, write and
	 * exists helpers all resolve to the same folder.
	 */
	private static final String DATA_DIR_NAME = "data";

	/**
	 * Returns false for invalid arguments as well as for an absent key. It is the only way to tell
	 * a stored 0, false or "" from no value, since the getters return those defaults.
	 */
	public static boolean hasPreference(Context appContext, String prefName, String prefKey) {
		if (appContext != null && prefName != null && prefKey != null && !"".equals(prefName.trim())
				&& !"".equals(prefKey.trim())) {

			final SharedPreferences prefs = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);

			return prefs.contains(prefKey);
		} else {
			return false;
		}
	}

	
	
	

	/**
	 * True means the edit was queued with apply, not that it reached disk. Per Android's
	 * documented behaviour, a null value removes the key.
	 */
	public static boolean setStringPreference(Context appContext, String prefName, String prefKey, String value) {
		if (appContext != null && prefName != null && prefKey != null && !"".equals(prefName.trim())
				&& !"".equals(prefKey.trim())) {

			final SharedPreferences prefs = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			final Editor edit = prefs.edit();
			edit.putString(prefKey, value);
			edit.apply();
			return true;
		} else {
			Log.logInternal(SdkInfo.LOG_TAG, "Failed to set preferences..App context NULL");
		}

		return false;
	}

	/**
	 * Returns null when the arguments are invalid, the file is missing or empty (EOF), the stream
	 * is corrupted, or the stored class is not on the classpath. Each case is logged, not thrown,
	 * and callers must cast the result themselves.
	 */
	private static Object readObjectFromFile(Context appContext, String filename) {
		Object returnedObject = null;
		ObjectInputStream inStream = null;
		if (appContext != null && filename != null && !"".equals(filename.trim())) {

			final File dir = appContext.getDir(DATA_DIR_NAME, Context.MODE_PRIVATE);
			final File file = new File(dir, filename);
			try {
				inStream = new ObjectInputStream(new FileInputStream(file));
				returnedObject = inStream.readObject();
			} catch (EOFException eof) {
				Log.logInternal(SdkInfo.LOG_TAG, "End of File reached");
			} catch (FileNotFoundException fnfe) {
				Log.logInternal(SdkInfo.LOG_TAG, "Event log File doesnot exist", fnfe);
			} catch (StreamCorruptedException sce) {
				Log.logInternal(SdkInfo.LOG_TAG, "Event log File corrupted", sce);
			} catch (IOException e) {
				Log.logInternal(SdkInfo.LOG_TAG, "Event log File IO Exception", e);
			} catch (ClassNotFoundException e) {
				Log.logInternal(SdkInfo.LOG_TAG, "Error: class not found", e);
			}

			// inStream stays null when opening the file threw, so close is only attempted on a
			// stream that was created.
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e1) {
					Log.logInternal(SdkInfo.LOG_TAG, "Log File Close Exception");
					returnedObject = false;
				}
			}

		} else {
			Log.logInternal(SdkInfo.LOG_TAG, "Cannot read map application context or Filename NULL");
			return null;
		}

		return returnedObject;

	}

	/**
	 * Looks in the same data directory that writeObjectToFile writes to. Unlike the preference
	 * helpers it has no argument checks, so callers must pass a non-null context and filename.
	 */
	private static boolean fileExists(Context appContext, String filename) {

		final File dir = appContext.getDir(DATA_DIR_NAME, Context.MODE_PRIVATE);
		final File file = new File(dir, filename);

		return file.exists();
	}

	/**
	 * Returns file contents with lines joined by "\n". Each line is prefixed with "\n" and the
	 * first character is then dropped. For a file "a\r\nb\n", readLine yields "a" and "b", sb
	 * becomes "\na\nb", and "a\nb" is returned. The trailing newline is lost and CRLF becomes LF.
	 */
	private static String readCacheFile(final Context context, final String fileName) throws IOException {
		String strLine = "";
		final StringBuffer sb = new StringBuffer();

		// Despite its name, cacheDir is the file itself inside the cache directory.
		final File cacheDir = new File(context.getCacheDir().getAbsolutePath() + File.separator + fileName);
		// Creating the file if absent makes a missing file read as "" instead of throwing
		// FileNotFoundException.
		cacheDir.createNewFile();
		final BufferedReader br = new BufferedReader(new FileReader(cacheDir));
		while ((strLine = br.readLine()) != null) {
			sb.append("\n");
			sb.append(strLine);
		}
		br.close();
		if (sb.length() > 0) {
			return sb.substring(1);
		} else {
			return "";
		}
	}

	/**
	 * Failure is only logged at debug level; unlike setStringPreference, the caller gets no
	 * result.
	 */
	public static void setBooleanPreference(Context appContext, String prefName, String prefKey, boolean value) {
		if (appContext != null && prefName != null && prefKey != null && !"".equals(prefName.trim())
				&& !"".equals(prefKey.trim())) {

			final SharedPreferences prefs = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			final Editor edit = prefs.edit();
			edit.putBoolean(prefKey, value);
			edit.apply();
		} else {
			Log.debug(SdkInfo.LOG_TAG, "Failed to set preferences..App context NULL");
		}
	}

	/**
	 * getInt throws ClassCastException if the key holds a non-int value, for example one written
	 * by setLongPreference.
	 */
	public static int getIntPreference(Context appContext, String prefName, String prefKey) {
		if (appContext != null && prefName != null && prefKey != null && !"".equals(prefName.trim())
				&& !"".equals(prefKey.trim())) {

			final SharedPreferences pref = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);

			return pref.getInt(prefKey, 0);
		} else {
			Log.debug(SdkInfo.LOG_TAG, "Failed to get preferences..App context NULL");

			return 0;
		}

	}

	public static void setIntPreference(Context appContext, String prefName, String prefKey, int value) {
		if (appContext != null && prefName != null && prefKey != null && !"".equals(prefName.trim())
				&& !"".equals(prefKey.trim())) {

			final SharedPreferences prefs = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			final Editor edit = prefs.edit();
			edit.putInt(prefKey, value);
			edit.apply();
		} else {
			Log.debug(SdkInfo.LOG_TAG, "Failed to set preferences..App context NULL");
		}
	}

	/**
	 * append=true adds content at the end of the existing file; false truncates it first. No
	 * newline is added, so successive appends run together unless content ends with one.
	 */
	private static void writeCacheFile(Context context, String fileName, String content, boolean append) throws IOException {
		final File cacheDir = new File(context.getCacheDir().getAbsolutePath() + File.separator + fileName);
		cacheDir.createNewFile();
		final BufferedWriter bw = new BufferedWriter(new FileWriter(cacheDir, append));
		bw.write(content);
		bw.close();

	}
	
	public static void setLongPreference(Context appContext,
			String prefName, String prefKey, long value) {
		if (appContext != null && prefName != null && prefKey != null
				&& !"".equals(prefName.trim()) && !"".equals(prefKey.trim())) {

			final SharedPreferences prefs = appContext.getSharedPreferences(
					prefName, Context.MODE_PRIVATE);
			final Editor edit = prefs.edit();
			edit.putLong(prefKey, value);
			edit.apply();
		} else {
			Log.debug(SdkInfo.LOG_TAG,
					"Failed to set preferences..App context NULL");
		}
	}

	/**
	 * Returns 0 both for invalid arguments and for a missing key.
	 */
	public static long getLongPreference(Context appContext,
			String prefName, String prefKey) {
		if (appContext != null && prefName != null
				&& prefKey != null && !"".equals(prefName.trim())
				&& !"".equals(prefKey.trim())) {

			final SharedPreferences pref = appContext
					.getSharedPreferences(prefName, Context.MODE_PRIVATE);

			return pref.getLong(prefKey, 0);
		} else {
			Log.debug(SdkInfo.LOG_TAG,
					"Failed to get preferences..App context NULL");

			return 0;
		}
	}
	
	/**
	 * A missing key gives "", but invalid arguments give null, so callers must handle both.
	 */
	public static String getStringPreference(Context appContext, String prefName, String prefKey) {
		if (appContext != null && prefName != null && prefKey != null && !"".equals(prefName.trim())
				&& !"".equals(prefKey.trim())) {

			final SharedPreferences pref = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);

			return pref.getString(prefKey, "");
		} else {
			Log.debug(SdkInfo.LOG_TAG, "Failed to get preferences..App context NULL");

			return null;
		}
	}
	
	
	/**
	 * Returns false both for invalid arguments and for a missing key.
	 */
	public static boolean getBooleanPreference(Context appContext, String prefName, String prefKey) {
		if (appContext != null && prefName != null && prefKey != null && !"".equals(prefName.trim())
				&& !"".equals(prefKey.trim())) {

			final SharedPreferences pref = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);

			return pref.getBoolean(prefKey, false);
		} else {
			Log.debug(SdkInfo.LOG_TAG, "Failed to get preferences..App context NULL");

			return false;
		}
	}
	
	/**
	 * Same checks and apply semantics as the other setters, storing a float.
	 */
	private static void setFloatPreference(Context appContext, String prefName, String prefKey, float value) {
		if (appContext != null && prefName != null && prefKey != null && !"".equals(prefName.trim())
				&& !"".equals(prefKey.trim())) {

			final SharedPreferences prefs = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			final Editor edit = prefs.edit();
			edit.putFloat(prefKey, value);
			edit.apply();
		} else {
			Log.debug(SdkInfo.LOG_TAG, "Failed to set preferences..App context NULL");
		}
	}
	
	/**
	 * No argument checks, unlike the other helpers: a null context throws. Every key in the named
	 * file is removed in one asynchronous apply.
	 */
	public static void clearPreferences(Context context, String prefName) {
		final SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		prefs.edit().clear().apply();
	}

	/**
	 * Overwrites any earlier file, since the FileOutputStream is opened with append=false. A
	 * non-Serializable object makes writeObject throw NotSerializableException, an IOException, so
	 * it is logged and false is returned. A null object is rejected up front and also returns
	 * false.
	 */
	private static boolean writeObjectToFile(Context appContext, String filename, Object object) {
		ObjectOutputStream outStream = null;
		boolean success = true;
		if (appContext != null && filename != null && !"".equals(filename.trim()) && object != null) {

			final File dir = appContext.getDir(DATA_DIR_NAME, Context.MODE_PRIVATE);
			final File file = new File(dir, filename);
			try {
				outStream = new ObjectOutputStream(new FileOutputStream(file, false));
				outStream.writeObject(object);
				outStream.flush();
			} catch (FileNotFoundException fnfe) {
				Log.logInternal(SdkInfo.LOG_TAG, "Log File Not found", fnfe);
				return false;
			} catch (IOException e) {
				Log.logInternal(SdkInfo.LOG_TAG, "Log File IO Exception", e);
				return false;
			}
			try {
				outStream.close();
			} catch (IOException e1) {
				Log.logInternal(SdkInfo.LOG_TAG, "Log File Close Exception");
				success = false;
			}

		} else {
			Log.logInternal(SdkInfo.LOG_TAG, "Cannot read map application context of Filename NULL");
			return false;
		}
		return success;

	}

}

/*
 * Produces the current UTC time as a "yyyy-MM-dd HH:mm:ss" string.
 */
package com.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimestampUtil {

	/**
	 * The current time in SQLite's CURRENT_TIMESTAMP form (UTC), so stamps written here sort
	 * together with rows stamped by the DB default.
	 */
	public static String getDateTime() {
		// A new formatter is made on each call because SimpleDateFormat holds mutable state and is
		// not thread-safe; Locale.US keeps the digits ASCII whatever the device locale.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date());
	}
}

/*
 * Read-only name and value pair used by request builders.
 */
package com.library.helpers;

/**
 * A name and value sent as a form field or HTTP header.
 */
public interface NameValuePair {
	String getName();

	String getValue();
}

/*
 * Holder for enums shared across the library.
 */
package com.library.helpers;

public class Enums {

	/**
	 * Connection classes an image download may be allowed on.
	 */
	public enum ConnectionType {
		WIFI, H_SPEED, L_SPEED
	}
}

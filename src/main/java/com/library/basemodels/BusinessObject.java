/*
 * Common supertype that parsers return; subclasses replace the null defaults for id and item list.
 */
package com.library.basemodels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Base of every feed model. It has no fields, so Gson maps only the subclasses' fields; subclasses
 * override getId and getArrlistItem.
 */
public class BusinessObject implements Serializable {
	private static final long serialVersionUID = 1L;

	public String getId() {
		return null;
	}

	public ArrayList<?> getArrlistItem() {
		return null;
	}
}

/*
 * Maps raw response text onto the requested model class.
 */
package com.library.parsers;

import com.library.basemodels.BusinessObject;

/**
 * Turns a response text into a model of the given class.
 */
public interface Parser {
	BusinessObject parse(String responseString, Class<?> modelClass);
}

/*
 * Maps a filter's "name" and "defaulturl" JSON keys onto fields, and getUrl exposes the second.
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class FilterItem extends BusinessObject {
	private static final long serialVersionUID = 1L;

	@SerializedName("name")
	private String name;
	@SerializedName("defaulturl")
	private String url;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}

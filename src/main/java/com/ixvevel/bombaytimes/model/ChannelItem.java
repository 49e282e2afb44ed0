/*
 * Gson maps a channel record so that each JSON key named in the annotations fills one String
 * field, and the getters return those values unchanged. Every field, including location_enabled,
 * stays a raw string, so callers must interpret the flags and URLs themselves.
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class ChannelItem extends BusinessObject {
	
	private static final long serialVersionUID = 1L;

	@SerializedName("channel_id")
	private String channelId;
	
	@SerializedName("channelname")
	private String channelName;
	
	@SerializedName("caption")
	private String captionValue;
	
	@SerializedName("slide")
	private String slideUrl;
	
	@SerializedName("radiourl")
	private String radioUrl;
	
	@SerializedName("videourl")
	private String videoUrl;
	
	@SerializedName("imageurl")
	private String imageUrl;
	
	/**
	 * The value stays text rather than a boolean, so it is never checked or converted here.
	 */
	@SerializedName("location_enabled")
	private String locationEnabled;

	public String getCaptionValue() {
		return captionValue;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLocationEnabled() {
		return locationEnabled;
	}

	public String getRadioUrl() {
		return radioUrl;
	}

	public String getSlideUrl() {
		return slideUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

}

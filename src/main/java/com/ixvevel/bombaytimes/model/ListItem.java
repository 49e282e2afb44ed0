/*
 * Gson fills most fields from short JSON keys such as "hl", "cap" and "wu". The setters let
 * callers build or adjust an item in code, either after parsing or without any JSON.
 */
package com.ixvevel.bombaytimes.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class ListItem extends BusinessObject {
	private static final long serialVersionUID = 1L;

	@SerializedName("cap")
	private String caption;

	@SerializedName("hl")
	private String headLine;

	@SerializedName("type")
	private String viewType;

	@SerializedName("tn")
	private String template;

	@SerializedName("wu")
	private String webUrl;

	@SerializedName("dl")
	private String dateLine;

	@SerializedName("dm")
	private String domain;

	@SerializedName("upd")
	private String updateTime;

	@SerializedName("refmsid")
	private String referMsid;

	@SerializedName("defaulturl")
	private String defaultUrl;

	/**
	 * These fields carry no annotation, so Gson matches them by field name and only JSON keys
	 * spelled "id" and "appKey" fill them. getId overrides the base-class getter to return this
	 * id.
	 */
	private String id;
	private String appKey;

	@Override
	public String getId() {
		return id;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getCaption() {
		return caption;
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so an item with "hl":"" and "cap":"Top stories"
	 * returns "Top stories". If both are empty, the caption is returned as it is, possibly null.
	 */
	public String getHeadLine() {
		if (!TextUtils.isEmpty(headLine))
			return headLine;
		else
			return caption;

	}

	public String getViewType() {
		return viewType;
	}

	public String getTemplate() {
		return template;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public String getDateLine() {
		return dateLine;
	}

	public String getDomain() {
		return domain;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getReferMsid() {
		return referMsid;
	}

	public String getDefaultUrl() {
		return defaultUrl;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setHeadLine(String headLine) {
		this.headLine = headLine;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setReferMsid(String referMsid) {
		this.referMsid = referMsid;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

}

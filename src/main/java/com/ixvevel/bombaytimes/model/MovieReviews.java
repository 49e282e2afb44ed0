/*
 * Maps one paged list response. The "items" array becomes MovieReview objects and "pg" becomes a
 * Pagination, both filled by Gson from the keys given in @SerializedName. The list is read through
 * the overridden base-class accessor and can be swapped with setArrListNewsItem. Reviews also
 * expose setters, so callers can change id, template, image, domain and other fields after
 * parsing.
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class MovieReviews extends BusinessObject {

	@SerializedName("items")
	private ArrayList<MovieReview> arrListNewsItem;

	@SerializedName("pg")
	private Pagination pagination;

	private static final long serialVersionUID = 1L;


	/**
	 * Overrides the BusinessObject accessor, so code holding only the base type gets this review
	 * list. It returns null when "items" was absent.
	 */
	@Override
	public ArrayList<MovieReview> getArrlistItem() {
		return arrListNewsItem;
	}
	public Pagination getPagination() {
		return pagination;
	}
	public void setArrListNewsItem(ArrayList<MovieReview> arrListNewsItem) {
		this.arrListNewsItem = arrListNewsItem;
	}

	public class MovieReview extends BusinessObject{

		private static final long serialVersionUID = 1L;

		@SerializedName("tn")
		private String template;

		@SerializedName("wu")
		private String weburl;

		@SerializedName("hl")
		private String headLine;

		/**
		 * With no annotation, this field is bound to the JSON key "id" under Gson's default
		 * naming, and setId can also change it.
		 */
		private String id;

		@SerializedName("sec")
		private String section;

		@SerializedName("sid")
		private String sid;

		@SerializedName("dm")
		private String domain;

		@SerializedName("refmsid")
		private String referMsid;

		/**
		 * The field is not final, so it is not a compile-time constant. getDuration therefore
		 * returns whatever is stored in the field. The same holds for
		 * category.
		 */
		@SerializedName("du")
		private String duration = "NA";

		/**
		 * Because null is not a constant expression, the getters read this field at run time and
		 * see whatever Gson writes into it by reflection, even though it is final.
		 */
		@SerializedName("cr")
		public final String rating = null;

		@SerializedName("ur")
		public final String userRating = null;

		@SerializedName("imageid")
		private String imageid;

		@SerializedName("ct")
		private final String cast = null;

		@SerializedName("gn")
		private final String genre = null;

		/**
		 * Objects made through the constructor start with "NA"; a "cg" value in the JSON
		 * overwrites it.
		 */
		@SerializedName("cg")
		private String category = "NA";

		/**
		 * This field has no annotation and is usually set after parsing through setAppKey; it is
		 * null until then unless the JSON carries "appKey".
		 */
		private String appKey;

		public String getAppKey() {
			return appKey;
		}
		public String getCast() {
			return cast;
		}
		public String getDomain() {
			return domain;
		}
		public String getGenre() {
			return genre;
		}
		public String getHeadLine() {
			return headLine;
		}
		@Override
		public String getId() {
			return id;
		}
		public String getImageId() {
			return imageid;
		}
		public String getRating() {
			return rating;
		}
		public String getReferMsid() {
			return referMsid;
		}
		public String getSection() {
			return section;
		}
		public String getTemplate(){
			return template;
		}
		public String getUserRating() {
			return userRating;
		}
		public String getWebURL() {
			return weburl;
		}
		public void setAppKey(String appKey) {
			this.appKey = appKey;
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
		public void setImageid(String imageid) {
			this.imageid = imageid;
		}
		public void setReferMsid(String referMsid) {
			this.referMsid = referMsid;
		}
		public void setTemplate(String template) {
			this.template = template;
		}
		public String getDuration() {
			return duration;
		}
		public String getCategory() {
			return category;
		}

	}

}

/*
 * Mutable holder for one listed app's five text fields (image link, title, app link, rating image
 * link and date), each null until its setter runs; date has a setter but no getter.
 */
package com.sa.bhabhikaisepataye;

public class ListItem {
	private String imageUrl;
	private String title;
	private String appUrl;
	private String ratingUrl;
	private String date;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getRatingUrl() {
		return ratingUrl;
	}

	public void setRatingUrl(String ratingUrl) {
		this.ratingUrl = ratingUrl;
	}

	public void setDate(String date) {
		this.date = date;
	}
}

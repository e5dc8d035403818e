/*
 * Holds four String fields, near_name, isYes, near_image and near_location, each stored as given
 * behind plain accessors. It is Serializable with a fixed serialVersionUID, and toString prints
 * all four fields.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class PersonAddFriendsEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String near_name;
	/**
	 * A String rather than a boolean, so callers compare text, and it reads null until set.
	 */
	private String isYes;
	private String near_image;
	private String near_location;
	
	public String getNear_location() {
		return near_location;
	}
	public void setNear_location(String near_location) {
		this.near_location = near_location;
	}
	public String getIsYes() {
		return isYes;
	}
	public void setIsYes(String isYes) {
		this.isYes = isYes;
	}
	public String getNear_name() {
		return near_name;
	}
	public void setNear_name(String near_name) {
		this.near_name = near_name;
	}
	public String getNear_image() {
		return near_image;
	}
	public void setNear_image(String near_image) {
		this.near_image = near_image;
	}
	/**
	 * getNear_minute and setNear_minute read and write near_location. There is no separate minute
	 * field, so a value set through either pair is seen through both.
	 */
	public String getNear_minute() {
		return near_location;
	}
	public void setNear_minute(String near_minute) {
		this.near_location = near_minute;
	}
	@Override
	public String toString() {
		return "PersonAddFriendsEntity [near_name=" + near_name
				+ ", near_image=" + near_image + ", near_location="
				+ near_location + ", isYes=" + isYes + "]";
	}

	
}

/*
 * Holds three String fields, near_name, near_image and near_location, stored as given behind plain
 * accessors. It is Serializable with a fixed serialVersionUID. It shares no supertype with
 * PersonAddFriendsEntity despite the overlapping fields, and toString prints all three.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class PersonFriendsEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String near_name;
	private String near_image;
	private String near_location;
	
	public String getNear_location() {
		return near_location;
	}
	public void setNear_location(String near_location) {
		this.near_location = near_location;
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
	@Override
	public String toString() {
		return "PersonFriendsEntity [near_name=" + near_name
				+ ", near_image=" + near_image + ", near_location="
				+ near_location + "]";
	}
	
}

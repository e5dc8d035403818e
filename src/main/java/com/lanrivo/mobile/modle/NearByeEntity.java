/*
 * Holds a nearby entry as three Strings, near_name, near_image and near_minute, which are stored
 * as given with no parsing or checks. It is Serializable with a fixed serialVersionUID, and
 * toString prints all three fields.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class NearByeEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String near_name;
	private String near_image;
	private String near_minute;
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
	public String getNear_minute() {
		return near_minute;
	}
	public void setNear_minute(String near_minute) {
		this.near_minute = near_minute;
	}
	@Override
	public String toString() {
		return "NearByeEntity [near_name=" + near_name + ", near_image="
				+ near_image + ", near_minute=" + near_minute + "]";
	}
	
}

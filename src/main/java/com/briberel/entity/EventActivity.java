/*
 * Mutable bean for one event entry: id, status, full and short title, icon text and an int flag
 * that stays 0 until set. It is not Serializable, unlike most entities in this package, so it
 * cannot be passed as a Serializable Intent extra.
 */
package com.briberel.entity;

public class EventActivity {
	private String id;
	private String status;
	private String title;
	private String title_short;
	private String icon_string;
	private int flag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle_short() {
		return title_short;
	}

	public void setTitle_short(String title_short) {
		this.title_short = title_short;
	}

	public String getIcon_string() {
		return icon_string;
	}

	public void setIcon_string(String icon_string) {
		this.icon_string = icon_string;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

}

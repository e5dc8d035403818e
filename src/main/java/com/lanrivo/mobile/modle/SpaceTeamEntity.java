/*
 * Holds a title, date and time as strings and an int image for one team item; the getters and
 * setters have no checks, so null strings and a 0 image are kept as given.
 */
package com.lanrivo.mobile.modle;

public class SpaceTeamEntity {
	private String title;
	private String date;
	private String time;
	private int image;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
	}

}

/*
 * Holds one honour: its id, name, honour text, date, a flag and an int image, each with a plain
 * getter and setter and no checks. It is Serializable with serialVersionUID 1; flag is a String
 * here, while ScoreEntity keeps its flag as an int.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class TeamGloryEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String glory;
	private String date;
	private String flag;
	private int image;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGlory() {
		return glory;
	}

	public void setGlory(String glory) {
		this.glory = glory;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
	}

}

/*
 * Holds four Strings, name, haoma, paly_level and team_level, plus one int image, behind plain
 * accessors. It is Serializable with a fixed serialVersionUID. It has no toString override, so
 * printing it gives Object's default class-and-hash form.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class PlayInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name;
	private String haoma;
	private String paly_level;
	/**
	 * An int, so it reads 0 until set, while the String fields read null.
	 */
	private int image;
	private String team_level;
	public String getTeam_level() {
		return team_level;
	}
	public void setTeam_level(String team_level) {
		this.team_level = team_level;
	}
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	public String getHaoma() {
		return haoma;
	}
	public void setHaoma(String haoma) {
		this.haoma = haoma;
	}
	
	public String getPaly_level() {
		return paly_level;
	}
	public void setPaly_level(String paly_level) {
		this.paly_level = paly_level;
	}
	public int getImage() {
		return image;
	}
	public void setImage(int image) {
		this.image = image;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	

}

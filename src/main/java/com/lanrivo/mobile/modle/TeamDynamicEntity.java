/*
 * Holds one entry as four Strings, team_dynamic_time, team_dynamic_image, team_dybnamic_title and
 * team_dynamic_contents, stored as given with no parsing. It is Serializable with a fixed
 * serialVersionUID, and toString prints all four fields.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class TeamDynamicEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String team_dynamic_time;
	private String team_dynamic_image;
	/**
	 * The title field and its accessors are spelled team_dybnamic_title, unlike the other three
	 * team_dynamic_ names, so callers must use that exact spelling.
	 */
	private  String team_dybnamic_title;
	private String team_dynamic_contents;
	

	public String getTeam_dynamic_time() {
		return team_dynamic_time;
	}
	public void setTeam_dynamic_time(String team_dynamic_time) {
		this.team_dynamic_time = team_dynamic_time;
	}

	public String getTeam_dynamic_image() {
		return team_dynamic_image;
	}
	public void setTeam_dynamic_image(String team_dynamic_image) {
		this.team_dynamic_image = team_dynamic_image;
	}

	public String getTeam_dybnamic_title() {
		return team_dybnamic_title;
	}
	public void setTeam_dybnamic_title(String team_dybnamic_title) {
		this.team_dybnamic_title = team_dybnamic_title;
	}
	public String getTeam_dynamic_contents() {
		return team_dynamic_contents;
	}
	public void setTeam_dynamic_contents(String team_dynamic_contents) {
		this.team_dynamic_contents = team_dynamic_contents;
	}
	@Override
	public String toString() {
		return "TeamDynamicEntity [team_dynamic_time=" + team_dynamic_time
				+ ", team_dynamic_image=" + team_dynamic_image
				+ ", team_dybnamic_title=" + team_dybnamic_title
				+ ", team_dynamic_contents=" + team_dynamic_contents + "]";
	}
	
}

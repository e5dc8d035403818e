/*
 * Holds one team match record as six plain String fields, each with a getter and setter that store
 * or return the value unchanged and check nothing, so any field may be null, empty or in any text
 * format. Implementing Serializable lets the whole record be written out or passed along as one
 * object.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class TeamFightingEntity implements Serializable{

	/**
	 * Kept fixed at 1 so serialized data still reads back after compatible edits to the class;
	 * change it only when old serialized data must be rejected.
	 */
	private static final long serialVersionUID = 1L;
	private String fight_time;//时间
	private String fight_image;//图片连接
	private String team_name;//球队姓名
	private String team_place;//球队地址
	private String place;//比赛地址
	private String time;//比赛时间
	public String getFight_time() {
		return fight_time;
	}
	public void setFight_time(String fight_time) {
		this.fight_time = fight_time;
	}
	public String getFight_image() {
		return fight_image;
	}
	public void setFight_image(String fight_image) {
		this.fight_image = fight_image;
	}
	public String getTeam_name() {
		return team_name;
	}
	public void setTeam_name(String team_name) {
		this.team_name = team_name;
	}
	public String getTeam_place() {
		return team_place;
	}
	public void setTeam_place(String team_place) {
		this.team_place = team_place;
	}
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	@Override
	public String toString() {
		// Lists all six fields in declaration order; a field that was never set prints as the text
		// null.
		return "TeamFightingEntity [fight_time=" + fight_time
				+ ", fight_image=" + fight_image + ", team_name=" + team_name
				+ ", team_place=" + team_place + ", place=" + place + ", time="
				+ time + "]";
	}
}

/*
 * Serializable bean for one team's row in a score table: id, icon, short name, and number, win,
 * equal, loss, goals, fumble and point values. It matches the standing half of CupEntity without
 * the match fields.
 */
package com.briberel.entity;

import java.io.Serializable;

public class TeamScoreEntity implements Serializable {
	/**
	 * Fixed version id for Java serialization.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String icon;
	private String short_name;
	private String number;
	private String win;
	private String equal;
	private String loss;
	private String goals;
	private String fumble;
	/**
	 * Point and the counts are strings, so a table sorted on them as text puts "10" before "9";
	 * parse to int first.
	 */
	private String point;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getShort_name() {
		return short_name;
	}

	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getWin() {
		return win;
	}

	public void setWin(String win) {
		this.win = win;
	}

	public String getEqual() {
		return equal;
	}

	public void setEqual(String equal) {
		this.equal = equal;
	}

	public String getLoss() {
		return loss;
	}

	public void setLoss(String loss) {
		this.loss = loss;
	}

	public String getGoals() {
		return goals;
	}

	public void setGoals(String goals) {
		this.goals = goals;
	}

	public String getFumble() {
		return fumble;
	}

	public void setFumble(String fumble) {
		this.fumble = fumble;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

}

package com.briberel.entity;

import java.io.Serializable;

public class TeamScoreEntity implements Serializable {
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
	private String point;

	public String getId() {
		return id;
	}

	public String getIcon() {
		return icon;
	}

	public String getShort_name() {
		return short_name;
	}

	public String getNumber() {
		return number;
	}

	public String getWin() {
		return win;
	}

	public String getEqual() {
		return equal;
	}

	public String getLoss() {
		return loss;
	}

	public String getGoals() {
		return goals;
	}

	public String getFumble() {
		return fumble;
	}

	public String getPoint() {
		return point;
	}

}

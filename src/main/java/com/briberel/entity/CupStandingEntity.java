package com.briberel.entity;

import java.io.Serializable;

public class CupStandingEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String match_time;
	private String home_name;
	private String away_name;
	private String home_court;
	private String away_game;
	private String home_icon;
	private String away_icon;
	private String elimination_game;
	private String score;
	private String team_id;
	private String group_number;
	private String icon;
	private String name;
	private String short_name;
	private String point;
	private String win;
	private String loss;
	private String equal;
	private String number;
	private String goals;
	private String fumble;

	public String getMatch_time() {
		return match_time;
	}

	public String getHome_name() {
		return home_name;
	}

	public String getAway_name() {
		return away_name;
	}

	public String getHome_court() {
		return home_court;
	}

	public String getAway_game() {
		return away_game;
	}

	public String getHome_icon() {
		return home_icon;
	}

	public String getAway_icon() {
		return away_icon;
	}

	public String getElimination_game() {
		return elimination_game;
	}

	public String getScore() {
		return score;
	}

	public String getTeam_id() {
		return team_id;
	}

	public String getGroup_number() {
		return group_number;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getShort_name() {
		return short_name;
	}

	public String getPoint() {
		return point;
	}

	public String getWin() {
		return win;
	}

	public String getLoss() {
		return loss;
	}

	public String getEqual() {
		return equal;
	}

	public String getNumber() {
		return number;
	}

	public String getGoals() {
		return goals;
	}

	public String getFumble() {
		return fumble;
	}

}

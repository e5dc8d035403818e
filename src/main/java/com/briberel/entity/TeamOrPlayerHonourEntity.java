package com.briberel.entity;

import java.io.Serializable;

public class TeamOrPlayerHonourEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int flag;
	private String ranking;
	private String name;
	private String type;
	private String nickname;
	private String icon;
	private String update_time;
	private String team_id;
	private String player_id;

	public int getFlag() {
		return flag;
	}

	public String getRanking() {
		return ranking;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getNickname() {
		return nickname;
	}

	public String getIcon() {
		return icon;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public String getTeam_id() {
		return team_id;
	}

	public String getPlayer_id() {
		return player_id;
	}

}

/*
 * Serializable bean for one honour entry that carries both a team_id and a player_id plus ranking,
 * name, type, nickname, icon and update time, so the same type can describe team or player
 * honours; nothing here requires either id to be set.
 */
package com.briberel.entity;

import java.io.Serializable;

public class TeamOrPlayerHonourEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to 0 until set; the meaning of its values lives in the code that sets it.
	 */
	private int flag;
	/**
	 * Text, so "10" sorts before "2"; parse before ordering by rank.
	 */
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

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getTeam_id() {
		return team_id;
	}

	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}

	public String getPlayer_id() {
		return player_id;
	}

	public void setPlayer_id(String player_id) {
		this.player_id = player_id;
	}

}

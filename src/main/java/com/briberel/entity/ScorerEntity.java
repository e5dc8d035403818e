/*
 * Serializable bean for one scorer row: the player's id, nickname and icon, the short_name and a
 * goals value kept as text, so ranking by goals needs parsing (as text "12" sorts before "9").
 */
package com.briberel.entity;

import java.io.Serializable;

public class ScorerEntity implements Serializable {
	/**
	 * Fixed serialization version id.
	 */
	private static final long serialVersionUID = 1L;
	private String nickname;
	private String icon;
	private String short_name;
	private String goals;
	private String player_id;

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

	public String getShort_name() {
		return short_name;
	}

	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}

	public String getGoals() {
		return goals;
	}

	public void setGoals(String goals) {
		this.goals = goals;
	}

	public String getPlayer_id() {
		return player_id;
	}

	public void setPlayer_id(String player_id) {
		this.player_id = player_id;
	}

}

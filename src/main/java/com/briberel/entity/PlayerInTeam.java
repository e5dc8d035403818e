/*
 * Serializable bean for one member of a team: player_id, nickname, player_number, position,
 * player_attr and icon text, all strings kept as set.
 */
package com.briberel.entity;

import java.io.Serializable;

public class PlayerInTeam implements Serializable {
	/**
	 * Fixed version id; serialized copies stay compatible only while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String player_id;
	private String nickname;
	/**
	 * A string, so "07" and "7" are different values and sort as text.
	 */
	private String player_number;
	private String position;
	private String player_attr;
	private String icon_string;

	public String getPlayer_id() {
		return player_id;
	}

	public void setPlayer_id(String player_id) {
		this.player_id = player_id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPlayer_number() {
		return player_number;
	}

	public void setPlayer_number(String player_number) {
		this.player_number = player_number;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getPlayer_attr() {
		return player_attr;
	}

	public void setPlayer_attr(String player_attr) {
		this.player_attr = player_attr;
	}

	public String getIcon_string() {
		return icon_string;
	}

	public void setIcon_string(String icon_string) {
		this.icon_string = icon_string;
	}

}

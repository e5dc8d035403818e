package com.briberel.entity;

import java.io.Serializable;

public class ScorerEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String nickname;
	private String icon;
	private String short_name;
	private String goals;
	private String player_id;

	public String getNickname() {
		return nickname;
	}

	public String getIcon() {
		return icon;
	}

	public String getShort_name() {
		return short_name;
	}

	public String getGoals() {
		return goals;
	}

	public String getPlayer_id() {
		return player_id;
	}

}

/*
 * Serializable bean with one team's profile: id, full and short name, founding time, province,
 * city, area and city_name, description, player count, linkman, level, icon text, phone and leader
 * nickname. Every value is a string kept exactly as set, with no validation or derived fields.
 */
package com.briberel.entity;

import java.io.Serializable;

public class TeamActivity implements Serializable {
	/**
	 * Fixed version id for Java serialization; change it only when older serialized teams must be
	 * rejected.
	 */
	private static final long serialVersionUID = 1L;
	private String team_id;
	private String name;
	private String short_name;
	private String founding_time;
	/**
	 * Province, city and area are strings here but ints in UserEntity, so comparing a user's
	 * location with a team's needs a conversion.
	 */
	private String province;
	private String city;
	private String area;
	private String city_name;
	private String description;
	/**
	 * A count held as text; parse before arithmetic, which throws on null or non-numeric input.
	 */
	private String player_count;
	private String linkman;
	private String level;
	private String icon_string;
	private String phone;
	private String leader_nickname;

	public String getTeam_id() {
		return team_id;
	}

	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShort_name() {
		return short_name;
	}

	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}

	public String getFounding_time() {
		return founding_time;
	}

	public void setFounding_time(String founding_time) {
		this.founding_time = founding_time;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPlayer_count() {
		return player_count;
	}

	public void setPlayer_count(String player_count) {
		this.player_count = player_count;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getIcon_string() {
		return icon_string;
	}

	public void setIcon_string(String icon_string) {
		this.icon_string = icon_string;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setLeader_nickname(String leader_nickname) {
		this.leader_nickname = leader_nickname;
	}

}

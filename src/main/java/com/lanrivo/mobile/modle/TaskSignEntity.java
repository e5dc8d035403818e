/*
 * Holds one match record on top of CDBaseEntity. It carries team and group ids, a title and short
 * title, match time and address, round number, march_score and event_id. It also has a home side
 * and an away side, each with an icon, a short name, an id and a name, then player_id, icon and
 * nickname. Every field is a private String with a getter and setter and no checks, so unset
 * values read null and times or scores stay as text. Getters come before the fields and setters
 * after them, so each pair is split across the class.
 */
package com.lanrivo.mobile.modle;

import com.talvira.lib.common.CDBaseEntity;

public class TaskSignEntity extends CDBaseEntity {

	public String getTeam_id() {
		return team_id;
	}

	public String getTeam_group_id() {
		return team_group_id;
	}

	public String getTitle() {
		return title;
	}

	public String getTitle_short() {
		return title_short;
	}

	public String getMatch_time() {
		return match_time;
	}

	public String getMatch_address() {
		return match_address;
	}

	public String getRound_number() {
		return round_number;
	}

	public String getMarch_score() {
		return march_score;
	}

	public String getEvent_id() {
		return event_id;
	}

	public String getHomeicon() {
		return homeicon;
	}

	public String getHomeshort_name() {
		return homeshort_name;
	}

	public String getHome_id() {
		return home_id;
	}

	public String getHomename() {
		return homename;
	}

	public String getAwayicon() {
		return awayicon;
	}

	public String getAwayshort_name() {
		return awayshort_name;
	}

	public String getAway_id() {
		return away_id;
	}

	public String getAwayname() {
		return awayname;
	}

	public String getPlayer_id() {
		return player_id;
	}

	private String team_id;
	private String team_group_id;
	private String title;
	private String title_short;

	private String match_time;
	private String match_address;
	private String round_number;

	private String march_score;

	private String event_id;
	/**
	 * The home group, homeicon, homeshort_name, home_id and homename, mirrors the away group field
	 * for field, so a new side attribute needs adding to both.
	 */
	private String homeicon;

	private String homeshort_name;
	private String home_id;
	private String homename;

	private String awayicon;
	private String awayshort_name;
	private String away_id;

	private String awayname;
	private String player_id;

	public String getIcon() {
		return icon;
	}

	public String getNickname() {
		return nickname;
	}

	/**
	 * Set and read through their own accessors like the rest. icon here is a String, not a Bitmap
	 * as in RedListEntity or StandingsEntity.
	 */
	private String icon;
	private String nickname;

	/**
	 * Setters do plain assignment, so passing null clears a field, and setting the same value
	 * again changes nothing.
	 */
	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}

	public void setTeam_group_id(String team_group_id) {
		this.team_group_id = team_group_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitle_short(String title_short) {
		this.title_short = title_short;
	}

	public void setMatch_time(String match_time) {
		this.match_time = match_time;
	}

	public void setMatch_address(String match_address) {
		this.match_address = match_address;
	}

	public void setRound_number(String round_number) {
		this.round_number = round_number;
	}

	public void setMarch_score(String march_score) {
		this.march_score = march_score;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public void setHomeicon(String homeicon) {
		this.homeicon = homeicon;
	}

	public void setHomeshort_name(String homeshort_name) {
		this.homeshort_name = homeshort_name;
	}

	public void setHome_id(String home_id) {
		this.home_id = home_id;
	}

	public void setHomename(String homename) {
		this.homename = homename;
	}

	public void setAwayicon(String awayicon) {
		this.awayicon = awayicon;
	}

	public void setAwayshort_name(String awayshort_name) {
		this.awayshort_name = awayshort_name;
	}

	public void setAway_id(String away_id) {
		this.away_id = away_id;
	}

	public void setAwayname(String awayname) {
		this.awayname = awayname;
	}

	public void setPlayer_id(String player_id) {
		this.player_id = player_id;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

}

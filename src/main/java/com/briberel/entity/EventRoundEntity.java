/*
 * Data holder for one match in an event round: home and away team ids, names, short names, icons,
 * scores and penalty counts, plus match time, address, round number, group, knockout marker, short
 * title and the owning event id. All values are Strings except group_number, an int. Fields are
 * declared at scattered points between the accessors, and each getter and setter pair reads or
 * writes only its own field.
 */
package com.briberel.entity;

import java.io.Serializable;

public class EventRoundEntity implements Serializable{
	/**
	 * Scores are text, so comparing home_score with away_score to find a winner needs parsing and
	 * handling of null.
	 */
	private String home_score;
	public String getHome_score() {
		return home_score;
	}

	public void setHome_score(String home_score) {
		this.home_score = home_score;
	}

	public String getAway_score() {
		return away_score;
	}

	public void setAway_score(String away_score) {
		this.away_score = away_score;
	}

	public String getTeam_group_id() {
		return team_group_id;
	}

	public void setTeam_group_id(String team_group_id) {
		this.team_group_id = team_group_id;
	}

	public String getMatch_time() {
		return match_time;
	}

	public void setMatch_time(String match_time) {
		this.match_time = match_time;
	}

	public String getMatch_address() {
		return match_address;
	}

	public void setMatch_address(String match_address) {
		this.match_address = match_address;
	}

	public String getRound_number() {
		return round_number;
	}

	public void setRound_number(String round_number) {
		this.round_number = round_number;
	}

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	private String away_score;
	private String team_group_id;
	private String match_time;
	private String match_address;
	private String round_number;
	private String event_id;
	/**
	 * Accessor names follow the field names exactly, including where underscores are absent, so
	 * keep both in step when renaming.
	 */
	private String homeicon;

	public String getHomeicon() {
		return homeicon;
	}

	public void setHomeicon(String homeicon) {
		this.homeicon = homeicon;
	}

	public String getHomeshort_name() {
		return homeshort_name;
	}

	public void setHomeshort_name(String homeshort_name) {
		this.homeshort_name = homeshort_name;
	}

	public String getHomeid() {
		return homeid;
	}

	public void setHomeid(String homeid) {
		this.homeid = homeid;
	}

	public String getHomename() {
		return homename;
	}

	public void setHomename(String homename) {
		this.homename = homename;
	}

	public String getAwayicon() {
		return awayicon;
	}

	public void setAwayicon(String awayicon) {
		this.awayicon = awayicon;
	}

	public String getAwayshort_name() {
		return awayshort_name;
	}

	public void setAwayshort_name(String awayshort_name) {
		this.awayshort_name = awayshort_name;
	}

	public String getAwayid() {
		return awayid;
	}

	public void setAwayid(String awayid) {
		this.awayid = awayid;
	}

	public String getAwayname() {
		return awayname;
	}

	public void setAwayname(String awayname) {
		this.awayname = awayname;
	}

	private String homeshort_name;
	private String homeid;
	private String homename;
	private String awayicon;
	private String awayshort_name;
	private String awayid;
	public String getTitle_short() {
		return title_short;
	}

	public void setTitle_short(String title_short) {
		this.title_short = title_short;
	}

	/**
	 * Penalty counts are held apart from the regular scores and are also Strings.
	 */
	public String getHome_penalty() {
		return home_penalty;
	}

	public void setHome_penalty(String home_penalty) {
		this.home_penalty = home_penalty;
	}

	public String getAway_penalty() {
		return away_penalty;
	}

	public void setAway_penalty(String away_penalty) {
		this.away_penalty = away_penalty;
	}

	private String awayname;

	/**
	 * An int that defaults to 0, so a group that was never set cannot be told apart from group 0.
	 */
	public int getGroup_number() {
		return group_number;
	}

	public void setGroup_number(int group_number) {
		this.group_number = group_number;
	}

	/**
	 * Stored as a String with no fixed set of values enforced.
	 */
	private String elimination_game;
	private String title_short;
	private String home_penalty;
	private String away_penalty;
	/**
	 * The only primitive field, so it is never null.
	 */
	private int group_number;

	public String getElimination_game() {
		return elimination_game;
	}

	public void setElimination_game(String elimination_game) {
		this.elimination_game = elimination_game;
	}
	


}

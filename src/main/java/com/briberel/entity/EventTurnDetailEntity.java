/*
 * Holds the details of one match within an event round: both teams' ids, names, short names and
 * icons, the scores and penalty results, own goals, time, address, and the event's title and round
 * number. Every field is independent; no getter derives anything from another field.
 */
package com.briberel.entity;

public class EventTurnDetailEntity {
	/**
	 * Penalties and scores are strings as received, while the own-goal counts below are ints, so
	 * combining them needs Integer.parseInt on the string side, which throws on null or non-digit
	 * text.
	 */
	private String home_penalty;
	private String away_penalty;
	private String home_score;
	private String away_score;
	/**
	 * Team fields are spelled without an underscore after home or away (homeicon, homeshort_name),
	 * unlike the penalty and score fields; any name-based mapping must use these exact spellings.
	 */
	private String homeicon;
	private String awayicon;
	private String homeshort_name;
	private String awayshort_name;
	private String match_time;
	private String match_address;
	private String title;
	private String event_id;
	private String title_short;
	private String round_number;
	private String homeid;
	private String homename;
	private String awayid;
	private String awayname;
	/**
	 * Ints default to 0, so an unset own-goal count reads the same as a real zero.
	 */
	private int home_own_goal;
	private int away_own_goal;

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

	public String getHomeicon() {
		return homeicon;
	}

	public void setHomeicon(String homeicon) {
		this.homeicon = homeicon;
	}

	public String getAwayicon() {
		return awayicon;
	}

	public void setAwayicon(String awayicon) {
		this.awayicon = awayicon;
	}

	public String getHomeshort_name() {
		return homeshort_name;
	}

	public void setHomeshort_name(String homeshort_name) {
		this.homeshort_name = homeshort_name;
	}

	public String getAwayshort_name() {
		return awayshort_name;
	}

	public void setAwayshort_name(String awayshort_name) {
		this.awayshort_name = awayshort_name;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public void setTitle_short(String title_short) {
		this.title_short = title_short;
	}

	public void setRound_number(String round_number) {
		this.round_number = round_number;
	}

	public void setHomeid(String homeid) {
		this.homeid = homeid;
	}

	public void setHomename(String homename) {
		this.homename = homename;
	}

	public void setAwayid(String awayid) {
		this.awayid = awayid;
	}

	public void setAwayname(String awayname) {
		this.awayname = awayname;
	}

	public int getHome_own_goal() {
		return home_own_goal;
	}

	public void setHome_own_goal(int home_own_goal) {
		this.home_own_goal = home_own_goal;
	}

	public int getAway_own_goal() {
		return away_own_goal;
	}

	public void setAway_own_goal(int away_own_goal) {
		this.away_own_goal = away_own_goal;
	}

}

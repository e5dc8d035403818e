/*
 * Serializable holder for one person's honour record in an event: event and team ids and names,
 * yellow and red card counts and goals as text, rank, time, best shooter, player and goalkeeper
 * entries, a type, an int flag, and a list of honour strings. The list field stays null until
 * setHonour runs. The setter keeps the caller's list reference, so later changes to that list show
 * through this object.
 */
package com.briberel.entity;

import java.io.Serializable;
import java.util.List;

public class PersonAutoActivity implements Serializable {

	/**
	 * Returns the stored list itself rather than a copy, so callers can change it in place.
	 */
	public List<String> getHonour() {
		return honour;
	}

	public void setHonour(List<String> honour) {
		this.honour = honour;
	}

	private List<String> honour;

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public String getTeam_id() {
		return team_id;
	}

	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}

	/**
	 * Card counts and goals are Strings; callers must parse them before adding or comparing.
	 */
	public String getYellow_count() {
		return yellow_count;
	}

	public void setYellow_count(String yellow_count) {
		this.yellow_count = yellow_count;
	}

	public String getRed_count() {
		return red_count;
	}

	public void setRed_count(String red_count) {
		this.red_count = red_count;
	}

	public String getGoals() {
		return goals;
	}

	public void setGoals(String goals) {
		this.goals = goals;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * flag is an int and reads 0 until it is set.
	 */
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getEvent_title() {
		return event_title;
	}

	public void setEvent_title(String event_title) {
		this.event_title = event_title;
	}

	/**
	 * Kept as a String id, set and returned unchanged.
	 */
	public String getManual_honour_id() {
		return manual_honour_id;
	}

	public void setManual_honour_id(String manual_honour_id) {
		this.manual_honour_id = manual_honour_id;
	}

	public String getEvent_rank() {
		return event_rank;
	}

	public void setEvent_rank(String event_rank) {
		this.event_rank = event_rank;
	}

	public String getTeam_name() {
		return team_name;
	}

	public void setTeam_name(String team_name) {
		this.team_name = team_name;
	}

	public String getEvent_time() {
		return event_time;
	}

	public void setEvent_time(String event_time) {
		this.event_time = event_time;
	}

	public String getBest_shooter() {
		return best_shooter;
	}

	public void setBest_shooter(String best_shooter) {
		this.best_shooter = best_shooter;
	}

	public String getBest_player() {
		return best_player;
	}

	public void setBest_player(String best_player) {
		this.best_player = best_player;
	}

	public String getBest_goalkeeper() {
		return best_goalkeeper;
	}

	public void setBest_goalkeeper(String best_goalkeeper) {
		this.best_goalkeeper = best_goalkeeper;
	}

	private String yellow_count;
	private String red_count;
	private String goals;
	private String type;
	private int flag;
	private String event_title;

	private String manual_honour_id;
	private String event_rank;
	private String team_name;
	private String event_time;
	private String best_shooter;
	private String best_player;
	private String best_goalkeeper;
    /**
     * These two fields are declared last, after all accessors, which Java allows.
     */
    private String team_id;
    private String event_id;
}

/*
 * Carries one cup-competition record as a mutable bean with a getter and setter per field. One
 * class covers two shapes of data: a group table row (group, mingci, team icon and short_name,
 * number, win, equal, loss, goals, fumble, point) and a fixture row (match_time, home and away
 * names, icons and courts, score). Nothing here checks which shape an instance holds, so readers
 * must know which fields were filled.
 */
package com.briberel.entity;

public class CupEntity {
	/**
	 * Defaults to 0 until set; no value has a meaning in this class, so the code that fills and
	 * reads it decides what each number selects.
	 */
	private int flag;
	/**
	 * Defaults to false; being a boolean, its getter follows the is-prefix bean convention as
	 * isFirst_in_group.
	 */
	private boolean first_in_group;
	private String group;
	private String mingci;
	private String icon;
	private String short_name;
	private String number;
	/**
	 * Counts, goals and points are kept as text, so adding or sorting them needs parsing first:
	 * compared as strings, "10" sorts before "9".
	 */
	private String win;
	private String equal;
	private String loss;
	private String goals;
	private String fumble;
	private String point;
	private String match_time;
	private String home_name;
	private String away_name;
	private String home_icon;
	private String away_icon;
	/**
	 * The whole result in one string, stored as given with no split into home and away goals.
	 */
	private String score;
	private String home_court;
	private String away_court;
	private String team_id;
	private String name;
	private String elimination_game;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public boolean isFirst_in_group() {
		return first_in_group;
	}

	public void setFirst_in_group(boolean first_in_group) {
		this.first_in_group = first_in_group;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getMingci() {
		return mingci;
	}

	public void setMingci(String mingci) {
		this.mingci = mingci;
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

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getWin() {
		return win;
	}

	public void setWin(String win) {
		this.win = win;
	}

	public String getEqual() {
		return equal;
	}

	public void setEqual(String equal) {
		this.equal = equal;
	}

	public String getLoss() {
		return loss;
	}

	public void setLoss(String loss) {
		this.loss = loss;
	}

	public String getGoals() {
		return goals;
	}

	public void setGoals(String goals) {
		this.goals = goals;
	}

	public String getFumble() {
		return fumble;
	}

	public void setFumble(String fumble) {
		this.fumble = fumble;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getMatch_time() {
		return match_time;
	}

	public void setMatch_time(String match_time) {
		this.match_time = match_time;
	}

	public String getHome_name() {
		return home_name;
	}

	public void setHome_name(String home_name) {
		this.home_name = home_name;
	}

	public String getAway_name() {
		return away_name;
	}

	public void setAway_name(String away_name) {
		this.away_name = away_name;
	}

	public String getHome_icon() {
		return home_icon;
	}

	public void setHome_icon(String home_icon) {
		this.home_icon = home_icon;
	}

	public String getAway_icon() {
		return away_icon;
	}

	public void setAway_icon(String away_icon) {
		this.away_icon = away_icon;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getHome_court() {
		return home_court;
	}

	public void setHome_court(String home_court) {
		this.home_court = home_court;
	}

	public String getAway_court() {
		return away_court;
	}

	public void setAway_court(String away_court) {
		this.away_court = away_court;
	}

	public String getTeam_id() {
		return team_id;
	}

	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setElimination_game(String elimination_game) {
		this.elimination_game = elimination_game;
	}

}

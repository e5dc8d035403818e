/*
 * Holds eleven String fields: score_id, score_place, score_name, score_turn, score_won,
 * score_even, score_beaten, score_goal, score_lost, score_net and score_point. Every value is kept
 * as text, so comparing two values with compareTo orders "10" before "9", and numeric sorting or
 * arithmetic needs parsing by the caller. An unset field reads null. It is Serializable with a
 * fixed serialVersionUID and has no toString override.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class Score implements Serializable {
	private static final long serialVersionUID = 1L;
	private String score_id;
	private String score_place;
	private String score_name;
	private String score_turn;
	private String score_won;
	private String score_even;
	private String score_beaten;
	private String score_goal;
	private String score_lost;
	private String score_net;
	private String score_point;

	public String getScore_id() {
		return score_id;
	}
	public void setScore_id(String score_id) {
		this.score_id = score_id;
	}
	public String getScore_place() {
		return score_place;
	}

	public void setScore_place(String score_place) {
		this.score_place = score_place;
	}

	public String getScore_name() {
		return score_name;
	}

	public void setScore_name(String score_name) {
		this.score_name = score_name;
	}

	public String getScore_turn() {
		return score_turn;
	}

	public void setScore_turn(String score_turn) {
		this.score_turn = score_turn;
	}

	public String getScore_won() {
		return score_won;
	}

	public void setScore_won(String score_won) {
		this.score_won = score_won;
	}

	public String getScore_even() {
		return score_even;
	}

	public void setScore_even(String score_even) {
		this.score_even = score_even;
	}

	public String getScore_beaten() {
		return score_beaten;
	}

	public void setScore_beaten(String score_beaten) {
		this.score_beaten = score_beaten;
	}

	public String getScore_goal() {
		return score_goal;
	}

	public void setScore_goal(String score_goal) {
		this.score_goal = score_goal;
	}

	public String getScore_lost() {
		return score_lost;
	}

	public void setScore_lost(String score_lost) {
		this.score_lost = score_lost;
	}

	public String getScore_net() {
		return score_net;
	}

	public void setScore_net(String score_net) {
		this.score_net = score_net;
	}

	public String getScore_point() {
		return score_point;
	}

	public void setScore_point(String score_point) {
		this.score_point = score_point;
	}

	/**
	 * Static accessor for the constant, which returns 1 whatever the instance state. Static fields
	 * are not part of the serialized data.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}

/*
 * Holds one player's name, score and id plus an int flag; the score is kept as a String, and
 * player_id can be set but not read back.
 */
package com.lanrivo.mobile.modle;

public class ScoreEntity {
	private String name;
	private String score;
	private String player_id;
	/**
	 * Stays 0 until setFlag is called.
	 */
	private int flag;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setPlayer_id(String player_id) {
		this.player_id = player_id;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

}

/*
 * Serializable holder for one team honour with public String fields. DBManager persists
 * event_title, event_time and event_rank, storing event_rank in the event_level column, while flag
 * and honor_id are not saved to that table.
 */
package com.briberel.entity;

import java.io.Serializable;

public class TeamaGlory implements Serializable{

	public String event_title;
	public String event_rank;
	public String event_time;
	/**
	 * flag is a String here, unlike the int flag in PersonAutoActivity.
	 */
	public String flag;
	public String honor_id;
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getHonor_id() {
		return honor_id;
	}

	public void setHonor_id(String honor_id) {
		this.honor_id = honor_id;
	}

	
	public String getEvent_title() {
		return event_title;
	}

	public void setEvent_title(String event_title) {
		this.event_title = event_title;
	}

	public String getEvent_rank() {
		return event_rank;
	}

	public void setEvent_rank(String event_rank) {
		this.event_rank = event_rank;
	}

	public String getEvent_time() {
		return event_time;
	}

	public void setEvent_time(String event_time) {
		this.event_time = event_time;
	}

}

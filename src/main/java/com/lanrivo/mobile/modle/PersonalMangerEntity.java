/*
 * Carries one task row: its title, event time and the ids of the event, the task, the match and
 * the team, through plain getters and setters with no checks. It is Serializable with
 * serialVersionUID fixed at 1, and event_id and id can be set but have no getter here to read them
 * back.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class PersonalMangerEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String event_time;
	/**
	 * Set only; no getter in this class returns it.
	 */
	private String event_id;
	private String id;
	private String team_group_id;
	private String team_id;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getEvent_time() {
		return event_time;
	}

	public void setEvent_time(String event_time) {
		this.event_time = event_time;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTeam_group_id() {
		return team_group_id;
	}

	public void setTeam_group_id(String team_group_id) {
		this.team_group_id = team_group_id;
	}

	public String getTeam_id() {
		return team_id;
	}

	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}

}

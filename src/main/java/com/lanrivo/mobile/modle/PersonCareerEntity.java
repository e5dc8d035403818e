/*
 * Holds one career event's title, time and address as strings; only getters exist, so nothing here
 * fills the fields.
 */
package com.lanrivo.mobile.modle;

public class PersonCareerEntity {
	private String event_title;
	private String event_time;
	private String event_address;

	public String getEvent_title() {
		return event_title;
	}

	public String getEvent_time() {
		return event_time;
	}

	public String getEvent_address() {
		return event_address;
	}

}

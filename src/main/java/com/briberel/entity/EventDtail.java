/*
 * Plain data holder for one event's details, such as titles, venue, team limits, fees, deposit,
 * dates, contact phone, organiser id, level, logo and full name. Each value is a String stored and
 * returned as given, with no checks or conversion. Besides the poster string it can carry a
 * decoded Bitmap in icon_poster, so a loaded image can stay with the record.
 */
package com.briberel.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

public class EventDtail implements Serializable{

	private String poster;
	private String field_title;
	/**
	 * The upper and lower team limits are kept as text, so callers must parse them and handle null
	 * or non-numeric values.
	 */
	private String max_number;
	private String min_number;
	private String property;
	private String short_title;
	/**
	 * A flag kept as a String; no particular values are enforced here.
	 */
	private String  is_open_recruit;
	private String id;
	private String create_author_id;
	private String event_guarantee_gold;
	
	/**
	 * The start date and registration deadline are raw strings, and no date format is checked.
	 */
	private String match_start_date;
	private String registration_end_time;
	private String contacts_phone;
	private String charge;
	private String title;
	/**
	 * Returns the Bitmap field declared further down; it stays null until setIcon_poster is
	 * called.
	 */
	public Bitmap getIcon_poster() {
		return icon_poster;
	}

	public void setIcon_poster(Bitmap icon_poster) {
		this.icon_poster = icon_poster;
	}

	public String getPoster() {
		return poster;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public String getField_title() {
		return field_title;
	}

	public void setField_title(String field_title) {
		this.field_title = field_title;
	}

	public String getMax_number() {
		return max_number;
	}

	public void setMax_number(String max_number) {
		this.max_number = max_number;
	}

	public String getMin_number() {
		return min_number;
	}

	public void setMin_number(String min_number) {
		this.min_number = min_number;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getShort_title() {
		return short_title;
	}

	public void setShort_title(String short_title) {
		this.short_title = short_title;
	}

	public String getIs_open_recruit() {
		return is_open_recruit;
	}

	public void setIs_open_recruit(String is_open_recruit) {
		this.is_open_recruit = is_open_recruit;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreate_author_id() {
		return create_author_id;
	}

	public void setCreate_author_id(String create_author_id) {
		this.create_author_id = create_author_id;
	}

	public String getEvent_guarantee_gold() {
		return event_guarantee_gold;
	}

	public void setEvent_guarantee_gold(String event_guarantee_gold) {
		this.event_guarantee_gold = event_guarantee_gold;
	}

	public String getMatch_start_date() {
		return match_start_date;
	}

	public void setMatch_start_date(String match_start_date) {
		this.match_start_date = match_start_date;
	}

	public String getRegistration_end_time() {
		return registration_end_time;
	}

	public void setRegistration_end_time(String registration_end_time) {
		this.registration_end_time = registration_end_time;
	}

	/**
	 * team_count is text like the other counts and must be parsed before doing arithmetic.
	 */
	public String getTeam_count() {
		return team_count;
	}

	public void setTeam_count(String team_count) {
		this.team_count = team_count;
	}

	public String getContacts_phone() {
		return contacts_phone;
	}

	public void setContacts_phone(String contacts_phone) {
		this.contacts_phone = contacts_phone;
	}

	/**
	 * Declared after its accessors; Java accepts fields in any position within the class body.
	 */
	private Bitmap icon_poster;
	private String team_count;
	
	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getFull_name() {
		return full_name;
	}

	public void setFull_name(String full_name) {
		this.full_name = full_name;
	}

	private String level;
	private String logo;
	private String full_name;
	private String pass_number;

	/**
	 * Another count kept as a String, set and returned unchanged.
	 */
	public String getPass_number() {
		return pass_number;
	}

	public void setPass_number(String pass_number) {
		this.pass_number = pass_number;
	}
	

}

/*
 * Serializable holder for the full description of one competition: titles, city id, contact name
 * and phone, award texts for first, second, third and other places, team count, venue, fees,
 * deposit, regulation and rule texts, start date, registration deadline and property. Every field
 * is a public String, so code can read or assign it directly as well as through the getters and
 * setters, which add no checks.
 */
package com.briberel.entity;

import java.io.Serializable;

public class SaiShiDetailEntity implements Serializable {

	/**
	 * Because the fields are public, a direct assignment bypasses the setter; neither path
	 * validates anything.
	 */
	public String title;
	public String title_short;
	/**
	 * The city is held as a String id, not a number.
	 */
	public String city_id;

	public String contacts;
	public String contacts_phone;
	public String champion_award;
	public String second_award;
	public String third_award;
	/**
	 * The team count is text and must be parsed before use in arithmetic.
	 */
	public String team_count;
	public String field_title;
	public String other_award;
	public String charge;
	public String event_guarantee_gold;
	public String match_regulation;
	/**
	 * Dates are raw strings; no format is checked.
	 */
	public String match_start_date;
	public String registration_end_time;
	public String property;
	
	/**
	 * Kept apart from match_regulation; both are free text with no link enforced between them.
	 */
	public String match_rule;

	public String getMatch_rule() {
		return match_rule;
	}

	public void setMatch_rule(String match_rule) {
		this.match_rule = match_rule;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle_short() {
		return title_short;
	}

	public void setTitle_short(String title_short) {
		this.title_short = title_short;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getContacts_phone() {
		return contacts_phone;
	}

	public void setContacts_phone(String contacts_phone) {
		this.contacts_phone = contacts_phone;
	}

	public String getChampion_award() {
		return champion_award;
	}

	public void setChampion_award(String champion_award) {
		this.champion_award = champion_award;
	}

	public String getSecond_award() {
		return second_award;
	}

	public void setSecond_award(String second_award) {
		this.second_award = second_award;
	}

	public String getThird_award() {
		return third_award;
	}

	public void setThird_award(String third_award) {
		this.third_award = third_award;
	}

	public String getTeam_count() {
		return team_count;
	}

	public void setTeam_count(String team_count) {
		this.team_count = team_count;
	}

	public String getField_title() {
		return field_title;
	}

	public void setField_title(String field_title) {
		this.field_title = field_title;
	}

	public String getOther_award() {
		return other_award;
	}

	public void setOther_award(String other_award) {
		this.other_award = other_award;
	}

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public String getEvent_guarantee_gold() {
		return event_guarantee_gold;
	}

	public void setEvent_guarantee_gold(String event_guarantee_gold) {
		this.event_guarantee_gold = event_guarantee_gold;
	}

	public String getMatch_regulation() {
		return match_regulation;
	}

	public void setMatch_regulation(String match_regulation) {
		this.match_regulation = match_regulation;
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

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}


}

/*
 * Keeps one member's details as eight String fields, covering id, name, number, team name,
 * position, height, weight and birth data, behind plain getters and setters. It implements
 * Serializable with a fixed serialVersionUID, so instances can be written and read back with Java
 * serialization. It has no toString override, so printing one gives Object's default
 * class-and-hash form.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class Member implements Serializable {
	/**
	 * Fixed at 1, so streams written earlier still read back after compatible field changes.
	 * Changing it makes reading those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String member_id;
	private String member_name;
	private String member_number;
	private String member_teamname;

	private String member_position;
	/**
	 * The height field and its accessors are spelled memeber_height, unlike the other member_
	 * names, so callers must use that spelling.
	 */
	private String memeber_height;
	private String member_weight;

	private String member_birthdata;

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getMember_name() {
		return member_name;
	}

	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	public String getMember_number() {
		return member_number;
	}

	public void setMember_number(String member_number) {
		this.member_number = member_number;
	}

	public String getMember_teamname() {
		return member_teamname;
	}

	public void setMember_teamname(String member_teamname) {
		this.member_teamname = member_teamname;
	}

	public String getMember_position() {
		return member_position;
	}

	public void setMember_position(String member_position) {
		this.member_position = member_position;
	}

	public String getMemeber_height() {
		return memeber_height;
	}

	public void setMemeber_height(String memeber_height) {
		this.memeber_height = memeber_height;
	}

	public String getMember_weight() {
		return member_weight;
	}

	public void setMember_weight(String member_weight) {
		this.member_weight = member_weight;
	}

	public String getMember_birthdata() {
		return member_birthdata;
	}

	public void setMember_birthdata(String member_birthdata) {
		this.member_birthdata = member_birthdata;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}

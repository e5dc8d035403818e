/*
 * Holds one record made of an int code, an int havaData, a String msg and a list of nested Data
 * rows, with each row carrying player fields. The outer type extends CDBaseEntity, and Data is a
 * plain static class. Neither adds logic beyond accessors and a toString that prints every field.
 * Nothing is checked or defaulted, so an unset int reads 0 and an unset reference reads null.
 */
package com.lanrivo.mobile.modle;

import com.talvira.lib.common.CDBaseEntity;

import java.util.List;

public class ManageEntity extends CDBaseEntity {
	/**
	 * Static nested, so a Data row can be built on its own without an enclosing ManageEntity. Its
	 * fields are public as well as having accessors, so code can assign them directly and bypass
	 * the setters.
	 */
	public static class Data {
		public String getPlayer_id() {
			return player_id;
		}

		public void setPlayer_id(String player_id) {
			this.player_id = player_id;
		}

		public int getPlayer_attr() {
			return player_attr;
		}

		public void setPlayer_attr(int player_attr) {
			this.player_attr = player_attr;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public String getPlayer_number() {
			return player_number;
		}

		public void setPlayer_number(String player_number) {
			this.player_number = player_number;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public int getRemark() {
			return remark;
		}

		public void setRemark(int remark) {
			this.remark = remark;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String player_id;

		public int player_attr;
		public int position;
		public String player_number;

		public String icon;
		public int remark;
		public String nickname;

		@Override
		public String toString() {
			return "Data [player_id=" + player_id + ", player_attr="
					+ player_attr + ", position=" + position
					+ ", player_number=" + player_number + ", icon=" + icon
					+ ", remark=" + remark + ", nickname=" + nickname + "]";
		}

	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getHavaData() {
		return havaData;
	}

	public void setHavaData(int havaData) {
		this.havaData = havaData;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Returns the stored list reference itself, so any change a caller makes to it shows up in
	 * this entity. It stays null until setData is called.
	 */
	public List<Data> getData() {
		return data;
	}

	public void setData(List<Data> data) {
		this.data = data;
	}

	private int code;
	private int havaData;
	private String msg;
	private List<Data> data;

	/**
	 * The data list is printed through its own toString, which for the common list types prints
	 * each row in the form Data.toString gives.
	 */
	@Override
	public String toString() {
		return "ManageEntity [code=" + code + ", havaData=" + havaData
				+ ", msg=" + msg + ", data=" + data + "]";
	}

}

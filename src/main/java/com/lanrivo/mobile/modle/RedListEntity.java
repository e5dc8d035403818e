/*
 * Holds one row of text fields, an int text_paiming and an in-memory Bitmap icon_team, with plain
 * accessors and no logic. It is Serializable with a fixed serialVersionUID, but the Bitmap is
 * transient. A serialized and restored copy keeps every other field and returns with icon_team
 * null. icon_team_String is a separate String kept alongside, and nothing here converts between it
 * and the Bitmap.
 */
package com.lanrivo.mobile.modle;

import android.graphics.Bitmap;

import java.io.Serializable;

public class RedListEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int text_paiming;
	private String text_qiuyuan;
	private String player_id;
	
	/**
	 * Transient because Bitmap does not implement Serializable, and writing this object with Java
	 * serialization would otherwise throw NotSerializableException. Set it again after
	 * deserializing.
	 */
	private transient Bitmap icon_team;
	private String num;
	private String text_qiudui;
	private String image_qiudui;
	private String palyer_name;
	private String icon_team_String;

	private String text_jinqiu;

	public int getText_paiming() {
		return text_paiming;
	}
	public void setText_paiming(int text_paiming) {
		this.text_paiming = text_paiming;
	}
	public String getText_qiuyuan() {
		return text_qiuyuan;
	}
	public void setText_qiuyuan(String text_qiuyuan) {
		this.text_qiuyuan = text_qiuyuan;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getText_qiudui() {
		return text_qiudui;
	}
	public void setText_qiudui(String text_qiudui) {
		this.text_qiudui = text_qiudui;
	}

	public String getImage_qiudui() {
		return image_qiudui;
	}
	public void setImage_qiudui(String image_qiudui) {
		this.image_qiudui = image_qiudui;
	}
	public String getText_jinqiu() {
		return text_jinqiu;
	}
	public void setText_jinqiu(String text_jinqiu) {
		this.text_jinqiu = text_jinqiu;
	}

	public String getPalyer_name() {
		return palyer_name;
	}
	public void setPalyer_name(String palyer_name) {
		this.palyer_name = palyer_name;
	}
	public Bitmap getIcon_team() {
		return icon_team;
	}
	public void setIcon_team(Bitmap icon_team) {
		this.icon_team = icon_team;
	}
	/**
	 * Leaves out player_id, palyer_name, icon_team and icon_team_String, so rows that differ only
	 * in those fields print alike.
	 */
	@Override
	public String toString() {
		return "RedListEntity [text_paiming=" + text_paiming
				+ ", text_qiuyuan=" + text_qiuyuan + ", num=" + num
				+ ", text_qiudui=" + text_qiudui + ", image_qiudui="
				+ image_qiudui + ", text_jinqiu=" + text_jinqiu + "]";
	}
	public String getIcon_team_String() {
		return icon_team_String;
	}
	public void setIcon_team_String(String icon_team_String) {
		this.icon_team_String = icon_team_String;
	}
	public String getPlayer_id() {
		return player_id;
	}
	public void setPlayer_id(String player_id) {
		this.player_id = player_id;
	}
	
	
	
}

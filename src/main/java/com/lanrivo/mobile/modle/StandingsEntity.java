/*
 * Holds one row made of an int image_paiming, a transient Bitmap icon, and Strings for team,
 * icon_string, integration, event, success, equal, failed, difference, point, num, session and id.
 * It is Serializable with a fixed serialVersionUID. Only the Bitmap is skipped when written, so a
 * restored copy has icon null while icon_string and the rest survive.
 */
package com.lanrivo.mobile.modle;

import android.graphics.Bitmap;

import java.io.Serializable;

public class StandingsEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int image_paiming;
	private String team;
	private String icon_string;
	private String integration;
	private String event;
	private String success;
	/**
	 * Transient because Bitmap is not Serializable, and writing this object would otherwise throw
	 * NotSerializableException. After reading back, it must be set again.
	 */
	private transient Bitmap icon;
	private String equal;
	private String failed;
	private String difference;
	private String point;
	private String num;
	private  String session;
	/**
	 * Has no access modifier, so classes in this package can read and write id directly without
	 * the accessors.
	 */
	String id;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIcon_string() {
		return icon_string;
	}
	public void setIcon_string(String icon_string) {
		this.icon_string = icon_string;
	}
	public String getSession() {
		return session;
	}
	public void setSession(String session) {
		this.session = session;
	}
	public String getPoint() {
		return point;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public Bitmap getIcon() {
		return icon;
	}
	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public int getImage_paiming() {
		return image_paiming;
	}
	public void setImage_paiming(int image_paiming) {
		this.image_paiming = image_paiming;
	}
	public String getTeam() {
		return team;
	}
	public void setTeam(String team) {
		this.team = team;
	}
	public String getIntegration() {
		return integration;
	}
	public void setIntegration(String integration) {
		this.integration = integration;
	}

	public String getEvent() {
		return event;
	}
	public void setEvent(String event) {
		this.event = event;
	}
	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	public String getEqual() {
		return equal;
	}
	public void setEqual(String equal) {
		this.equal = equal;
	}
	public String getFailed() {
		return failed;
	}
	public void setFailed(String failed) {
		this.failed = failed;
	}
	public String getDifference() {
		return difference;
	}
	public void setDifference(String difference) {
		this.difference = difference;
	}
	/**
	 * Prints image_paiming through difference but leaves out icon, icon_string, point, num,
	 * session and id.
	 */
	@Override
	public String toString() {
		return "StandingsEntity [image_paiming=" + image_paiming + ", team="
				+ team + ", integration=" + integration + ", event=" + event
				+ ", success=" + success + ", equal=" + equal + ", failed="
				+ failed + ", difference=" + difference + "]";
	}
	
	
}

/*
 * Holds six String fields: event_msg, event_time, recipient, msg, event_management and
 * event_matches. All are stored as given with no parsing, so event_time stays text and any field
 * reads null until set. It is Serializable with a fixed serialVersionUID, and toString prints
 * every field.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class PersonalMsgEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String event_msg;
	private String event_time;
	private String  recipient;
	private String msg;
	private String event_management;
	private String event_matches;
	
	
	public String getRecipient() {
		return recipient;
	}
	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}
	
	public String getEvent_msg() {
		return event_msg;
	}
	public void setEvent_msg(String event_msg) {
		this.event_msg = event_msg;
	}
	public String getEvent_time() {
		return event_time;
	}
	public void setEvent_time(String event_time) {
		this.event_time = event_time;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getEvent_management() {
		return event_management;
	}
	public void setEvent_management(String event_management) {
		this.event_management = event_management;
	}
	public String getEvent_matches() {
		return event_matches;
	}
	public void setEvent_matches(String event_matches) {
		this.event_matches = event_matches;
	}
	/**
	 * Output follows the declaration order rather than the accessor order, so recipient appears
	 * third, after event_time.
	 */
	@Override
	public String toString() {
		return "PersonalMsgEntity [event_msg=" + event_msg + ", event_time="
				+ event_time + ", recipient=" + recipient + ", msg=" + msg
				+ ", event_management=" + event_management + ", event_matches="
				+ event_matches + "]";
	}
	
	
	
	
	
	
	
	
}

/*
 * Holds one team message entry as three String fields and two int fields, with getters and setters
 * that store or return values unchanged. Both ints start at 0 when never set, and the field
 * comment on picture_flage ties the value 0 to a different item layout.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class TeamJoinEntity implements Serializable{

	/**
	 * Fixed at 1 so serialized entries still read back after compatible edits to the class.
	 */
	private static final long serialVersionUID = 1L;
	private String text_team_some;//xxx申请加入xxx球队
	private String text_msg_time;//时间
	private String image_msg_team;//图片id
	private int picture_flage;//item_set_team_todo_item 主场 客场 的 发起人 id flage =0 时，布局设置为 item_set_team_todo_item2
	private int picture_last;//item_set_team_todo_item 全场最佳
	public int getPicture_flage() {
		return picture_flage;
	}
	public void setPicture_flage(int picture_flage) {
		this.picture_flage = picture_flage;
	}
	public int getPicture_last() {
		return picture_last;
	}
	public void setPicture_last(int picture_last) {
		this.picture_last = picture_last;
	}
	public String getText_team_some() {
		return text_team_some;
	}
	public void setText_team_some(String text_team_some) {
		this.text_team_some = text_team_some;
	}
	public String getText_msg_time() {
		return text_msg_time;
	}
	public void setText_msg_time(String text_msg_time) {
		this.text_msg_time = text_msg_time;
	}
	public String getImage_msg_team() {
		return image_msg_team;
	}
	public void setImage_msg_team(String image_msg_team) {
		this.image_msg_team = image_msg_team;
	}
	@Override
	public String toString() {
		// Prints only the three String fields; picture_flage and picture_last do not appear in
		// this output.
		return "TeamJoinEntity [text_team_some=" + text_team_some
				+ ", text_msg_time=" + text_msg_time + ", image_msg_team="
				+ image_msg_team + "]";
	}
	
}

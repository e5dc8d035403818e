/*
 * Serializable bean of ten String fields describing a feed entry, each with a plain getter and
 * setter that store and return the value unchanged. Nothing is validated, so unset fields stay
 * null.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class CircleOfFriendsEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String circle_image;
	private String circle_username;
	private String circle_content;
	private String circle_image_content;
	private String circle_text_content;
	private String local_position;
	private String content_time;
	/**
	 * point_like is a String, not a number, so any counting needs parsing by the caller, and a
	 * non-numeric value is not rejected here.
	 */
	private String point_like;
	/**
	 * Holds one commenter name and one comment text rather than a list, so an entry carries at
	 * most one comment.
	 */
	private String comment_name;
	private String comment_content;

	public String getCircle_image() {
		return circle_image;
	}

	public void setCircle_image(String circle_image) {
		this.circle_image = circle_image;
	}

	public String getCircle_username() {
		return circle_username;
	}

	public void setCircle_username(String circle_username) {
		this.circle_username = circle_username;
	}

	public String getCircle_content() {
		return circle_content;
	}

	public void setCircle_content(String circle_content) {
		this.circle_content = circle_content;
	}

	public String getCircle_image_content() {
		return circle_image_content;
	}

	public void setCircle_image_content(String circle_image_content) {
		this.circle_image_content = circle_image_content;
	}

	public String getCircle_text_content() {
		return circle_text_content;
	}

	public void setCircle_text_content(String circle_text_content) {
		this.circle_text_content = circle_text_content;
	}

	public String getLocal_position() {
		return local_position;
	}

	public void setLocal_position(String local_position) {
		this.local_position = local_position;
	}

	public String getContent_time() {
		return content_time;
	}

	public void setContent_time(String content_time) {
		this.content_time = content_time;
	}

	public String getPoint_like() {
		return point_like;
	}

	public void setPoint_like(String point_like) {
		this.point_like = point_like;
	}

	public String getComment_name() {
		return comment_name;
	}

	public void setComment_name(String comment_name) {
		this.comment_name = comment_name;
	}

	public String getComment_content() {
		return comment_content;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}



	@Override
	public String toString() {
		// Concatenating null fields yields the text "null" instead of throwing, so toString works
		// on a partly filled object.
		return "CircleOfFriendsEntity [circle_image=" + circle_image
				+ ", circle_username=" + circle_username + ", circle_content="
				+ circle_content + ", circle_image_content="
				+ circle_image_content + ", circle_text_content="
				+ circle_text_content + ", local_position=" + local_position
				+ ", content_time=" + content_time + ", point_like="
				+ point_like + ", comment_name=" + comment_name
				+ ", comment_content=" + comment_content + "]";
	}
}

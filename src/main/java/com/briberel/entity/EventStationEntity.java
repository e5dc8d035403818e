/*
 * Serializable bean describing one event station by id, title, level, logo, status and property,
 * all kept as strings exactly as set.
 */
package com.briberel.entity;

import java.io.Serializable;

public class EventStationEntity implements Serializable {
	/**
	 * Fixed version id; change it only when an edit makes older serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String level;
	private String logo;
	private String status;
	private String property;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public void setStatus(String status) {
		this.status = status;
	}

	public void setProperty(String property) {
		this.property = property;
	}

}

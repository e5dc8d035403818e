/*
 * Serializable bean for one player: id, short name, icon, city and search text, plus profile
 * details such as nickname, position, movement type, common number, height, weight and age. The
 * three int fields (flag, size, first_mid_last) default to 0, so an unset value cannot be told
 * from a real zero.
 */
package com.briberel.entity;

import java.io.Serializable;

public class PlayerActivity implements Serializable {
	/**
	 * Fixed version id for Java serialization; leave it unchanged unless a field change breaks
	 * stored copies.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String short_name;
	private String icon;
	/**
	 * Both city_name and city exist; they are set separately and nothing keeps them in step.
	 */
	private String city_name;
	private String search_name;
	private int flag;
	private int size;
	private int first_mid_last;
	private String nickname;
	private String position;
	private String movement_type;
	private String common_number;
	/**
	 * Height, weight and age are strings here while UserEntity keeps height and weight as ints, so
	 * moving data between the two needs parsing one way and String.valueOf the other.
	 */
	private String height;
	private String weight;
	private String city;
	private String age;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShort_name() {
		return short_name;
	}

	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getSearch_name() {
		return search_name;
	}

	public void setSearch_name(String search_name) {
		this.search_name = search_name;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getFirst_mid_last() {
		return first_mid_last;
	}

	public void setFirst_mid_last(int first_mid_last) {
		this.first_mid_last = first_mid_last;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getMovement_type() {
		return movement_type;
	}

	public void setMovement_type(String movement_type) {
		this.movement_type = movement_type;
	}

	public String getCommon_number() {
		return common_number;
	}

	public void setCommon_number(String common_number) {
		this.common_number = common_number;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

}

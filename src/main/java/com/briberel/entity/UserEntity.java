/*
 * Mutable bean with a user's account and profile: player_id, username, password, nickname, images,
 * birthday and QR code as strings, and location, body measures, position, sex, profession, number
 * and status codes as ints. Unlike most entities in this package it is not Serializable, so it
 * cannot be passed as a Serializable Intent extra or stored with Java serialization.
 */
package com.briberel.entity;

public class UserEntity {
	private String player_id;
	private String username;
	private String password;
	private String nickname;
	private String icon;
	private String id_photo;
	/**
	 * Plain text; DateTime.getStringToLong reads yyyy-MM-dd strings and returns 0 for anything
	 * else.
	 */
	private String birthday;
	private String qr_code;
	/**
	 * All int fields default to 0 when never set, so 0 doubles as "not provided" for every code
	 * below.
	 */
	private int login_station;
	/**
	 * An int code here but a string in PlayerActivity and PlayerInTeam; converting needs
	 * Integer.parseInt, which throws on empty or non-digit text.
	 */
	private int position;
	private int province;
	private int city;
	private int area;
	private int height;
	private int weight;
	private int is_real_name;
	private int profession;
	private int movement_type;
	private int sex;
	/**
	 * Int here, string in PlayerActivity: a value such as "07" parsed to 7 loses its leading zero.
	 */
	private int common_number;

	public String getPlayer_id() {
		return player_id;
	}

	public void setPlayer_id(String player_id) {
		this.player_id = player_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getId_photo() {
		return id_photo;
	}

	public void setId_photo(String id_photo) {
		this.id_photo = id_photo;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setQr_code(String qr_code) {
		this.qr_code = qr_code;
	}

	public int getLogin_station() {
		return login_station;
	}

	public void setLogin_station(int login_station) {
		this.login_station = login_station;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getProvince() {
		return province;
	}

	public void setProvince(int province) {
		this.province = province;
	}

	public int getCity() {
		return city;
	}

	public void setCity(int city) {
		this.city = city;
	}

	public int getArea() {
		return area;
	}

	public void setArea(int area) {
		this.area = area;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getIs_real_name() {
		return is_real_name;
	}

	public void setIs_real_name(int is_real_name) {
		this.is_real_name = is_real_name;
	}

	public int getProfession() {
		return profession;
	}

	public void setProfession(int profession) {
		this.profession = profession;
	}

	public int getMovement_type() {
		return movement_type;
	}

	public void setMovement_type(int movement_type) {
		this.movement_type = movement_type;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getCommon_number() {
		return common_number;
	}

	public void setCommon_number(int common_number) {
		this.common_number = common_number;
	}

}

/*
 * Holds one fixture row as eight String fields, each with a getter and setter that store or return
 * the value unchanged. Fields whose comments describe counts, such as appearances, goals and
 * cards, are still Strings, so a caller that adds, compares or sorts them must parse the text
 * first and handle null or non-numeric values. Implementing Serializable lets one row be stored or
 * passed along as a single object.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class TeamFixturesEntity implements Serializable {

	/**
	 * 球 队 主场赛事
	 */
	private static final long serialVersionUID = 1L;
	private String text_fixtures;//比赛
	private String text_the_first_rounds;//比赛轮次
	private String text_location;//地点
	
	/**
	 * These five fields follow the same plain pattern as the three above; nothing in the class
	 * links any field to another.
	 */
	private String text_xingzhi;//性质
	private String text_shangchang;//上场次数
	private String text_jinqiu;//进球
	private String text_huangpai;//黄牌
	private String text_hongpai;//红牌
	public String getText_fixtures() {
		return text_fixtures;
	}
	public void setText_fixtures(String text_fixtures) {
		this.text_fixtures = text_fixtures;
	}
	public String getText_the_first_rounds() {
		return text_the_first_rounds;
	}
	public void setText_the_first_rounds(String text_the_first_rounds) {
		this.text_the_first_rounds = text_the_first_rounds;
	}
	public String getText_location() {
		return text_location;
	}
	public void setText_location(String text_location) {
		this.text_location = text_location;
	}
	
	public String getText_xingzhi() {
		return text_xingzhi;
	}
	public void setText_xingzhi(String text_xingzhi) {
		this.text_xingzhi = text_xingzhi;
	}
	public String getText_shangchang() {
		return text_shangchang;
	}
	public void setText_shangchang(String text_shangchang) {
		this.text_shangchang = text_shangchang;
	}
	public String getText_jinqiu() {
		return text_jinqiu;
	}
	public void setText_jinqiu(String text_jinqiu) {
		this.text_jinqiu = text_jinqiu;
	}
	public String getText_huangpai() {
		return text_huangpai;
	}
	public void setText_huangpai(String text_huangpai) {
		this.text_huangpai = text_huangpai;
	}
	public String getText_hongpai() {
		return text_hongpai;
	}
	public void setText_hongpai(String text_hongpai) {
		this.text_hongpai = text_hongpai;
	}
	@Override
	public String toString() {
		// Covers all eight fields in declaration order, so a new field shows up in this output
		// only if it is added here as well.
		return "TeamFixturesEntity [text_fixtures=" + text_fixtures
				+ ", text_the_first_rounds=" + text_the_first_rounds
				+ ", text_location=" + text_location + ", text_xingzhi="
				+ text_xingzhi + ", text_shangchang=" + text_shangchang
				+ ", text_jinqiu=" + text_jinqiu + ", text_huangpai="
				+ text_huangpai + ", text_hongpai=" + text_hongpai + "]";
	}
	
	
}

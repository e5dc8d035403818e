/*
 * Holds one row of a ranking list, with rank and goal count as ints and the other five fields as
 * Strings, each with a getter and setter that store or return the value unchanged. The int fields
 * start at 0 when never set and can be compared directly, while text_jifen is a String that a
 * caller must parse before any numeric sort or sum.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class TopSocrersListEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * An unset rank reads as 0, which is indistinguishable from a rank explicitly set to 0.
	 */
	private int text_paiming;// 排名
	private String text_qiuyuan;// 球员
	/**
	 * Like the rank, this starts at 0, so a row with no value set shows zero goals.
	 */
	private int num;// 进球数
	private String text_qiudui;// 球队名称
	private String image_qiudui;// 球队图片url
	
	private String text_diqu;// 所属地区
	private String text_jifen;// 积分
	public String getText_diqu() {
		return text_diqu;
	}
	public void setText_diqu(String text_diqu) {
		this.text_diqu = text_diqu;
	}
	public String getText_jifen() {
		return text_jifen;
	}
	public void setText_jifen(String text_jifen) {
		this.text_jifen = text_jifen;
	}
	public int getText_paiming() {
		return text_paiming;
	}
	public void setText_paiming(int text_paiming) {
		this.text_paiming = text_paiming;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getText_qiudui() {
		return text_qiudui;
	}
	public void setText_qiudui(String text_qiudui) {
		this.text_qiudui = text_qiudui;
	}
	public String getText_qiuyuan() {
		return text_qiuyuan;
	}
	public void setText_qiuyuan(String text_qiuyuan) {
		this.text_qiuyuan = text_qiuyuan;
	}
	
	public String getImage_qiudui() {
		return image_qiudui;
	}
	public void setImage_qiudui(String image_qiudui) {
		this.image_qiudui = image_qiudui;
	}
	@Override
	public String toString() {
		// Prints all seven fields in declaration order; null String fields print as the text null.
		return "TopSocrersListEntity [text_paiming=" + text_paiming
				+ ", text_qiuyuan=" + text_qiuyuan + ", num=" + num
				+ ", text_qiudui=" + text_qiudui + ", image_qiudui="
				+ image_qiudui + ", text_diqu=" + text_diqu + ", text_jifen="
				+ text_jifen + "]";
	}
	
}

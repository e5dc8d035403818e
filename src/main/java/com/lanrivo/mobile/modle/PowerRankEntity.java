/*
 * Holds one ranking row made of two ints, image_paiming and num, and four Strings, text_qiudui,
 * text_diqu, text_jibie and text_jifen. All sit behind plain accessors with no checks. It is
 * Serializable with a fixed serialVersionUID, so its field set is tied to that serialized form.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class PowerRankEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	private int image_paiming;
	private int num;
	private String text_qiudui;
	private String text_diqu;
	private String text_jibie;
	private String text_jifen;
	public int getImage_paiming() {
		return image_paiming;
	}
	public void setImage_paiming(int image_paiming) {
		this.image_paiming = image_paiming;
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
	public String getText_diqu() {
		return text_diqu;
	}
	public void setText_diqu(String text_diqu) {
		this.text_diqu = text_diqu;
	}
	public String getText_jibie() {
		return text_jibie;
	}
	public void setText_jibie(String text_jibie) {
		this.text_jibie = text_jibie;
	}
	public String getText_jifen() {
		return text_jifen;
	}
	public void setText_jifen(String text_jifen) {
		this.text_jifen = text_jifen;
	}
	/**
	 * Only the four String fields are printed, and image_paiming and num are left out. Two rows
	 * that differ only in those ints therefore print the same.
	 */
	@Override
	public String toString() {
		return "PowerRankEntity [text_qiudui=" + text_qiudui + ", text_diqu="
				+ text_diqu + ", text_jibie=" + text_jibie + ", text_jifen="
				+ text_jifen + "]";
	}
	
	
}

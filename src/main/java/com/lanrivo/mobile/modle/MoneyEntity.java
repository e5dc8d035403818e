/*
 * Holds a money record as three Strings, money_name, money_number and money_time, kept as text
 * with no parsing. It is Serializable with a fixed serialVersionUID, and toString prints all three
 * fields.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class MoneyEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String money_name;
	private String money_number;
	private String money_time;

	public String getMoney_name() {
		return money_name;
	}

	public void setMoney_name(String money_name) {
		this.money_name = money_name;
	}

	public String getMoney_number() {
		return money_number;
	}

	public void setMoney_number(String money_number) {
		this.money_number = money_number;
	}

	public String getMoney_time() {
		return money_time;
	}

	public void setMoney_time(String money_time) {
		this.money_time = money_time;
	}

	@Override
	public String toString() {
		return "MoneyEntity [money_name=" + money_name + ", money_number="
				+ money_number + ", money_time=" + money_time + "]";
	}


}

/*
 * Request parameter list whose add silently drops any pair whose value CDStringUtils.isEmpty
 * reports as empty, returning false instead of storing it.
 */
package com.talvira.lib.util.db.entity;

import com.talvira.lib.common.CDStringUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * HTTP请求 参数集合
 * 
 */
public class CDArrayList extends ArrayList<NameValuePair> {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean add(NameValuePair nameValuePair) {
		// Only the single-item add filters; ArrayList's addAll and add(index, pair) store pairs
		// without this check.
		if (CDStringUtils.isEmpty(nameValuePair.getValue())) {
			return false;
		}
		return super.add(nameValuePair);
	}

	public boolean add(String name, String value) {
		return add(new BasicNameValuePair(name, value));
	}

}

/*
 * List of CDHashMap parameter sets whose add refuses null and returns false instead of storing it.
 */
package com.talvira.lib.util.db.entity;

import java.util.ArrayList;

/**
 * 请求参数集合
 * 
 */
public class CDMapArrayList<T> extends ArrayList<CDHashMap<T>> {

	private static final long serialVersionUID = 1L;

	/**
	 * @param params 参数(为NULL时不添加到该集合中)
	 */
	@Override
	public boolean add(CDHashMap<T> params) {
		if (params == null) {
			return false;
		}
		return super.add(params);
	}

}

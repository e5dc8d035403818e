package com.lanrivo.mobile.base;

public class LocationTypeMap {
	/**
	 * Slot 0 is empty, so index 1 is the first position name; LocationData.POSITIONS has no such
	 * slot.
	 */
	private static final String typeMap[] = { "", "前锋", "中场", "后卫", "门将" };
	public static final String positionType[] = { "", "球员", "队长", "领队" };

	/**
	 * 获取场上位置名称，越界时返回空串
	 */
	public static String getTypeTxt(int index) {

		if (index >= typeMap.length)
			return "";

		return typeMap[index];
	}

	public static String getPositionTypeTxt(int index) {
		if (index >= positionType.length)
			return "";

		return positionType[index];
	}
}

/*
 * isEmpty is true for null or zero length; a string of spaces counts as not empty.
 */
package com.talvira.lib.common;

public class CDStringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

}

/*
 * Converts between epoch timestamps and formatted date text in the device's default locale and
 * time zone.
 */
package com.file.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTime {

	public static String TimeStamp2Date(long ts, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ts * 1000L));
	}

	/**
	 * Returns milliseconds, while TimeStamp2Date takes seconds; 0 on unparsable or null input.
	 */
	public static long getStringToLong(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date).getTime();
		} catch (ParseException e) {
			return 0;
		} catch (RuntimeException e) {
			return 0;
		}
	}

}

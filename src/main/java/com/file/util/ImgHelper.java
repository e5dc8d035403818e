/*
 * Converts between raw bytes and Base64 text using Android's DEFAULT flags, which wrap encoded
 * output with line breaks.
 */
package com.file.util;

import android.util.Base64;

public class ImgHelper {
	public static String encode(byte[] file) {
		 String encodedImage = Base64.encodeToString(file, Base64.DEFAULT);
		 return encodedImage;
	}
	
	public static byte[] decode(String encodeStr) {
			byte[] encodeByte = Base64.decode(encodeStr, Base64.DEFAULT);
			return encodeByte;
	}
}

/*
 * Holds three private constant HTTP endpoint strings on one host, for player login, registration
 * and code requests.
 */
package com.talvira.lib.util.db.entity;

public class HttpURLUtils {
	
	private static final String COMMON_HTTP_URL_LOGIN = "http://api.fieldapp.example/player/login";
	private static final String COMMON_HTTP_URL_REGIST = "http://api.fieldapp.example/player/register";
	private static final String COMMON_HTTP_URL = "http://api.fieldapp.example/player/code";
		
}

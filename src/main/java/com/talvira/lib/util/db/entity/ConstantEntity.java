/*
 * Gathers the app's shared constants: server base addresses, endpoint addresses built from
 * API_URL, paired result codes for handler messages, storage folder names, and a StrictMode setup.
 * The endpoint strings are joined to API_URL when the class loads, so every request address
 * follows the base set there. All fields are static final compile-time constants, which Java
 * copies into the classes that read them, so a change here needs those classes rebuilt too.
 * initVersion keeps no state of its own; it changes the StrictMode policies of the calling thread
 * and of the process.
 */
package com.talvira.lib.util.db.entity;

import android.os.Build;
import android.os.StrictMode;

/**
 * description：常量
 */
public class ConstantEntity {
	
	/**
	 * Base for every endpoint string below; HOME_PAGE and URL_DOWNLOAD_APK are written out in full
	 * and do not follow it.
	 */
	public static final String API_URL = "http://test.api.fieldapp.example";
	public static final String HOME_PAGE = "http://fieldapp.example";
	public static final String RESOURCE_URL = "http://test.resource.fieldapp.example";
	/**
	 * Same address as RESOURCE_URL under a second name, so image and resource addresses always
	 * stay equal.
	 */
	public static final String URL_IMAGE = RESOURCE_URL;
	
	public static final String WEBVIEW_URL = "http://test.admin.fieldapp.example/myq/index";
	public static final String URL_DOWNLOAD_APK = "http://resource.fieldapp.example/images/fieldapp.apk";
	
	public static final String MYQ_URL = "http://test.admin.fieldapp.example/myq/more";
	/**
	 * Ends with an open query key, as do the next two strings, so callers append the id; appending
	 * 42 here gives an address ending in lastId=42.
	 */
	public static final String MYQ_URL_PULL_UP = "http://test.admin.fieldapp.example/myq/more?lastId=";
	public static final String MYQ_URL_DROP_DOWN = "http://test.admin.fieldapp.example/myq/news?topId=";
	public static final String MYQ_VIDEO_SHARE_URL = "http://test.api.fieldapp.example/share/video?ant_id=";
	
	/**
	 * Result codes come in pairs: success is a positive n and its failure is -n, so the sign tells
	 * a handler whether the call worked.
	 */
	public static final int MSG_SEND_CHECKCODE_SUCCESS_REGIST = 1;
	public static final int MSG_SEND_CHECKCODE_FAIL_REGIST = -1;
	
	public static final int MSG_SEND_CHECKCODE_SUCCESS = 2;
	public static final int MSG_SEND_CHECKCODE_FAIL = -2;
	public static final int MSG_SEND_LOGIN_SUCCESS = 3;
	public static final int MSG_SEND_LOGIN_FAIL = -3;
	public static final int MSG_SEND_FORGITPASS_SUCCESS = 4;
	public static final int MSG_SEND_FORGITPASS_FAIL = -4;
	public static final int MSG_SEND_PREFECT_INFO_NEXT_SUCCESS = 5;
	public static final int MSG_SEND_PREFECT_INFO_NEXT_FAIL = -5;
	public static final int MSG_SEND_PREFECT_INFO_IDENTITY_SUCCESS = 6;
	public static final int MSG_SEND_PREFECT_INFO_IDENTITY_FAIL = -6;
	public static final int MSG_SEND_PREFECT_ADD_TEAM_SUCCESS = 7;
	public static final int MSG_SEND_PREFECT_ADD_TEAM_FAIL = -7;
	public static final int MSG_SEND_EDIT_TEAM_SUCCESS = 8;
	public static final int MSG_SEND_EDIT_TEAM_FAIL = -8;
	/**
	 * Shares 8 and -8 with the EDIT_TEAM pair above, so a handler checking the message code sees
	 * both results as the same one.
	 */
	public static final int MSG_SEARCH_HTTP_SUCCESS = 8;
	public static final int MSG_SEARCH_HTTP_FAIL = -8;
	public static final int MSG_MAIN_LOGIN_SUCCESS = 9;
	public static final int MSG_MAIN_LOGIN_FAIL = -9;
	
	public static final int MSG_MORE_EVENT_SUCCESS = 10;
	public static final int MSG_MORE_EVENT_FAIL = -10;
	
	public static final int MSG_MORE_DETAIL_EVENT_SUCCESS = 11;
	public static final int MSG_MORE_DETAIL_EVENT_FAIL = -11;
	
	public static final int MSG_MORE_SIGNUP_EVENT_SUCCESS = 12;
	public static final int MSG_MORE_SIGNUP_EVENT_FAIL = -12;
	
	public static final int MSG_MORE_ING_FINAL_EVENT_SUCCESS = 13;
	public static final int MSG_MORE_ING_FINAL_EVENT_FAIL = -13;
	
	public static final int MSG_MAIN_EXCHANGE_SUCCESS = 14;
	public static final int MSG_MAIN_EXCHANGE_FAIL = -14;
	
	public static final int MSG_PLAYER_LEAVE_TEAM_SUCCESS = 15;
	public static final int MSG_PLAYER_LEAVE_TEAM_FAIL = -15;
	
	public static final int MSG_CHANGE_TURN_CUP_SUCCESS = 16;
	public static final int MSG_CHANGE_TURN_CUP_FAIL = -16;
	
	public static final int MSG_LUNCI_DETAIL_SUCCESS = 17;
	public static final int MSG_LUNCI_DETAIL_FAIL = -17;
	
	public static final int MSG_INVITER_SUCCESS = 18;
	public static final int MSG_INVITER_FAIL = -18;
	
	public static final int MSG_LOGIN_SUCCESS = 19;
	public static final int MSG_LOGIN_FAIL = -19;
	
	public static final int MSG_JOIN_MSG_SEND_SUCCESS = 20;
	public static final int MSG_JOIN_MSG_SEND_FAIL = -20;
	
	public static final String URL_UPDATE_APPLICATION = API_URL+"/version/get-version";
	public static final String URL_HTTP_MAIN = API_URL+"/player/main";
	public static final String URL_HTTP_MORE_EVENT = API_URL+"/event/eventstatus";
	public static final String URL_HTTP_MORE_EVENT_SEARCH = API_URL+"/event/eventpage";
	public static final String URL_HTTP_DETAIL_EVENT = API_URL+"/event/inginfo";
	public static final String URL_HTTP_SIGN_UP_EVENT = API_URL+"/teamevent/apply";
	public static final String URL_HTTP_ING_FINAL_EVENT = API_URL+"/event/start";
	
	public static final String COMMON_HTTP_URL = API_URL+"/player/code";
	public static final String COMMON_HTTP_URL_LOGIN = API_URL+"/player/login";
	public static final String COMMON_HTTP_URL_REGIST = API_URL+"/player/register";
	public static final String COMMON_HTTP_URL_INFO = API_URL+"/player/update";
	public static final String COMMON_HTTP_URL_INDENTITY = API_URL+"/player/idphoto";
	public static final String COMMON_HTTP_URL_FORFETPASS = API_URL+"/player/forget";
	public static final String COMMON_HTTP_URL_FORGET = API_URL+"/player/back";
	/**
	 * Same path as COMMON_HTTP_INVITE_PLAYER further down; either name yields an equal string.
	 */
	public static final String COMMON_HTTP_URL_MSG = API_URL+"/teamplayer/inviteplayer";
	public static final String COMMON_HTTP_ADD_TEAM = API_URL+"/team/add";
	public static final String COMMON_HTTP_EDIT_TEAM = API_URL+"/team/update";
	public static final String COMMON_HTTP_EDIT_PERSON_AWARD = API_URL+"/player/edithonour";
	public static final String COMMON_HTTP_EDIT_TEAM_GLORY = API_URL+"/team/edithonour";
	public static final String COMMON_HTTP_DELECT_TEAM_GLORY = API_URL+"/team/deletehonour";
	
	// 个人荣誉
	public static final String COMMON_HTTP_ADD_AWARD = API_URL+"/player/addhonour";
	public static final String COMMON_HTTP_DELECT_ADD_AWARD = API_URL+"/player/deletehonour";
	// 解散俱乐部
	public static final String COMMON_DISSOLVE_TEAM = API_URL+"/team/dissolve";
	// 搜索模块
	public static final String COMMON_HTTP_SEARCH_URL_LOGIN = API_URL+"/look/look";
	public static final String COMMON_HTTP_SEARCH_MORE_URL_LOGIN = API_URL+"/look/lookmore";
	public static final String COMMON_HTTP_LEAVE_TEAM = API_URL+"/teamplayer/delete-teamplayer";
	// 球队荣誉墙
	public static final String COMMON_HTTP_SEARCH_TEAM_GLORY = API_URL+"/team/all-honour";
	public static final String COMMON_HTTP_EDIT_ADD_TEAM = API_URL+"/team/addhonour";
	/**
	 * Same path as COMMON_HTTP_SEARCH_TEAM_GLORY, so both names reach the same endpoint.
	 */
	public static final String COMMON_HTTP_PLAYER_HONOUR = API_URL+"/team/all-honour";
	// 球队详情
	public static final String COMMON_HTTP_TEAM_INFO = API_URL+"/team/info";
	public static final String COMMON_HTTP_PLAYER_INFO = API_URL+"/player/info";
	public static final String COMMON_HTTP_JOIN_TEAM = API_URL+"/teamplayer/jointeam";
	public static final String COMMON_HTTP_APPLY_JOIN_TEAM = API_URL+"/teamplayer/applyjoin";
	public static final String COMMON_HTTP_INVITE_PLAYER = API_URL+"/teamplayer/inviteplayer";
	
	public static final String COMMON_HTTP_LEAGUE_LAST_OR_NEST = API_URL+"/event/league-changegroup";
	public static final String COMMON_HTTP_LUNCI_LAST_OR_NEST = API_URL+"/event/change-group";
	public static final String COMMON_EDIT_HTTP_URL_INFO = API_URL+"/teamplayer/player";
	
	public static final String COMMON_HTTP_LUNCI_DETAIL = API_URL+"/event/roundscore";
	public static final String COMMON_HTTP_URL_DETAIL_INFO = API_URL+"/event/event-info";

	/**
	 * Starts and ends with a slash, unlike DEFAULT_STORE_FILE_DIR_ below, which is a bare folder
	 * name and needs separators added when joined.
	 */
	public static final String DEFAULT_STORE_RECORD_VOICE_DIR_ = "/WifiChat/voiceRecord/";
	
	/** 保存的各种文件默认的父目录名字 */
	public static final String DEFAULT_STORE_FILE_DIR_ = "WifiChat";
	
	/** 裁剪的用户头像保存在SD卡上的名字 */
	public static final String DEFAULT_USER_HEAD_IMG_NAME = "default.png";

	/**
	 * 获取当前SDK的版本以适配不同的警告信息
	 */
	public static void initVersion() {
		String version = Build.VERSION.RELEASE;

		// Keeps at most three characters so a multi-part release parses: "4.4.2" becomes "4.4",
		// "10" stays "10", and "12.1" becomes "12.", which Float still reads as 12.0.
		String substring = version.substring(0, Math.min(3, version.length())).trim();
		// A release whose first three characters are not a number makes this throw
		// NumberFormatException, which initVersion does not catch.
		float fl = Float.valueOf(substring);
		// The float is widened to double before comparing, so "2.3" gives about 2.2999999523 and
		// fails; releases from 2.4 on, such as 4.4, install the policies.
		if (fl > 2.3) {
			// Applies only to the thread that calls initVersion: disk reads, disk writes and
			// network use on it are written to the log, not stopped.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork() // or .detectAll() for all detectable problems
					.penaltyLog().build();
			StrictMode.setThreadPolicy(policy);

			// Process-wide: a leaked SQLite cursor or database object is logged and then the
			// process is killed, so a missed close ends the app once detected.
			StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build();

			StrictMode.setVmPolicy(vmPolicy);
		}
	}
}

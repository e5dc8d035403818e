/*
 * Mirrors a response made of code, msg and a data block, where the data block nests event details,
 * the team's short name and a list of players with icon and nickname. Only getters exist, so the
 * values arrive some other way than through these methods. Fields never set stay at Java defaults:
 * 0 for numbers and null for objects and lists.
 */
package com.lanrivo.mobile.modle;

import java.util.List;

public class SumitEntity {
	private int code;
	private String msg;
	private Data data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private int status;
		private int number;
		private Eventinfo eventinfo;
		private Teaminfo teaminfo;
		/**
		 * Null when never filled, so callers check it before iterating.
		 */
		private List<PlayerEventInfo> playerEventInfo;

		public int getStatus() {
			return status;
		}

		public int getNumber() {
			return number;
		}

		public Eventinfo getEventinfo() {
			return eventinfo;
		}

		public Teaminfo getTeaminfo() {
			return teaminfo;
		}

		public List<PlayerEventInfo> getPlayerEventInfo() {
			return playerEventInfo;
		}

		public static class Eventinfo {
			private int is_valid;
			private int max_number;
			private int min_number;
			/**
			 * A long, unlike the int fields, so a large time value fits without overflow.
			 */
			private long registration_end_time;
			private String title;
			private String title_short;

			public int getIs_valid() {
				return is_valid;
			}

			public int getMax_number() {
				return max_number;
			}

			public int getMin_number() {
				return min_number;
			}

			public long getRegistration_end_time() {
				return registration_end_time;
			}

			public String getTitle() {
				return title;
			}

			public String getTitle_short() {
				return title_short;
			}
		}

		public static class Teaminfo {
			private String short_name;

			public String getShort_name() {
				return short_name;
			}
		}

		public static class PlayerEventInfo {
			private String icon;
			private String nickname;

			public String getIcon() {
				return icon;
			}

			public String getNickname() {
				return nickname;
			}
		}
	}

}

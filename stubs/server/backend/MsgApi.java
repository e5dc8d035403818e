/*
 * Serves match check-in and message lists from the backend's shared tables. A player who holds any
 * team role other than "1" can open check-in through launch or move it through change-launch.
 * Either route adds a "sign_task" row with signed "0" for each team member who has no row yet for
 * the chosen match. Matches come from that team's matches, ordered by match_time. The sign route
 * flips one row's "signed" to "1", and all-task lists only the rows still at "0". The two message
 * routes return the player's rows in the reverse of their stored order.
 */
package backend;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** The stand-in's /event-msg/*, /info-msg/*, /task/*, /event-sign/*: notices, messages and match check-in. */
class MsgApi {
	static void register(Backend b) {
		b.route("/task/all-task", r -> {
			List<Map<String, Object>> tasks = new ArrayList<>();
			for (Map<String, Object> t : b.where("sign_task", "player_id", r.get("player_id"))) {
				if ("0".equals(t.get("signed"))) {
					tasks.add(t);
				}
			}
			return ok(tasks);
		});
		b.route("/event-sign/sign", r -> {
			Map<String, Object> task = task(b, r.get("player_id"), r.get("team_group_id"), r.get("team_id"));
			if (task == null) {
				return fail("Check-in is not open for you at this match");
			}
			if ("1".equals(task.get("signed"))) {
				return reply("You have already checked in", task);
			}
			task.put("signed", "1");
			return reply("Checked in", task);
		});
		b.route("/event-sign/launch", r -> {
			String teamId = captainsTeam(b, r.get("player_id"));
			if (teamId == null) {
				return fail("Only a team's captain can open check-in");
			}
			for (Map<String, Object> m : matches(b, teamId)) {
				if (m.get("home_score") == null) {
					return open(b, teamId, m, "Check-in is open for your team's match");
				}
			}
			return fail("Your team has no match to play");
		});
		b.route("/event-sign/change-launch", r -> {
			String teamId = captainsTeam(b, r.get("player_id"));
			if (teamId == null) {
				return fail("Only a team's captain can move check-in");
			}
			List<Map<String, Object>> matches = matches(b, teamId);
			int i = 0;
			while (i < matches.size() && !matches.get(i).get("team_group_id").equals(r.get("team_group_id"))) {
				i++;
			}
			if (i == matches.size() || b.where("sign_task", "team_group_id", r.get("team_group_id")).stream()
					.noneMatch(t -> t.get("team_id").equals(teamId))) {
				return fail("Check-in is not open for this match");
			}
			int j = "1".equals(r.get("change")) ? i + 1 : i - 1;
			if (j < 0 || j == matches.size()) {
				return fail(j < 0 ? "There is no previous match" : "There is no next match");
			}
			b.table("sign_task").removeIf(t -> t.get("team_id").equals(teamId) && t.get("team_group_id").equals(r.get("team_group_id")));
			return open(b, teamId, matches.get(j), "Check-in moved to " + b.find("event", "event_id", matches.get(j).get("event_id")).get("title_short")
					+ " round " + matches.get(j).get("round_number"));
		});
		b.route("/event-msg/msgs", r -> ok(newestFirst(b.where("event_msg", "player_id", r.get("player_id")))));
		b.route("/info-msg/msgs", r -> ok(newestFirst(b.where("info_msg", "player_id", r.get("player_id")))));
	}

	/** The player's check-in task for the team at the match, or null. */
	private static Map<String, Object> task(Backend b, Object playerId, Object teamGroupId, Object teamId) {
		for (Map<String, Object> t : b.where("sign_task", "player_id", playerId)) {
			if (t.get("team_group_id").equals(teamGroupId) && t.get("team_id").equals(teamId)) {
				return t;
			}
		}
		return null;
	}

	/** The first team the player captains or leads, or null. */
	private static String captainsTeam(Backend b, String playerId) {
		for (Map<String, Object> m : b.where("membership", "player_id", playerId)) {
			if (!"1".equals(m.get("player_attr"))) {
				return (String) m.get("team_id");
			}
		}
		return null;
	}

	/** The team's matches in all events, by time. */
	private static List<Map<String, Object>> matches(Backend b, String teamId) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> m : b.table("match")) {
			if (teamId.equals(m.get("home")) || teamId.equals(m.get("away"))) {
				out.add(m);
			}
		}
		out.sort(Comparator.comparingLong(m -> Long.parseLong((String) m.get("match_time"))));
		return out;
	}

	/** Opens check-in for the match: a task for each member of the team who has none yet; replies with the match. */
	private static Map<String, Object> open(Backend b, String teamId, Map<String, Object> match, String msg) {
		Map<String, Object> event = b.find("event", "event_id", match.get("event_id"));
		Map<String, Object> home = b.find("team", "team_id", match.get("home"));
		Map<String, Object> away = b.find("team", "team_id", match.get("away"));
		for (Map<String, Object> m : b.where("membership", "team_id", teamId)) {
			if (task(b, m.get("player_id"), match.get("team_group_id"), teamId) == null) {
				b.insert("sign_task", "id", map("player_id", m.get("player_id"), "event_id", match.get("event_id"), "team_group_id",
						match.get("team_group_id"), "team_id", teamId, "title", event.get("title_short") + ": " + home.get("name")
								+ " v " + away.get("name"), "event_time", match.get("match_time"), "signed", "0"));
			}
		}
		return reply(msg, map("team_id", teamId, "team_group_id", match.get("team_group_id"), "event_id", match.get("event_id"),
				"title", event.get("title"), "title_short", event.get("title_short"), "match_time", match.get("match_time"),
				"match_address", match.get("match_address"), "round_number", match.get("round_number"), "homeicon", home.get("icon"),
				"homeshort_name", home.get("short_name"), "homeid", home.get("team_id"), "homename", home.get("name"), "awayicon",
				away.get("icon"), "awayshort_name", away.get("short_name"), "awayid", away.get("team_id"), "awayname", away.get("name")));
	}

	/** A success reply with its own message. */
	private static Map<String, Object> reply(String msg, Object data) {
		Map<String, Object> m = Backend.reply(0, msg);
		m.put("data", data);
		return m;
	}
	private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
		List<Map<String, Object>> out = new ArrayList<>(rows);
		Collections.reverse(out);
		return out;
	}
}

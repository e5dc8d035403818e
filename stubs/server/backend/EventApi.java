package backend;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in's /event/*: events, rounds, tables and score sheets. */
class EventApi {
	/** Events per page in /event/eventstatus and /event/eventpage. */
	private static final int PAGE = 10;
	/** The list key of each event status: ongoing, preparing, finished. */
	private static final Map<String, String> STATES = Map.of("3", "ing", "2", "ready", "5", "final");

	static void register(Backend b) {
		b.route("/event/eventstatus", r -> ok(map("ing", page(b, "3", "0"), "ready", page(b, "2", "0"), "final", page(b, "5", "0"))));
		b.route("/event/eventpage", r -> {
			String key = STATES.get(r.get("status"));
			if (key == null) {
				return fail("Unknown event status");
			}
			return ok(map(key, page(b, r.get("status"), r.get("maxid"))));
		});
		b.route("/event/start", r -> {
			Map<String, Object> e = b.find("event", "event_id", r.get("event_id"));
			if (e == null) {
				return fail("No such event");
			}
			// The round shown first: the earliest with a match still to play, else the last one.
			List<List<Map<String, Object>>> stages = stages(b, e.get("event_id"));
			List<Object> round = new ArrayList<>();
			for (int i = 0; i < stages.size() && round.isEmpty(); i++) {
				if (i == stages.size() - 1 || stages.get(i).stream().anyMatch(m -> m.get("home_score") == null)) {
					stages.get(i).forEach(m -> round.add(match(b, m)));
				}
			}
			List<Object> knockout = new ArrayList<>();
			for (List<Map<String, Object>> stage : stages) {
				for (Map<String, Object> m : stage) {
					if (!m.get("elimination_game").equals("-1") && !m.get("elimination_game").equals("0")) {
						knockout.add(match(b, m));
					}
				}
			}
			return ok(map("event", map("event_id", e.get("event_id"), "title", e.get("title"), "status", e.get("status"),
					"property", e.get("property")), "round", round, "score", table(b, e), "knockout", knockout,
					"scorer", scorers(b, e.get("event_id")), "honour", honours(b, e.get("event_id"))));
		});
		b.route("/event/league-changegroup", r -> changeRound(b, r));
		b.route("/event/change-group", r -> changeRound(b, r));
		b.route("/event/roundscore", r -> {
			Map<String, Object> m = b.find("match", "team_group_id", r.get("team_group_id"));
			if (m == null) {
				return fail("No such match");
			}
			Map<String, Object> e = b.find("event", "event_id", m.get("event_id"));
			Map<String, Object> info = match(b, m);
			info.put("title", e.get("title"));
			info.put("title_short", e.get("title_short"));
			info.put("home_own_goal", m.get("home_own_goal"));
			info.put("away_own_goal", m.get("away_own_goal"));
			List<Object> home = new ArrayList<>();
			List<Object> away = new ArrayList<>();
			for (Map<String, Object> g : b.where("goal", "team_group_id", m.get("team_group_id"))) {
				(g.get("team_id").equals(m.get("home")) ? home : away).add(map("nickname",
						b.find("player", "player_id", g.get("player_id")).get("nickname"), "goals", g.get("goals"), "player_id", g.get("player_id")));
			}
			return ok(map("event_info", info, "homegoals", home, "awaygoals", away));
		});
		b.route("/event/inginfo", r -> {
			Map<String, Object> event = b.find("event", "event_id", r.get("event_id"));
			if (event == null) {
				return fail("No such event");
			}
			return ok(map("status", EntryApi.registration(b, r.get("event_id"), r.get("team_id")) == null ? "0" : "1", "eventinfo", event));
		});
		b.route("/event/event-info", r -> {
			Map<String, Object> event = b.find("event", "event_id", r.get("event_id"));
			return event == null ? fail("No such event") : ok(event);
		});
	}

	/** Up to PAGE events in the status after maxid, by id. */
	private static List<Object> page(Backend b, String status, String maxid) {
		List<Object> out = new ArrayList<>();
		b.where("event", "status", status).stream().filter(e -> number(e.get("event_id")) > number(maxid))
				.sorted(Comparator.comparingLong(e -> number(e.get("event_id")))).limit(PAGE)
				.forEach(e -> out.add(map("id", e.get("event_id"), "title", e.get("title"), "status", e.get("status"),
						"property", e.get("property"), "level", e.get("level"), "logo", e.get("logo"))));
		return out;
	}

	/** The previous ("change" 0) or next round of the one named by round_number (and elimination_game for a cup). */
	private static Map<String, Object> changeRound(Backend b, Backend.Request r) {
		List<List<Map<String, Object>>> stages = stages(b, r.get("event_id"));
		for (int i = 0; i < stages.size(); i++) {
			Map<String, Object> first = stages.get(i).get(0);
			if (first.get("round_number").equals(r.get("round_number"))
					&& (r.get("elimination_game").isEmpty() || first.get("elimination_game").equals(r.get("elimination_game")))) {
				int next = r.get("change").equals("0") ? i - 1 : i + 1;
				List<Object> out = new ArrayList<>();
				if (next >= 0 && next < stages.size()) {
					stages.get(next).forEach(m -> out.add(match(b, m)));
				}
				return ok(out);
			}
		}
		return fail("No such round");
	}

	/**
	 * The event's matches by stage, in order: a league's rounds, or a cup's group rounds followed by
	 * each knockout stage (a round and an elimination_game).
	 */
	private static List<List<Map<String, Object>>> stages(Backend b, Object eventId) {
		Map<String, List<Map<String, Object>>> stages = new LinkedHashMap<>();
		b.where("match", "event_id", eventId).stream().sorted(Comparator.comparingLong(m -> number(m.get("round_number"))))
				.forEach(m -> stages.computeIfAbsent(m.get("round_number") + "/" + m.get("elimination_game"), k -> new ArrayList<>()).add(m));
		return new ArrayList<>(stages.values());
	}

	/** A match as the fixture lists and the score sheet read it. */
	private static Map<String, Object> match(Backend b, Map<String, Object> m) {
		Map<String, Object> home = b.find("team", "team_id", m.get("home"));
		Map<String, Object> away = b.find("team", "team_id", m.get("away"));
		return map("team_group_id", m.get("team_group_id"), "event_id", m.get("event_id"), "round_number", m.get("round_number"),
				"group_number", m.get("group_number"), "elimination_game", m.get("elimination_game"),
				"home_score", m.get("home_score"), "away_score", m.get("away_score"), "home_penalty", m.get("home_penalty"),
				"away_penalty", m.get("away_penalty"), "match_time", m.get("match_time"), "match_address", m.get("match_address"),
				"homeid", home.get("team_id"), "homename", home.get("name"), "homeshort_name", home.get("short_name"), "homeicon", home.get("icon"),
				"awayid", away.get("team_id"), "awayname", away.get("name"), "awayshort_name", away.get("short_name"), "awayicon", away.get("icon"));
	}

	/**
	 * The table of a league, or of each group of a cup: played league or group matches, win 3 and
	 * draw 1, ordered by group, points, goal difference, goals and team.
	 */
	private static List<Map<String, Object>> table(Backend b, Map<String, Object> e) {
		boolean cup = "1".equals(e.get("property"));
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> reg : b.where("registration", "event_id", e.get("event_id"))) {
			if (cup && number(reg.get("group_number")) == 0) {
				continue;
			}
			int[] s = new int[6]; // played, won, drawn, lost, for, against
			for (Map<String, Object> m : b.where("match", "event_id", e.get("event_id"))) {
				boolean home = m.get("home").equals(reg.get("team_id"));
				if (m.get("home_score") == null || !m.get("elimination_game").equals(cup ? "0" : "-1")
						|| !home && !m.get("away").equals(reg.get("team_id"))) {
					continue;
				}
				long mine = number(m.get(home ? "home_score" : "away_score"));
				long theirs = number(m.get(home ? "away_score" : "home_score"));
				s[0]++;
				s[mine > theirs ? 1 : mine == theirs ? 2 : 3]++;
				s[4] += mine;
				s[5] += theirs;
			}
			Map<String, Object> t = b.find("team", "team_id", reg.get("team_id"));
			rows.add(map("team_id", t.get("team_id"), "name", t.get("name"), "short_name", t.get("short_name"), "icon", t.get("icon"),
					"group_number", reg.get("group_number"), "number", "" + s[0], "win", "" + s[1], "equal", "" + s[2],
					"loss", "" + s[3], "goals", "" + s[4], "fumble", "" + s[5], "point", "" + (3 * s[1] + s[2])));
		}
		rows.sort(Comparator.<Map<String, Object>>comparingLong(t -> number(t.get("group_number")))
				.thenComparingLong(t -> -number(t.get("point")))
				.thenComparingLong(t -> number(t.get("fumble")) - number(t.get("goals")))
				.thenComparingLong(t -> -number(t.get("goals"))).thenComparingLong(t -> number(t.get("team_id"))));
		return rows;
	}

	/** Each scorer of the event with the goals, most first. */
	static List<Map<String, Object>> scorers(Backend b, Object eventId) {
		Map<Object, Map<String, Object>> byPlayer = new LinkedHashMap<>();
		for (Map<String, Object> m : b.where("match", "event_id", eventId)) {
			for (Map<String, Object> g : b.where("goal", "team_group_id", m.get("team_group_id"))) {
				Map<String, Object> p = b.find("player", "player_id", g.get("player_id"));
				Map<String, Object> s = byPlayer.computeIfAbsent(g.get("player_id"), k -> map("player_id", k, "nickname", p.get("nickname"),
						"icon", p.get("icon"), "short_name", b.find("team", "team_id", g.get("team_id")).get("short_name"), "goals", "0"));
				s.put("goals", "" + (number(s.get("goals")) + number(g.get("goals"))));
			}
		}
		List<Map<String, Object>> out = new ArrayList<>(byPlayer.values());
		out.sort(Comparator.<Map<String, Object>>comparingLong(s -> -number(s.get("goals"))).thenComparingLong(s -> number(s.get("player_id"))));
		return out;
	}

	/** A finished event's placings (flag 0), best first, then its players' awards (flag 1). */
	private static List<Object> honours(Backend b, Object eventId) {
		List<Object> out = new ArrayList<>();
		long end = 0;
		List<Map<String, Object>> places = b.where("placing", "event_id", eventId);
		places.sort(Comparator.comparingLong(p -> number(p.get("rank"))));
		for (Map<String, Object> p : places) {
			Map<String, Object> t = b.find("team", "team_id", p.get("team_id"));
			out.add(map("flag", 0, "team_id", t.get("team_id"), "name", t.get("name"), "icon", t.get("icon"), "rank", p.get("rank"),
					"event_time", p.get("event_time")));
			end = Math.max(end, number(p.get("event_time")));
		}
		for (Map<String, Object> a : b.where("award", "event_id", eventId)) {
			Map<String, Object> p = b.find("player", "player_id", a.get("player_id"));
			out.add(map("flag", 1, "player_id", p.get("player_id"), "nickname", p.get("nickname"), "icon", p.get("icon"),
					"type", a.get("type"), "event_time", "" + end));
		}
		return out;
	}

	/** A numeric value as a number; 0 for anything else ("", "null"). */
	private static long number(Object v) {
		try {
			return Long.parseLong(String.valueOf(v));
		} catch (NumberFormatException ex) {
			return 0;
		}
	}
}

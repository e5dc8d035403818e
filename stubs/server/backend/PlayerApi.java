/*
 * Handles player accounts and profiles through the shared tables. sendCode keeps one six-digit
 * code per phone and purpose with a ten-minute expiry and prints it to standard output. Register
 * and forget succeed only when checkCode finds a matching row that has not expired. Register
 * creates a player with zeroed profile fields. Login and update return the player row without its
 * password. The info route builds the system honours from registrations that have a placing and
 * list the player as confirmed, adding goals, card counts and awards for each event. The main
 * route returns the player's teams with their members, plus the events whose status is "2".
 */
package backend;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** The stand-in's /player/*: sign-up, log-in, password reset, profile, career and honours. */
class PlayerApi {
	private static final Random RANDOM = new Random();

	static void register(Backend b) {
		b.route("/player/code", r -> sendCode(b, r.get("phone"), "register"));
		b.route("/player/back", r -> sendCode(b, r.get("phone"), "reset"));
		b.route("/player/register", r -> {
			String phone = r.get("PlayerForm[username]");
			if (!checkCode(b, phone, "register", r.get("PlayerForm[code]"))) {
				return fail("Wrong or expired verification code");
			}
			if (b.find("player", "username", phone) != null) {
				return fail("This phone number is already registered");
			}
			Map<String, Object> p = b.insert("player", "player_id", map("username", phone, "password",
					r.get("PlayerForm[password]"), "nickname", phone, "icon", null, "sex", "0", "birthday", "0", "height", "0",
					"weight", "0", "position", "0", "movement_type", "0", "profession", "0", "common_number", "0", "qr_code",
					null, "id_photo", null, "is_real_name", "0", "province", null, "city", null, "area", null));
			return ok(map("player_id", p.get("player_id"), "username", phone, "team_count", "0"));
		});
		b.route("/player/login", r -> {
			Map<String, Object> p = b.find("player", "username", r.get("PlayerForm[username]"));
			if (p == null || !p.get("password").equals(r.get("PlayerForm[password]"))) {
				return fail("Wrong phone number or password");
			}
			Map<String, Object> data = map("team_count", String.valueOf(b.where("membership", "player_id", p.get("player_id")).size()));
			data.putAll(p);
			data.remove("password");
			return ok(data);
		});
		b.route("/player/forget", r -> {
			String phone = r.get("username");
			if (!checkCode(b, phone, "reset", r.get("code"))) {
				return fail("Wrong or expired verification code");
			}
			b.find("player", "username", phone).put("password", r.get("password"));
			return Backend.reply(0, "The password has been changed");
		});
		b.route("/player/update", r -> {
			Map<String, Object> p = b.find("player", "player_id", r.get("player_id"));
			if (p == null) {
				return fail("No such player");
			}
			if (!r.get("nickname").isEmpty()) {
				p.put("nickname", r.get("nickname"));
			}
			if (r.form.containsKey("birthday")) {
				p.put("birthday", String.valueOf(Backend.seconds(r.get("birthday"))));
			}
			for (String key : new String[] {"sex", "height", "weight", "position", "movement_type", "profession", "common_number"}) {
				if (r.form.containsKey(key)) {
					p.put(key, r.get(key).matches("\\d+") ? r.get(key) : "0");
				}
			}
			// Address ids of the app's address data; 0 or no number means none.
			for (String key : new String[] {"province", "city", "area"}) {
				if (r.form.containsKey(key)) {
					p.put(key, r.get(key).matches("[1-9]\\d*") ? r.get(key) : null);
				}
			}
			if (r.files.containsKey("upload")) {
				p.put("icon", b.store(p.get("player_id") + ".png", r.files.get("upload")));
			}
			Map<String, Object> data = new LinkedHashMap<>(p);
			data.remove("password");
			return ok(data);
		});
		b.route("/player/info", r -> {
			Map<String, Object> p = b.find("player", "player_id", r.get("player_id"));
			if (p == null) {
				return fail("No such player");
			}
			List<Object> system = new ArrayList<>();
			for (Map<String, Object> reg : b.table("registration")) {
				Map<String, Object> place = placing(b, reg.get("event_id"), reg.get("team_id"));
				if (place == null || !((List<?>) reg.get("confirmed")).contains(p.get("player_id"))) {
					continue;
				}
				Object goals = "0";
				for (Map<String, Object> s : EventApi.scorers(b, reg.get("event_id"))) {
					if (s.get("player_id").equals(p.get("player_id"))) {
						goals = s.get("goals");
					}
				}
				int[] cards = new int[2]; // yellow, red
				for (Map<String, Object> c : b.where("card", "player_id", p.get("player_id"))) {
					if (b.find("match", "team_group_id", c.get("team_group_id"), "event_id", reg.get("event_id")) != null) {
						cards["red".equals(c.get("color")) ? 1 : 0]++;
					}
				}
				List<Object> types = new ArrayList<>();
				for (Map<String, Object> a : b.where("award", "event_id", reg.get("event_id"))) {
					if (a.get("player_id").equals(p.get("player_id"))) {
						types.add(a.get("type"));
					}
				}
				system.add(map("event_id", reg.get("event_id"), "event_title", b.find("event", "event_id", reg.get("event_id")).get("title"),
						"team_id", reg.get("team_id"), "team_name", b.find("team", "team_id", reg.get("team_id")).get("name"),
						"event_rank", place.get("rank"), "yellow_count", "" + cards[0], "red_count", "" + cards[1], "goals", goals,
						"event_time", place.get("event_time"), "type", types));
			}
			Map<String, Object> city = b.find("city", "id", p.get("city"));
			Map<String, Object> info = map("nickname", p.get("nickname"), "icon", p.get("icon"), "position", p.get("position"),
					"movement_type", p.get("movement_type"), "common_number", p.get("common_number"), "height", p.get("height"),
					"weight", p.get("weight"), "city", city == null ? "" : city.get("name"), "age", String.valueOf(age(p)),
					"profession", p.get("profession"));
			return ok(map("playerinfo", info, "career", map("manual_honour", b.where("player_honour", "player_id", p.get("player_id")),
					"system_honour", system)));
		});
		b.route("/player/addhonour", r -> {
			if (b.find("player", "player_id", r.get("player_id")) == null) {
				return fail("No such player");
			}
			List<Map<String, Object>> honours;
			try {
				honours = Backend.GSON.fromJson(r.get("honour"), new TypeToken<List<Map<String, Object>>>() {}.getType());
			} catch (JsonSyntaxException e) {
				return fail("The honour list is not valid");
			}
			if (honours == null || honours.isEmpty()) {
				return fail("No honour given");
			}
			for (Map<String, Object> h : honours) {
				b.insert("player_honour", "manual_honour_id", map("player_id", r.get("player_id"), "event_title", h.get("event_title"),
						"team_name", h.get("team_name"), "event_rank", h.get("event_rank"),
						"event_time", String.valueOf(Backend.seconds(String.valueOf(h.get("event_time")))), "best_player",
						h.get("best_player"), "best_shooter", h.get("best_shooter"), "best_goalkeeper", h.get("best_goalkeeper")));
			}
			return Backend.reply(0, "Honour added");
		});
		b.route("/player/idphoto", r -> {
			Map<String, Object> p = b.find("player", "player_id", r.get("player_id"));
			if (p == null) {
				return fail("No such player");
			}
			if (!r.files.containsKey("upload")) {
				return fail("No photo was sent");
			}
			p.put("id_photo", b.store("idphoto.png", r.files.get("upload")));
			return Backend.reply(0, "The photo has been sent for review");
		});
		b.route("/player/main", r -> {
			if (!r.get("team_id").isEmpty()) {
				return ok(map("teamevent", teamEvents(b, r.get("team_id")), "recommend_event", events(b.where("event", "status", "2"))));
			}
			Map<String, Object> p = b.find("player", "player_id", r.get("player_id"));
			if (p == null) {
				Map<String, Object> m = fail("No such player");
				m.put("haveData", 0);
				return m;
			}
			List<Object> teams = new ArrayList<>();
			for (Map<String, Object> mine : b.where("membership", "player_id", p.get("player_id"))) {
				Map<String, Object> t = b.find("team", "team_id", mine.get("team_id"));
				List<Object> players = new ArrayList<>();
				String leader = "";
				for (Map<String, Object> m : b.where("membership", "team_id", t.get("team_id"))) {
					Map<String, Object> player = b.find("player", "player_id", m.get("player_id"));
					if ("3".equals(m.get("player_attr"))) {
						leader = (String) player.get("nickname");
					}
					players.add(map("player_id", m.get("player_id"), "nickname", player.get("nickname"), "player_number", m.get("player_number"),
							"position", m.get("position"), "player_attr", m.get("player_attr"), "icon", m.get("icon") == null ? player.get("icon") : m.get("icon")));
				}
				Map<String, Object> team = new LinkedHashMap<>(t);
				team.put("player_count", String.valueOf(players.size()));
				team.put("leader_nickname", leader);
				team.put("playerinfo", players);
				teams.add(team);
			}
			Map<String, Object> m = ok(map("teaminfo", teams,
					"teamevent", teams.isEmpty() ? new ArrayList<>() : teamEvents(b, ((Map<?, ?>) teams.get(0)).get("team_id")),
					"recommend_event", events(b.where("event", "status", "2"))));
			m.put("haveData", 1);
			return m;
		});
	}

	/** The team's final placing in the event, or null while it has none. */
	static Map<String, Object> placing(Backend b, Object eventId, Object teamId) {
		return b.find("placing", "event_id", eventId, "team_id", teamId);
	}

	private static int age(Map<String, Object> p) {
		long born = Long.parseLong(String.valueOf(p.get("birthday")));
		return born == 0 ? 0 : (int) ((System.currentTimeMillis() / 1000 - born) / (365.25 * 24 * 3600));
	}

	/** Makes a code for the phone and keeps it; the SMS gateway is out of reach, so it is printed. */
	private static Map<String, Object> sendCode(Backend b, String phone, String purpose) {
		if (!phone.matches("1\\d{10}")) {
			return fail("Invalid phone number");
		}
		boolean known = b.find("player", "username", phone) != null;
		if (purpose.equals("register") && known) {
			return fail("This phone number is already registered");
		}
		if (purpose.equals("reset") && !known) {
			return fail("This phone number is not registered");
		}
		String code = String.valueOf(100000 + RANDOM.nextInt(900000));
		b.table("sms_code").removeIf(c -> c.get("phone").equals(phone) && c.get("purpose").equals(purpose));
		b.table("sms_code").add(map("phone", phone, "purpose", purpose, "code", code,
				"expiry", System.currentTimeMillis() + 10 * 60 * 1000));
		System.out.println("SMS code for " + phone + " (" + purpose + "): " + code);
		return Backend.reply(0, "The code has been sent");
	}

	static boolean checkCode(Backend b, String phone, String purpose, String code) {
		for (Map<String, Object> c : b.table("sms_code")) {
			if (c.get("phone").equals(phone) && c.get("purpose").equals(purpose) && c.get("code").equals(code)
					&& (Long) c.get("expiry") > System.currentTimeMillis()) {
				return true;
			}
		}
		return false;
	}
	/** The events the team is registered in, as the my-team page lists them. */
	private static List<Object> teamEvents(Backend b, Object teamId) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> reg : b.where("registration", "team_id", teamId)) {
			rows.add(b.find("event", "event_id", reg.get("event_id")));
		}
		return events(rows);
	}
	private static List<Object> events(List<Map<String, Object>> rows) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> e : rows) {
			out.add(map("status", e.get("status"), "id", e.get("event_id"), "title", e.get("title"), "title_short", e.get("title_short"),
					"logo", e.get("logo")));
		}
		return out;
	}
}

package backend;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;
import static backend.Backend.reply;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The stand-in's /teamevent/* and /event-apply/*: a team's entry in an event. */
class EntryApi {
	static void register(Backend b) {
		b.route("/teamevent/apply", r -> {
			Map<String, Object> event = b.find("event", "event_id", r.get("event_id"));
			Map<String, Object> member = member(b, r.get("team_id"), r.get("player_id"));
			if (event == null) {
				return fail("No such event");
			}
			if (member == null || member.get("player_attr").equals("1")) {
				return fail("Only the team's leader or captain can sign it up");
			}
			if (registration(b, r.get("event_id"), r.get("team_id")) != null) {
				return fail("The team has already signed up for this event");
			}
			if (!"2".equals(event.get("status")) || System.currentTimeMillis() / 1000 >= Long.parseLong((String) event.get("registration_end_time"))) {
				return fail("Sign-up for this event has closed");
			}
			b.table("registration").add(map("event_id", r.get("event_id"), "team_id", r.get("team_id"), "status", "1",
					"group_number", "0", "applicants", new ArrayList<Object>(), "confirmed", new ArrayList<Object>()));
			Map<String, Object> team = b.find("team", "team_id", r.get("team_id"));
			for (Map<String, Object> m : b.where("membership", "team_id", r.get("team_id"))) {
				b.insert("event_msg", "eventmsg_id", map("player_id", m.get("player_id"), "from_id", r.get("player_id"),
						"team_id", r.get("team_id"), "event_id", r.get("event_id"), "type", "1",
						"message", team.get("short_name") + " has signed up for " + event.get("title") + ": apply to play",
						"create_time", String.valueOf(System.currentTimeMillis() / 1000), "status", "0"));
			}
			return reply(0, "Signed up");
		});
		b.route("/teamevent/playerapplylist", r -> {
			Map<String, Object> event = b.find("event", "event_id", r.get("event_id"));
			Map<String, Object> reg = registration(b, r.get("event_id"), r.get("team_id"));
			if (event == null || reg == null) {
				return fail("The team has not signed up for this event");
			}
			List<Object> applicants = new ArrayList<>();
			for (Object id : (List<?>) reg.get("applicants")) {
				applicants.add(map("icon", member(b, r.get("team_id"), id).get("icon"),
						"nickname", b.find("player", "player_id", id).get("nickname")));
			}
			return ok(map("status", reg.get("status"), "number", String.valueOf(applicants.size()),
					"eventinfo", map("is_valid", "1", "max_number", event.get("max_number"), "min_number", event.get("min_number"),
							"title_short", event.get("title_short"), "title", event.get("title"),
							"registration_end_time", event.get("registration_end_time")),
					"teaminfo", map("short_name", b.find("team", "team_id", r.get("team_id")).get("short_name")),
					"playerEventInfo", applicants));
		});
		b.route("/event-apply/event-apply", r -> {
			Map<String, Object> reg = registration(b, r.get("event_id"), r.get("team_id"));
			if (reg == null || !"1".equals(reg.get("status"))) {
				return fail("The team's registration is closed");
			}
			if (member(b, r.get("team_id"), r.get("player_id")) == null) {
				return fail("You are not a member of this team");
			}
			List<Object> applicants = applicants(reg);
			if (applicants.contains(r.get("player_id"))) {
				return fail("You have already applied");
			}
			applicants.add(r.get("player_id"));
			return reply(0, "You have applied");
		});
		b.route("/event-apply/cancel-apply", r -> {
			for (Map<String, Object> reg : b.where("registration", "event_id", r.get("event_id"))) {
				if ("1".equals(reg.get("status")) && applicants(reg).remove(r.get("player_id"))) {
					return reply(0, "Your application is withdrawn");
				}
			}
			return fail("You have no application to withdraw");
		});
		b.route("/teamevent/submitlist", r -> {
			Map<String, Object> reg = registration(b, r.get("event_id"), r.get("team_id"));
			if (reg == null || !"1".equals(reg.get("status"))) {
				return fail("The team's registration is closed");
			}
			Map<String, Object> event = b.find("event", "event_id", r.get("event_id"));
			int n = applicants(reg).size();
			if (n < Integer.parseInt((String) event.get("min_number")) || n > Integer.parseInt((String) event.get("max_number"))) {
				return fail("The number of applicants is outside the event's limits");
			}
			reg.put("status", "2");
			return reply(0, "The list is submitted");
		});
		b.route("/teamevent/cancel-apply", r -> {
			Map<String, Object> reg = registration(b, r.get("event_id"), r.get("team_id"));
			Map<String, Object> member = member(b, r.get("team_id"), r.get("player_id"));
			if (reg == null) {
				return fail("The team has not signed up for this event");
			}
			if (member == null || !member.get("player_attr").equals("3")) {
				return fail("Only the team's leader can withdraw it");
			}
			b.table("registration").remove(reg);
			return reply(0, "The team has withdrawn");
		});
		b.route("/teamevent/managelist", r -> {
			Map<String, Object> reg = registration(b, r.get("event_id"), r.get("team_id"));
			if (reg == null) {
				return fail("The team has not signed up for this event");
			}
			List<Object> list = new ArrayList<>();
			for (Object id : applicants(reg)) {
				Map<String, Object> m = member(b, r.get("team_id"), id);
				list.add(map("player_id", id, "player_number", m.get("player_number"), "nickname", b.find("player", "player_id", id).get("nickname"),
						"player_attr", m.get("player_attr"), "position", m.get("position"), "icon", m.get("icon"),
						"remark", ((List<?>) reg.get("confirmed")).contains(id) ? "1" : "0"));
			}
			Map<String, Object> out = reply(0, list.size() + " applicants");
			out.put("havaData", list.isEmpty() ? "0" : "1");
			out.put("data", list);
			return out;
		});
		b.route("/teamevent/confirmlist", r -> {
			Map<String, Object> reg = registration(b, r.get("event_id"), r.get("team_id"));
			if (reg == null) {
				return fail("The team has not signed up for this event");
			}
			List<Object> confirmed = new ArrayList<>();
			for (String id : r.get("player_id").replaceAll("[\\[\\]\\s]", "").split(",")) {
				if (applicants(reg).contains(id)) {
					confirmed.add(id);
				}
			}
			reg.put("confirmed", confirmed);
			return reply(0, "The line-up is saved");
		});
	}

	/** The team's registration in the event, or null. */
	static Map<String, Object> registration(Backend b, Object eventId, Object teamId) {
		return b.find("registration", "event_id", eventId, "team_id", teamId);
	}

	/** The player's membership of the team, or null. */
	static Map<String, Object> member(Backend b, Object teamId, Object playerId) {
		return b.find("membership", "team_id", teamId, "player_id", playerId);
	}

	@SuppressWarnings("unchecked")
	private static List<Object> applicants(Map<String, Object> reg) {
		return (List<Object>) reg.get("applicants");
	}
}

package backend;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;
import static backend.Backend.reply;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The stand-in's /team/* and /teamplayer/*: teams, their honours and members. */
class TeamApi {
	static void register(Backend b) {
		b.route("/team/all-honour", r -> {
			List<Object> system = new ArrayList<>();
			for (Map<String, Object> place : b.where("placing", "team_id", r.get("team_id"))) {
				system.add(map("event_id", place.get("event_id"), "event_title", b.find("event", "event_id", place.get("event_id")).get("title"),
						"event_rank", place.get("rank"), "event_time", place.get("event_time")));
			}
			return ok(map("system_honour", system, "manual_honour", b.where("team_honour", "team_id", r.get("team_id"))));
		});
		b.route("/team/info", r -> {
			Map<String, Object> team = b.find("team", "team_id", r.get("team_id"));
			if (team == null) {
				return fail("No such team");
			}
			Map<String, Object> data = map("player_count", String.valueOf(b.where("membership", "team_id", team.get("team_id")).size()),
					"leader_nickname", b.find("player", "player_id", leaderId(b, team.get("team_id"))).get("nickname"));
			data.putAll(team);
			return ok(data);
		});
		b.route("/teamplayer/applyjoin", r -> {
			Map<String, Object> team = b.find("team", "team_id", r.get("team_id"));
			Map<String, Object> player = b.find("player", "player_id", r.get("player_id"));
			if (team == null || player == null) {
				return fail("No such team or player");
			}
			for (Map<String, Object> m : b.where("membership", "player_id", player.get("player_id"))) {
				if (m.get("team_id").equals(team.get("team_id"))) {
					return fail("You are already in this team");
				}
			}
			for (Map<String, Object> msg : b.where("event_msg", "from_id", player.get("player_id"))) {
				if ("4".equals(msg.get("type")) && "0".equals(msg.get("status")) && team.get("team_id").equals(msg.get("team_id"))) {
					return fail("You have already asked to join this team");
				}
			}
			// The join request goes to the team's leader, who accepts it through /teamplayer/jointeam.
			b.insert("event_msg", "eventmsg_id", map("player_id", leaderId(b, team.get("team_id")), "from_id", player.get("player_id"),
					"team_id", team.get("team_id"), "event_id", "0", "type", "4",
					"message", player.get("nickname") + " asks to join " + team.get("name"),
					"create_time", String.valueOf(System.currentTimeMillis() / 1000), "status", "0"));
			return Backend.reply(0, "Your request has been sent to the team's leader");
		});
		b.route("/team/add", r -> {
			Map<String, Object> p = b.find("player", "player_id", r.get("TeamForm[player_id]"));
			if (p == null) {
				return fail("No such player");
			}
			String name = r.get("TeamForm[name]");
			if (b.find("team", "name", name) != null) {
				return fail("A team with this name already exists");
			}
			String founded = r.get("TeamForm[founding_time]");
			Map<String, Object> city = b.find("city", "id", r.get("TeamForm[city]"));
			Map<String, Object> team = b.insert("team", "team_id", map("name", name, "short_name", r.get("TeamForm[short_name]"),
					"founding_time", String.valueOf(founded.isEmpty() ? System.currentTimeMillis() / 1000 : Backend.seconds(founded)),
					"province", r.get("TeamForm[province]"), "city", r.get("TeamForm[city]"), "area", r.get("TeamForm[area]"),
					"city_name", city == null ? "" : city.get("name"), "description", r.get("TeamForm[description]"), "level", "0",
					"icon", r.files.containsKey("upload") ? b.store("team.png", r.files.get("upload")) : null,
					"phone", r.get("TeamForm[username]")));
			b.table("membership").add(map("team_id", team.get("team_id"), "player_id", p.get("player_id"), "player_attr", "3",
					"position", p.get("position"), "player_number", p.get("common_number"), "icon", p.get("icon")));
			if (!r.get("TeamForm[honour]").isEmpty()) {
				List<Map<String, String>> honours = Backend.GSON.fromJson(r.get("TeamForm[honour]"),
						new TypeToken<List<Map<String, String>>>() {}.getType());
				for (Map<String, String> h : honours) {
					b.insert("team_honour", "manual_honour_id", map("team_id", team.get("team_id"), "event_title", h.get("event_title"),
							"event_rank", h.get("event_rank"), "event_time", String.valueOf(Backend.seconds(h.get("event_time")))));
				}
			}
			return Backend.reply(0, "The team has been created");
		});
		b.route("/teamplayer/jointeam", r -> {
			Map<String, Object> msg = b.find("event_msg", "eventmsg_id", r.get("eventmsg_id"));
			Map<String, Object> player = b.find("player", "player_id", r.get("player_id"));
			if (msg == null || player == null || b.find("team", "team_id", r.get("team_id")) == null) {
				return fail("No such request");
			}
			if (EntryApi.member(b, r.get("team_id"), r.get("player_id")) != null) {
				return fail("The player is already a member of this team");
			}
			b.table("membership").add(map("team_id", r.get("team_id"), "player_id", r.get("player_id"), "player_attr", "1",
					"position", player.get("position"), "player_number", null, "icon", player.get("icon")));
			msg.put("status", "1");
			return reply(0, "Joined the team");
		});
	}

	/** The player_id of the team's leader (player_attr "3"). */
	private static Object leaderId(Backend b, Object teamId) {
		for (Map<String, Object> m : b.where("membership", "team_id", teamId)) {
			if ("3".equals(m.get("player_attr"))) {
				return m.get("player_id");
			}
		}
		return null;
	}
}

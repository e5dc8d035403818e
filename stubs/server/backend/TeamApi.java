package backend;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;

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

package backend;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;
import static backend.Backend.reply;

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
}

package backend;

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
	}
}

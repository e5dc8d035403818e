package backend;

import static backend.Backend.ok;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The stand-in's /event-msg/*, /info-msg/*, /task/*, /event-sign/*: notices, messages and match check-in. */
class MsgApi {
	static void register(Backend b) {
		b.route("/event-msg/msgs", r -> ok(newestFirst(b.where("event_msg", "player_id", r.get("player_id")))));
		b.route("/info-msg/msgs", r -> ok(newestFirst(b.where("info_msg", "player_id", r.get("player_id")))));
	}

	private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
		List<Map<String, Object>> out = new ArrayList<>(rows);
		Collections.reverse(out);
		return out;
	}
}

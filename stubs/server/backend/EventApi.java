package backend;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;

import java.util.Map;

/** The stand-in's /event/*: events, rounds, tables and score sheets. */
class EventApi {
	static void register(Backend b) {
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
}

package backend;

import static backend.Backend.map;
import static backend.Backend.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** The stand-in's /look/*: search. */
class LookApi {
	static void register(Backend b) {
		b.route("/look/look", r -> {
			// Search (one kind, paged) sends kind; SearchAll gets the first page of each kind at once.
			if (!r.get("kind").isEmpty()) {
				return ok(page(b, r.get("kind"), r.get("name"), r.get("maxid")));
			}
			return ok(map("player", page(b, "1", r.get("name"), "0"), "team", page(b, "2", r.get("name"), "0"),
					"event", page(b, "3", r.get("name"), "0")));
		});
		b.route("/look/lookmore", r -> ok(page(b, r.get("kind"), r.get("name"), r.get("maxid"))));
	}

	/**
	 * Up to 10 players (kind 1), teams (2) or events (3) whose name holds the text (any case), with
	 * ids above maxid, in id order.
	 */
	private static List<Object> page(Backend b, String kind, String name, String maxid) {
		String table = kind.equals("1") ? "player" : kind.equals("2") ? "team" : "event";
		String idKey = table + "_id";
		long after = maxid.matches("\\d+") ? Long.parseLong(maxid) : 0;
		List<Map<String, Object>> rows = new ArrayList<>(b.table(table));
		rows.sort(Comparator.comparingLong(row -> Long.parseLong((String) row.get(idKey))));
		List<Object> out = new ArrayList<>();
		String text = name.toLowerCase();
		for (Map<String, Object> row : rows) {
			if (out.size() == 10) {
				break;
			}
			if (Long.parseLong((String) row.get(idKey)) <= after) {
				continue;
			}
			if (kind.equals("1") && String.valueOf(row.get("nickname")).toLowerCase().contains(text)) {
				out.add(map("id", row.get(idKey), "nickname", row.get("nickname"), "icon", row.get("icon"),
						"city_name", cityName(b, row.get("city"))));
			} else if (kind.equals("2") && (String.valueOf(row.get("name")).toLowerCase().contains(text)
					|| String.valueOf(row.get("short_name")).toLowerCase().contains(text))) {
				out.add(map("id", row.get(idKey), "short_name", row.get("short_name"), "icon", row.get("icon"),
						"city_name", row.get("city_name")));
			} else if (kind.equals("3") && (String.valueOf(row.get("title")).toLowerCase().contains(text)
					|| String.valueOf(row.get("title_short")).toLowerCase().contains(text))) {
				out.add(map("id", row.get(idKey), "title_short", row.get("title_short"), "logo", row.get("logo"),
						"city_name", cityName(b, row.get("city_id"))));
			}
		}
		return out;
	}

	/** The city's name, or null (shown as "not set") when the city is not known. */
	private static Object cityName(Backend b, Object cityId) {
		Map<String, Object> city = b.find("city", "id", cityId);
		return city == null ? null : city.get("name");
	}
}

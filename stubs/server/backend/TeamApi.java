/*
 * Manages teams, their manual honours and their members through the shared tables. Each membership
 * row carries player_attr "1", "2" or "3", and canManage lets "3" edit anyone and "2" edit only
 * "1". Creating a team makes its creator "3". A join request inserts a type "4" message addressed
 * to the "3" member. The jointeam route then adds the player as "1" and sets that message's status
 * to "1". An invitation inserts a type "5" message for the invited player. When a "3" hands over
 * role "3", their own row drops to "1". A team can be dissolved only by its "3" while that member
 * is the team's only member, and dissolving removes its team, membership and team honour rows.
 */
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
			if (EntryApi.member(b, team.get("team_id"), player.get("player_id")) != null) {
				return fail("You are already in this team");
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
		b.route("/team/update", r -> {
			Map<String, Object> t = b.find("team", "team_id", r.get("TeamForm[team_id]"));
			if (t == null) {
				return fail("No such team");
			}
			String attr = attr(b, t.get("team_id"), r.get("TeamForm[leader]"));
			if (!"2".equals(attr) && !"3".equals(attr)) {
				return fail("Only the leader or the captain may edit the team");
			}
			t.put("name", r.get("TeamForm[name]"));
			t.put("short_name", r.get("TeamForm[short_name]"));
			t.put("description", r.get("TeamForm[description]"));
			long founded = Backend.seconds(r.get("TeamForm[founding_time]"));
			if (founded != 0) {
				t.put("founding_time", String.valueOf(founded));
			}
			for (String part : new String[] { "province", "city", "area" }) {
				t.put(part, r.get("TeamForm[" + part + "]"));
			}
			if (r.files.containsKey("upload")) {
				t.put("icon", b.store("team.png", r.files.get("upload")));
			}
			return Backend.reply(0, "The team has been saved");
		});
		b.route("/team/addhonour", r -> {
			if (b.find("team", "team_id", r.get("team_id")) == null) {
				return fail("No such team");
			}
			List<Map<String, String>> honours = Backend.GSON.fromJson(r.get("honour"), new TypeToken<List<Map<String, String>>>() {}.getType());
			for (Map<String, String> h : honours) {
				b.insert("team_honour", "manual_honour_id", map("team_id", r.get("team_id"), "event_title", h.get("event_title"),
						"event_rank", h.get("event_rank"), "event_time", String.valueOf(Backend.seconds(h.get("event_time")))));
			}
			return Backend.reply(0, "The honour has been added");
		});
		b.route("/team/edithonour", r -> {
			Map<String, Object> h = honour(b, r.get("team_id"), r.get("honour_id"));
			if (h == null) {
				return fail("No such honour");
			}
			h.put("event_title", r.get("event_title"));
			h.put("event_rank", r.get("event_rank"));
			h.put("event_time", String.valueOf(Backend.seconds(r.get("event_time"))));
			return Backend.reply(0, "The honour has been saved");
		});
		b.route("/team/deletehonour", r -> {
			Map<String, Object> h = honour(b, r.get("team_id"), r.get("honour_id"));
			if (h == null) {
				return fail("No such honour");
			}
			b.table("team_honour").remove(h);
			return Backend.reply(0, "The honour has been deleted");
		});
		b.route("/team/dissolve", r -> {
			if (b.find("team", "team_id", r.get("team_id")) == null) {
				return fail("No such team");
			}
			if (!"3".equals(attr(b, r.get("team_id"), r.get("player_id")))) {
				return fail("Only the leader may dissolve the team");
			}
			if (b.where("membership", "team_id", r.get("team_id")).size() > 1) {
				return fail("The team still has other members");
			}
			b.table("team").removeAll(b.where("team", "team_id", r.get("team_id")));
			b.table("membership").removeAll(b.where("membership", "team_id", r.get("team_id")));
			b.table("team_honour").removeAll(b.where("team_honour", "team_id", r.get("team_id")));
			return Backend.reply(0, "The team has been dissolved");
		});
		b.route("/teamplayer/player", r -> {
			Map<String, Object> m = EntryApi.member(b, r.get("team_id"), r.get("player_id"));
			String viewer = attr(b, r.get("team_id"), r.get("id"));
			boolean self = r.get("id").equals(r.get("player_id"));
			if (m == null || viewer == null || !self && !canManage(viewer, (String) m.get("player_attr"))) {
				return fail("You may not edit this player");
			}
			String attr = r.get("player_attr");
			if (!attr.isEmpty()) {
				if (self || !"3".equals(viewer) && !"2".equals(attr)) {
					return fail("You may not give this role");
				}
				if ("3".equals(attr)) {
					EntryApi.member(b, r.get("team_id"), r.get("id")).put("player_attr", "1");
				}
				m.put("player_attr", attr);
			}
			for (String field : new String[] { "position", "player_number" }) {
				if (!r.get(field).isEmpty()) {
					m.put(field, r.get(field));
				}
			}
			if (r.files.containsKey("upload")) {
				m.put("icon", b.store("player.png", r.files.get("upload")));
			}
			return Backend.reply(0, "The player has been saved");
		});
		b.route("/teamplayer/delete-teamplayer", r -> {
			Map<String, Object> m = EntryApi.member(b, r.get("team_id"), r.get("player_id"));
			String viewer = attr(b, r.get("team_id"), r.get("id"));
			boolean self = r.get("id").equals(r.get("player_id"));
			if (m == null || viewer == null) {
				return fail("No such member");
			}
			if (self ? "3".equals(viewer) && b.where("membership", "team_id", r.get("team_id")).size() > 1
					: !canManage(viewer, (String) m.get("player_attr"))) {
				return fail(self ? "Hand the leadership to another player first" : "You may not remove this player");
			}
			b.table("membership").remove(m);
			return Backend.reply(0, "The player has left the team");
		});
		b.route("/teamplayer/inviteplayer", r -> {
			Map<String, Object> t = b.find("team", "team_id", r.get("team_id"));
			Map<String, Object> from = b.find("player", "player_id", r.get("player_id"));
			Map<String, Object> to = b.find("player", "username", r.get("username"));
			if (t == null || from == null || attr(b, r.get("team_id"), r.get("player_id")) == null) {
				return fail("You are not in this team");
			}
			if (to == null) {
				return fail("No player has this phone number");
			}
			if (EntryApi.member(b, r.get("team_id"), to.get("player_id")) != null) {
				return fail("This player is already in the team");
			}
			for (Map<String, Object> msg : b.where("event_msg", "player_id", to.get("player_id"))) {
				if ("5".equals(msg.get("type")) && "0".equals(msg.get("status")) && t.get("team_id").equals(msg.get("team_id"))) {
					return fail("This player has already been invited");
				}
			}
			b.insert("event_msg", "eventmsg_id", map("player_id", to.get("player_id"), "from_id", from.get("player_id"), "team_id",
					t.get("team_id"), "event_id", "0", "type", "5", "message", from.get("nickname") + " invites you to join " + t.get("name"),
					"create_time", String.valueOf(System.currentTimeMillis() / 1000), "status", "0"));
			return Backend.reply(0, "The invitation has been sent");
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
	/** The player's role in the team ("1" player, "2" captain, "3" leader), or null if not a member. */
	private static String attr(Backend b, Object teamId, Object playerId) {
		Map<String, Object> m = EntryApi.member(b, teamId, playerId);
		return m == null ? null : (String) m.get("player_attr");
	}
	/** Whether a member in the viewer's role may edit or remove another member: the leader anyone, a captain players. */
	private static boolean canManage(String viewer, String target) {
		return "3".equals(viewer) || "2".equals(viewer) && "1".equals(target);
	}
	/** The team's manual honour, or null. */
	private static Map<String, Object> honour(Backend b, String teamId, String honourId) {
		return b.find("team_honour", "team_id", teamId, "manual_honour_id", honourId);
	}
}

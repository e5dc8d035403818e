package backend;

import static backend.Backend.map;
import static backend.Backend.ok;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The stand-in's pages that the app loads in a WebView. */
class PageApi {
	static void register(Backend b) {
		// The team circle's feed: its posts, newest first, as a plain HTML page.
		b.route("/myq/index", r -> {
			StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Team circle</title></head><body>");
			List<Map<String, Object>> posts = b.table("circle_post");
			for (int i = posts.size() - 1; i >= 0; i--) {
				Map<String, Object> post = posts.get(i);
				Map<String, Object> p = b.find("player", "player_id", post.get("player_id"));
				html.append("<div class=\"post\"><b>").append(escape(p == null ? "" : p.get("nickname"))).append("</b><p>")
						.append(escape(post.get("content"))).append("</p>");
				for (Object image : (List<?>) post.get("images")) {
					html.append("<img src=\"").append(image).append("\">");
				}
				html.append("</div>");
			}
			return map("html", html.append("</body></html>").toString());
		});
		// A post from PublishedActivity: its text and the photos uploaded with it.
		b.route("/myq/publish", r -> {
			List<Object> images = new ArrayList<>();
			for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
				images.add(b.store(f.getKey() + ".png", f.getValue()));
			}
			return ok(b.insert("circle_post", "post_id", map("player_id", r.get("player_id"), "content", r.get("content"),
					"images", images, "create_time", String.valueOf(System.currentTimeMillis() / 1000))));
		});
	}

	private static String escape(Object text) {
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}

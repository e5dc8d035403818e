/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on the JDK's
 * com.sun.net.httpserver that keeps its own state (seeded from seed.json beside it) and does the
 * work of each endpoint that the app calls. The app's URLs keep their hosts;
 * the JVM's http.proxyHost and http.proxyPort point them here, and one listener serves every path:
 * the API, uploaded and seeded images, and pages. The SMS gateway is out of reach, so codes are
 * kept here and printed.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
	/** One endpoint: takes the request, returns the JSON reply as maps and lists. */
	public interface Endpoint {
		Map<String, Object> handle(Request r) throws Exception;
	}

	/** A POST's form fields (form or multipart) and uploaded files. */
	public static class Request {
		public final String path;
		public final Map<String, String> form = new LinkedHashMap<>();
		public final Map<String, byte[]> files = new LinkedHashMap<>();

		Request(String path) {
			this.path = path;
		}

		/** The field's value, or "" when it was not sent. */
		public String get(String name) {
			String v = form.get(name);
			return v == null ? "" : v;
		}
	}

	static final Gson GSON = new GsonBuilder().serializeNulls().create();
	private static final Pattern CITY = Pattern.compile("INSERT INTO local_city VALUES \\((\\d+), '([^']*)', \\d+\\);");

	private final HttpServer server;
	private final Map<String, Endpoint> routes = new HashMap<>();
	/** Tables of rows, by name: player, team, membership, event, match, goal, ... */
	private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
	/** Served files by path: seeded images and uploads. */
	private final Map<String, byte[]> files = new HashMap<>();
	private int nextId = 1000;

	public Backend(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::serve);
		try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
			Map<String, List<Map<String, Object>>> seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
					new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
			for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
				List<Map<String, Object>> rows = table(e.getKey());
				for (Map<String, Object> row : e.getValue()) {
					Map<String, Object> r = new LinkedHashMap<>();
					row.forEach((k, v) -> r.put(k, v instanceof Double && (Double) v == Math.rint((Double) v) ? String.valueOf(((Double) v).longValue()) : v));
					rows.add(r);
				}
			}
		}
		// The city names of the address data the app ships, by the ids it sends; mvn test and exec:java
		// both run in the project folder.
		for (String line : Files.readAllLines(Paths.get("src/main/assets/address.sql"), StandardCharsets.UTF_8)) {
			Matcher m = CITY.matcher(line);
			if (m.matches()) {
				table("city").add(map("id", m.group(1), "name", m.group(2)));
			}
		}
		PlayerApi.register(this);
		TeamApi.register(this);
		LookApi.register(this);
		EventApi.register(this);
		EntryApi.register(this);
		MsgApi.register(this);
		PageApi.register(this);
	}

	public Backend start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Points the JVM's plain-http traffic at this server, whatever host a URL names. */
	public Backend useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		System.setProperty("http.nonProxyHosts", "");
		return this;
	}

	public void route(String path, Endpoint e) {
		routes.put(path, e);
	}

	// ---- state ----

	public synchronized List<Map<String, Object>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** The first row of the table whose key equals the value (compared as text), or null. */
	public Map<String, Object> find(String table, String key, Object value) {
		for (Map<String, Object> row : table(table)) {
			if (Objects.equals(String.valueOf(row.get(key)), String.valueOf(value))) {
				return row;
			}
		}
		return null;
	}

	/** The first row whose two keys equal the two values (compared as text), or null. */
	public Map<String, Object> find(String table, String key, Object value, String key2, Object value2) {
		for (Map<String, Object> row : where(table, key, value)) {
			if (Objects.equals(String.valueOf(row.get(key2)), String.valueOf(value2))) {
				return row;
			}
		}
		return null;
	}

	/** All rows whose key equals the value (compared as text). */
	public List<Map<String, Object>> where(String table, String key, Object value) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : table(table)) {
			if (Objects.equals(String.valueOf(row.get(key)), String.valueOf(value))) {
				out.add(row);
			}
		}
		return out;
	}

	/** Adds the row under a new id kept in idKey, and returns it. */
	public Map<String, Object> insert(String table, String idKey, Map<String, Object> row) {
		row.put(idKey, String.valueOf(nextId++));
		table(table).add(row);
		return row;
	}

	/** Stores a file and serves it on the path returned. */
	public String store(String name, byte[] data) {
		String path = "/upload/" + (nextId++) + "-" + name;
		files.put(path, data);
		return path;
	}

	// ---- replies ----

	public static Map<String, Object> ok(Object data) {
		Map<String, Object> m = reply(0, "ok");
		m.put("data", data);
		return m;
	}

	public static Map<String, Object> fail(String msg) {
		return reply(1, msg);
	}

	public static Map<String, Object> reply(int code, String msg) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("code", code);
		m.put("msg", msg);
		return m;
	}

	/** A map from alternating keys and values. */
	public static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	/** "yyyy-MM-dd" to epoch seconds; 0 for text that is not such a date. */
	public static long seconds(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000;
		} catch (ParseException e) {
			return 0;
		}
	}

	// ---- HTTP ----

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body;
		String type = "application/json; charset=utf-8";
		int status = 200;
		try {
			Endpoint e = routes.get(path);
			if (e != null) {
				Request r = parse(path, ex);
				Map<String, Object> reply;
				synchronized (this) {
					reply = e.handle(r);
				}
				if (reply.get("html") != null) { // a page (PageApi), not JSON
					body = String.valueOf(reply.get("html")).getBytes(StandardCharsets.UTF_8);
					type = "text/html; charset=utf-8";
				} else {
					body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
				}
			} else {
				byte[] file = file(path);
				if (file == null) {
					status = 404;
					body = GSON.toJson(reply(404, "no such path: " + path)).getBytes(StandardCharsets.UTF_8);
				} else {
					body = file;
					type = path.endsWith(".html") ? "text/html; charset=utf-8" : "image/png";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = GSON.toJson(reply(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized byte[] file(String path) throws IOException {
		byte[] f = files.get(path);
		if (f == null && path.startsWith("/images/") && !path.contains("..")) {
			try (InputStream in = Backend.class.getResourceAsStream(path.substring(1))) {
				if (in != null) {
					f = in.readAllBytes();
				}
			}
		}
		return f;
	}

	private static Request parse(String path, HttpExchange ex) throws IOException {
		Request r = new Request(path);
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		String query = ex.getRequestURI().getRawQuery();
		if (query != null) {
			parseForm(query, r.form);
		}
		if (type.startsWith("multipart/form-data")) {
			parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
		} else {
			parseForm(new String(body, StandardCharsets.UTF_8), r.form);
		}
		return r;
	}

	private static void parseForm(String text, Map<String, String> form) {
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static void parseMultipart(byte[] body, String boundary, Request r) {
		byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, sep, 0);
		while (pos >= 0) {
			int start = pos + sep.length + 2; // past the boundary and its CRLF
			int next = indexOf(body, sep, start);
			if (next < 0 || start >= body.length) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			data.write(body, headEnd + 4, next - 2 - (headEnd + 4)); // less the CRLF before the boundary
			String name = attribute(head, "name");
			if (head.contains("filename=")) {
				r.files.put(name, data.toByteArray());
			} else {
				r.form.put(name, new String(data.toByteArray(), StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String attribute(String head, String attr) {
		int i = head.indexOf(" " + attr + "=\"");
		if (i < 0) {
			i = head.indexOf(";" + attr + "=\"");
		}
		int from = i + attr.length() + 3;
		return head.substring(from, head.indexOf('"', from));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** Starts the stand-in on the given port (default 8080) until the process is stopped. */
	public static void main(String[] args) throws IOException {
		Backend b = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
		System.out.println("Backend stand-in listening on 127.0.0.1:" + b.port());
	}
}

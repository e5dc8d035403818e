/*
 * Sends HTTP POST requests and returns the response body as a String. post sends url-encoded form
 * fields, and dopost sends multipart form data with both fields and files. Both go through open,
 * which sets POST and the 15-second connect and read timeouts. Both also go through read, which
 * picks the success or error stream, decodes it and then disconnects.
 */
package com.talvira.lib.util.db.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class HttpUtil {
	private static final int TIMEOUT = 15000;

	/**
	 * Params come from a TreeMap, so fields go out in key order, e.g. a=1&b=2; a null or empty map
	 * sends an empty body.
	 */
	public static String post(String url, TreeMap<String, String> params, String charset) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// A null value goes out as an empty string, e.g. key=.
				sb.append(URLEncoder.encode(e.getKey(), charset)).append('=')
						.append(URLEncoder.encode(value(e.getValue()), charset));
			}
		}
		HttpURLConnection conn = open(url);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
		OutputStream out = conn.getOutputStream();
		out.write(sb.toString().getBytes(charset));
		out.close();
		return read(conn, charset);
	}

	public static String dopost(String url, TreeMap<String, String> params, Map<String, File> files) throws Exception {
		// The boundary includes the current time so that it differs per request; it must not
		// appear in any field or file content.
		String boundary = "----boundary" + System.currentTimeMillis();
		HttpURLConnection conn = open(url);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = conn.getOutputStream();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				// Field values are written raw in UTF-8, not url-encoded, and null becomes empty.
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"\r\n\r\n" + value(e.getValue()) + "\r\n").getBytes("UTF-8"));
			}
		}
		if (files != null) {
			for (Map.Entry<String, File> e : files.entrySet()) {
				File file = e.getValue();
				// Null or missing files are skipped without error, and the rest of the request
				// still goes out.
				if (file == null || !file.exists()) {
					continue;
				}
				// Every file part is labelled image/png whatever its content.
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: image/png\r\n\r\n")
						.getBytes("UTF-8"));
				InputStream in = new FileInputStream(file);
				copy(in, out);
				in.close();
				out.write("\r\n".getBytes("UTF-8"));
			}
		}
		// The closing boundary ends with two extra dashes, which marks the last part.
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		out.close();
		return read(conn, "UTF-8");
	}

	private static String value(String v) {
		return v == null ? "" : v;
	}

	private static HttpURLConnection open(String url) throws Exception {
		// Trims the URL so that leading or trailing spaces do not break it.
		HttpURLConnection conn = (HttpURLConnection) new URL(url.trim()).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		return conn;
	}

	private static String read(HttpURLConnection conn, String charset) throws Exception {
		try {
			// A status of 400 or above reads the error stream, so the server's error body comes
			// back instead of an exception; a null stream gives an empty string.
			InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null) {
				return "";
			}
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			copy(in, bos);
			in.close();
			return bos.toString(charset);
		} finally {
			// Disconnects in finally, so the connection is released even when reading fails.
			conn.disconnect();
		}
	}

	/**
	 * Leaves both streams open; the callers close them.
	 */
	private static void copy(InputStream in, OutputStream out) throws Exception {
		byte[] buf = new byte[4096];
		int len;
		while ((len = in.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
	}

}

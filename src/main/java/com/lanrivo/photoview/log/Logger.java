/*
 * Logging contract with verbose, warn, info, debug and error levels. Each level takes a tag and a
 * message, with an optional Throwable, and returns an int whose meaning is left to
 * implementations.
 */
package com.lanrivo.photoview.log;

public interface Logger {

	public int v(String tag, String msg);

	public int v(String tag, String msg, Throwable tr);

	public int w(String tag, String msg);

	public int w(String tag, String msg, Throwable tr);

	public int i(String tag, String msg);

	public int i(String tag, String msg, Throwable tr);

	public int d(String tag, String msg);

	public int d(String tag, String msg, Throwable tr);

	public int e(String tag, String msg);

	public int e(String tag, String msg, Throwable tr);

}

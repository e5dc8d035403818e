/*
 * A HashMap keyed by String, with the value type left to the caller.
 */
package com.talvira.lib.util.db.entity;

import java.util.HashMap;

public class CDHashMap<T> extends HashMap<String, T> {
	private static final long serialVersionUID = 1L;

}

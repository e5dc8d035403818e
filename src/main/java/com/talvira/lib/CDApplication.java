/*
 * Keeps one Serializable in a static field shared by the whole process.
 */
package com.talvira.lib;

import android.app.Application;

import java.io.Serializable;

public class CDApplication extends Application {
	public static Serializable serializable;

}

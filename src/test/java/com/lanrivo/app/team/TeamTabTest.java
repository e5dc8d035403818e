/*
 * Base for the team tab tests. openTab logs a player in, then returns the host only after the
 * tab's background loads have finished and their replies have run on the main looper. Subclasses
 * therefore click on a settled tab, and no late reply can change the screen under them.
 */
package com.lanrivo.app.team;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrivo.app.BackendTest;
import com.lanrivo.app.fx.MimeGroupActivity;
import com.lanrivo.mobile.main.R;

import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Logs in and hosts the my-team tab, as MainActivity does, in a plain FragmentActivity. */
abstract class TeamTabTest extends BackendTest {

	/** The tab of the player with this phone, once its loads have ended and are shown. */
	static FragmentActivity openTab(String phone) {
		logIn(phone);
		return hostTab().get();
	}

	/** Hosts the tab of the player logged in, once its loads have ended and are shown. */
	static ActivityController<FragmentActivity> hostTab() {
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		FragmentActivity host = addTab(controller);
		TextView name = (TextView) host.findViewById(R.id.textview_name);
		ViewGroup recommended = (ViewGroup) host.findViewById(R.id.id_horizontalScrollView_add);
		// The wait ends once either the team name is filled in or the recommended strip has cards,
		// whichever loads first.
		waitUntil(() -> name.length() > 0 || recommended.getChildCount() > 0);
		// The team page's spinner has asked for its first team as well: let that load end too, so a
		// later switch's reply is not overtaken by it.
		waitForLoads();
		return controller;
	}

	/** Adds the tab to the host, as MainActivity does. */
	static FragmentActivity addTab(ActivityController<FragmentActivity> controller) {
		FragmentActivity host = controller.get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MimeGroupActivity()).commit();
		// commit only schedules the add; running the transaction now makes the fragment's views
		// findable right away.
		host.getSupportFragmentManager().executePendingTransactions();
		return host;
	}

	/** Waits until no load of the tab runs, and lets its replies be handled. */
	static void waitForLoads() {
		// A load counts as running while any thread has a stack frame from MimeGroupActivity or
		// from one of its nested classes, which startsWith also matches.
		waitUntil(() -> Thread.getAllStackTraces().values().stream()
				.noneMatch(stack -> Arrays.stream(stack).anyMatch(f -> f.getClassName().startsWith(MimeGroupActivity.class.getName()))));
		// Then runs the replies that those loads posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The cards row of an events strip. */
	static ViewGroup strip(FragmentActivity host, int id) {
		// Assumes the view's first child is the row of cards.
		return (ViewGroup) ((ViewGroup) host.findViewById(id)).getChildAt(0);
	}
}

/*
 * Robolectric tests cover the event notices list (PersonTell) and the system messages list
 * (PersonMsg) for the player logged in as player 1. Each test inserts event_msg rows for that
 * player before opening the screen and waits for the background load to fill the adapter. It then
 * taps rows or pauses and resumes the page to check what a notice does and when new notices
 * appear.
 */
package com.lanrivo.app.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.app.BackendTest;
import com.lanrivo.app.nearbye.aboutus.PersonCareerItem;
import com.lanrivo.app.nearbye.aboutus.PersonMsg;
import com.lanrivo.app.nearbye.aboutus.PersonTell;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/** My event notices and my system messages. */
public class NoticesTest extends BackendTest {

	@Test
	public void leaderOpensANoticeAndAcceptsAJoinRequest() {
		logIn("13800000001");
		// The main-screen intent recorded by log-in is cleared, so the next started activity is
		// the one the notice opens.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// a registration notice, and a join request from player 13 (made by others' /teamplayer/applyjoin)
		backend.insert("event_msg", "eventmsg_id", Backend.map("player_id", "1", "from_id", "1", "team_id", "1", "event_id", "1",
				"type", "1", "message", "Lions has signed up", "create_time", "1767225600", "status", "0"));
		backend.insert("event_msg", "eventmsg_id", Backend.map("player_id", "1", "from_id", "13", "team_id", "1", "event_id", "0",
				"type", "4", "message", "Player 13 asks to join", "create_time", "1767312000", "status", "0"));
		PersonTell page = Robolectric.buildActivity(PersonTell.class).setup().get();
		ListView list = page.findViewById(R.id.list_event);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

		// Position 1 is the registration notice, with the earlier create_time, so the list puts
		// the later notice first.
		list.performItemClick(null, 1, 1);
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(PersonCareerItem.class.getName(), next.getComponent().getClassName());
		// Opening a registration notice copies its event_id into the static DataModel.eventEntity,
		// which the registration page reads.
		assertEquals("1", DataModel.eventEntity.getEvent_id());

		// Tapping the join request accepts it: player 13 gains a membership in team 1, and the
		// request's status becomes "1".
		list.performItemClick(null, 0, 0);
		waitUntil(() -> backend.find("membership", "player_id", "13") != null);
		assertEquals("1", backend.find("membership", "player_id", "13").get("team_id"));
		assertEquals("1", backend.find("event_msg", "type", "4").get("status"));
	}

	@Test
	public void aNoticeThatCameMeanwhileShowsOnReturn() throws Exception {
		logIn("13800000001");
		backend.insert("event_msg", "eventmsg_id", Backend.map("player_id", "1", "from_id", "1", "team_id", "1", "event_id", "1",
				"type", "1", "message", "Lions has signed up", "create_time", "1767225600", "status", "0"));
		ActivityController<PersonTell> page = Robolectric.buildActivity(PersonTell.class).setup();
		ListView list = page.get().findViewById(R.id.list_event);
		waitUntil(() -> list.getAdapter() != null);
		backend.insert("event_msg", "eventmsg_id", Backend.map("player_id", "1", "from_id", "1", "team_id", "1", "event_id", "2",
				"type", "1", "message", "Lions has signed up for the cup", "create_time", "1767312000", "status", "0"));
		// Resuming the page starts a reload that should pick up the notice inserted after the
		// first load.
		page.pause().resume();
		// the list view's rows change on the main thread only
		Thread.sleep(1000);
		// After a second the adapter still holds the single old notice, because the new rows are
		// applied only on the main thread.
		assertEquals(1, list.getAdapter().getCount());
		waitUntil(() -> list.getAdapter().getCount() == 2);
	}

	@Test
	public void showsMySystemMessages() {
		logIn("13800000001");
		PersonMsg page = Robolectric.buildActivity(PersonMsg.class).setup().get();
		ListView list = page.findViewById(R.id.list_msg);
		waitUntil(() -> list.getAdapter() != null);
		// populateItems lays out the list's rows so that getChildAt(0) is not null.
		shadowOf(list).populateItems();
		assertNotNull(list.getChildAt(0));
		assertEquals("Welcome to the league app.", ((TextView) list.getChildAt(0).findViewById(R.id.msg)).getText().toString());
	}
}

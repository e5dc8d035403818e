/*
 * Checks the events browser, TeamLeagueManger, whose three state tabs fetch their pages from the
 * backend and then start TeamLeague with the loaded lists in extras. opened taps a tab again and
 * again inside waitUntil until the started intent carries "event_final", so the list activity is
 * only built once data has come. It also checks the "isTure" state index. tab builds that activity
 * and returns its list, and the tests tap rows to see which detail screen and extras follow. They
 * also drive paging through the list's scroll listener and answer a page after the list is
 * destroyed.
 */
package com.lanrivo.app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lanrivo.app.BackendTest;
import com.lanrivo.app.league.TeamLeague;
import com.lanrivo.app.league.TeamLeagueDetails;
import com.lanrivo.app.league.TeamLeagueManger;
import com.lanrivo.app.nearbye.group.TeamPermission;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.LeagueEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

public class BrowseEventsTest extends BackendTest {

	@Test
	public void eachStateListsItsEventsAndOpensTheirPages() {
		TeamLeagueManger manger = Robolectric.buildActivity(TeamLeagueManger.class).setup().get();

		// Ongoing events show two rows, and tapping the second opens the event page with its id
		// and a num extra.
		ListView ongoing = tab(manger, R.id.tv_01, 0);
		assertEquals(2, ongoing.getAdapter().getCount());
		assertEquals("Winter Cup 2026", ((LeagueEntity) ongoing.getAdapter().getItem(1)).getLeague_name());
		// A null view is enough here, because the item click listener is driven by position and
		// id.
		ongoing.performItemClick(null, 1, 1);
		Intent page = shadowOf((Activity) ongoing.getContext()).getNextStartedActivity();
		assertEquals(TeamPermission.class.getName(), page.getComponent().getClassName());
		assertEquals("3", page.getStringExtra("event_id"));
		assertEquals(3, page.getIntExtra("num", 0));

		ListView preparing = tab(manger, R.id.tv_02, 1);
		preparing.performItemClick(null, 0, 0);
		Intent details = shadowOf((Activity) preparing.getContext()).getNextStartedActivity();
		assertEquals(TeamLeagueDetails.class.getName(), details.getComponent().getClassName());
		// A preparing event opens the details screen with type 1, not the event page.
		assertEquals(1, details.getIntExtra("type", 0));
		assertEquals("1", details.getStringExtra("event_id"));

		ListView finished = tab(manger, R.id.tv_03, 2);
		finished.performItemClick(null, 0, 0);
		page = shadowOf((Activity) finished.getContext()).getNextStartedActivity();
		assertEquals("4", page.getStringExtra("event_id"));
		assertEquals(5, page.getIntExtra("num", 0));
	}

	@Test
	public void moreEventsLoadOnScrollAndAnEmptyStateIsNull() throws Exception {
		// Event 1 moves into the finished state and nine more finished events are added, eleven in
		// all. The first page then holds ten of them and the next page one.
		backend.find("event", "event_id", "1").put("status", "5");
		for (int id = 5; id <= 13; id++) {
			backend.table("event").add(Backend.map("event_id", "" + id, "title", "Friendly " + id, "status", "5",
					"property", "0", "level", "0", "logo", "/images/event.png"));
		}
		TeamLeagueManger manger = Robolectric.buildActivity(TeamLeagueManger.class).setup().get();

		ListView finished = tab(manger, R.id.tv_03, 2);
		assertEquals(10, finished.getAdapter().getCount());
		// Selecting the last row and then reporting an idle stop is what makes the list ask for
		// the next page.
		finished.setSelection(9);
		waitUntil(() -> finished.getLastVisiblePosition() == 9);
		shadowOf(finished).getOnScrollListener().onScrollStateChanged(finished, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// a second stop before the page has come asks for it no second time
		shadowOf(finished).getOnScrollListener().onScrollStateChanged(finished, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitUntil(() -> finished.getAdapter().getCount() == 11);
		// The pause and the always-true wait give a second request time to land, if one was sent.
		// The count staying at 11 shows the page came only once.
		Thread.sleep(500);
		waitUntil(() -> true);
		assertEquals(11, finished.getAdapter().getCount());
		assertEquals("Friendly 13", ((LeagueEntity) finished.getAdapter().getItem(10)).getLeague_name());

		manger.findViewById(R.id.tv_02).performClick();
		Intent ready = shadowOf(manger).getNextStartedActivity();
		// With event 1 moved, nothing is preparing, so no list is sent and the list activity
		// leaves its adapter null.
		assertNull(ready.getSerializableExtra("event_ready"));
		TeamLeague preparing = Robolectric.buildActivity(TeamLeague.class, ready).setup().get();
		assertNull(((ListView) preparing.findViewById(R.id.list_league)).getAdapter());
	}

	@Test
	public void aPageAnsweredAfterTheListIsLeftIsDropped() throws Exception {
		TeamLeagueManger manger = Robolectric.buildActivity(TeamLeagueManger.class).setup().get();
		// A controller is kept so the activity can be destroyed while its page request is still
		// out.
		ActivityController<TeamLeague> finished = Robolectric.buildActivity(TeamLeague.class, opened(manger, R.id.tv_03, 2)).setup();
		ListView list = finished.get().findViewById(R.id.list_league);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The page request is already sent when the list is destroyed. answer then waits for
		// message 10 and lets the handler run, and the test passes only if that late handling
		// throws nothing.
		finished.destroy();
		EventPageTest.answer(finished.get().msgHandler, 10);
	}

	/** Taps the state's tab until the first pages have come, and shows the list it opens. */
	private static ListView tab(TeamLeagueManger manger, int id, int state) {
		return Robolectric.buildActivity(TeamLeague.class, opened(manger, id, state)).setup().get().findViewById(R.id.list_league);
	}

	/** Taps the state's tab until the first pages have come, and gives the list's intent. */
	private static Intent opened(TeamLeagueManger manger, int id, int state) {
		// A one-element array lets the lambda hand the started intent out to the caller.
		Intent[] next = new Intent[1];
		waitUntil(() -> {
			manger.findViewById(id).performClick();
			next[0] = shadowOf(manger).getNextStartedActivity();
			// Taps made before the data has come start the list with no "event_final". Each retry
			// therefore pops and replaces the last intent until a loaded one appears.
			return next[0].getSerializableExtra("event_final") != null;
		});
		assertEquals(TeamLeague.class.getName(), next[0].getComponent().getClassName());
		assertEquals(state, next[0].getIntExtra("isTure", -1));
		return next[0];
	}
}

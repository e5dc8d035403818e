/*
 * Robolectric tests drive the search screens against the backend that BackendTest seeds. The
 * all-kinds search shows players, teams and events as sections. A player row's "more" link opens a
 * pager for that one kind, the single-kind screen pages its list as it scrolls, and blank or
 * no-hit queries get a toast or empty sections. Each test inserts extra players, starts a screen,
 * and then uses waitUntil to wait until the background load has set an adapter or reached a row
 * count. Started intents are read from a shadow and built by hand, because Robolectric records
 * them without launching them.
 */
package com.lanrivo.app.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.briberel.entity.PlayerActivity;
import com.lanrivo.app.BackendTest;
import com.lanrivo.app.fx.Search;
import com.lanrivo.app.fx.SearchAll;
import com.lanrivo.app.fx.SearchNestPager;
import com.lanrivo.app.league.PersonPager;
import com.lanrivo.mobile.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class SearchTest extends BackendTest {

	/**
	 * Builds and sets up a fresh SearchAll and only types the text, so nothing is searched until
	 * the caller presses the keyboard action or the search button.
	 */
	private SearchAll search(String text) {
		SearchAll search = Robolectric.buildActivity(SearchAll.class).setup().get();
		((EditText) search.findViewById(R.id.search_for_name)).setText(text);
		return search;
	}

	@Test
	public void searchShowsEachKindOnceAndMoreLoadsTheNextPage() {
		// Two more players with an "n": the players' section fills its 10 rows and a next page exists.
		backend.insert("player", "player_id", Backend.map("nickname", "Lin Feng", "icon", "/images/player.png", "city", "1"));
		backend.insert("player", "player_id", Backend.map("nickname", "Han Bing", "icon", "/images/player.png", "city", "1"));
		SearchAll search = search("n");
		EditText name = search.findViewById(R.id.search_for_name);
		ListView list = search.findViewById(R.id.list);
		name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitUntil(() -> list.getAdapter() != null);
		// The first adapter is kept so that the next wait can tell when the second search has
		// swapped in a new one; waiting for non-null again would return at once.
		ListAdapter first = list.getAdapter();
		// A second search from the keyboard replaces the sections: 10 players, 2 teams, 3 events.
		name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitUntil(() -> list.getAdapter() != first);
		ListAdapter rows = list.getAdapter();
		assertEquals(15, rows.getCount());
		// Position 10 is the first row after the ten player rows, so it holds the first team.
		assertEquals("Lions", ((PlayerActivity) rows.getItem(10)).getShort_name());

		// Only the 10th player row has "more"; it opens the players' next pages.
		rows.getView(9, null, list).findViewById(R.id.relative_more).performClick();
		// The more link is clicked on a row built outside any activity, so the intent is read from
		// the application's shadow rather than the activity's.
		Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SearchNestPager.class.getName(), more.getComponent().getClassName());
		// The pager is built from the recorded intent so that it receives the query and kind that
		// the click put in its extras.
		SearchNestPager pager = Robolectric.buildActivity(SearchNestPager.class, more).setup().get();
		ListView pages = pager.findViewById(R.id.list);
		waitUntil(() -> pages.getAdapter() != null);
		// The pager lists every matching player, 12 in all here, with the two players inserted
		// above at the end.
		assertEquals(12, pages.getAdapter().getCount());
		assertEquals("Han Meimei", ((PlayerActivity) pages.getAdapter().getItem(0)).getShort_name());
		assertEquals("Han Bing", ((PlayerActivity) pages.getAdapter().getItem(11)).getShort_name());
	}

	/** Scrolls the list to its last row and lets the next page come in below the rows shown. */
	private static void scrollToTheEnd(ListView list, int count) {
		// Selecting the last row moves the viewport down, and idling the main looper lets the
		// layout settle before the first visible position is read.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		int place = list.getFirstVisiblePosition();
		// setSelection does not reach the scroll listener here, so the idle state is sent straight
		// to the list's own listener, which starts the next-page load.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitUntil(() -> list.getCount() == count);
		// A non-zero place proves the list had scrolled; an unchanged place after the load proves
		// the new rows were appended below without jumping back.
		assertNotEquals(0, place);
		assertEquals(place, list.getFirstVisiblePosition());
	}

	@Test
	public void morePagesComeBelowTheRowsShown() {
		// Twelve extra matching players guarantee that the pager has more than one page.
		for (int i = 0; i < 12; i++) {
			backend.insert("player", "player_id", Backend.map("nickname", "Nan " + i, "icon", "/images/player.png", "city", "1"));
		}
		SearchAll search = search("n");
		ListView list = search.findViewById(R.id.list);
		// Starting from the button rather than the keyboard checks the second way a search begins.
		search.findViewById(R.id.search_for).performClick();
		waitUntil(() -> list.getAdapter() != null);
		// Row 9 is the tenth player row, the only one that carries the more link.
		list.getAdapter().getView(9, null, list).findViewById(R.id.relative_more).performClick();
		// Here the click came from a row of the search activity's list, so the intent is taken
		// from that activity's shadow.
		SearchNestPager pager = Robolectric.buildActivity(SearchNestPager.class, shadowOf(search).getNextStartedActivity()).setup().get();
		ListView pages = pager.findViewById(R.id.list);
		// The pager's first page stops at 20 rows, and scrolling to the end must bring in the
		// remaining 2, for 22.
		waitUntil(() -> pages.getCount() == 20);
		scrollToTheEnd(pages, 22);
	}

	@Test
	public void oneKindSearchPagesAndStartsAgainForANewQuery() {
		backend.insert("player", "player_id", Backend.map("nickname", "Lin Feng", "icon", "/images/player.png", "city", "1"));
		// insert returns the stored row, and its generated player_id is kept to check that tapping
		// the last row opens that player.
		String last = (String) backend.insert("player", "player_id", Backend.map("nickname", "Han Bing", "icon", "/images/player.png", "city", "1")).get("player_id");
		Search search = Robolectric.buildActivity(Search.class).setup().get();
		EditText name = search.findViewById(R.id.search_for_name);
		ListView list = search.findViewById(R.id.list);
		name.setText("n");
		search.findViewById(R.id.search_for).performClick();
		// The single-kind screen starts on players, and its first page holds 10 rows.
		waitUntil(() -> list.getCount() == 10);
		// The spinner moves to teams: the players shown page on below the rows shown, and open as players.
		((Spinner) search.findViewById(R.id.spinner_search)).setSelection(1, true);
		scrollToTheEnd(list, 12);
		// No row view is passed, only position 11, the last of the 12 rows after scrolling.
		list.performItemClick(null, 11, 11);
		Intent player = shadowOf(search).getNextStartedActivity();
		assertEquals(PersonPager.class.getName(), player.getComponent().getClassName());
		// The player screen must receive the id of the player inserted last, which shows the rows
		// still open as players after the spinner changed.
		assertEquals(last, player.getStringExtra("player_id"));
		// A new search of teams starts at their first page.
		name.setText("li");
		search.findViewById(R.id.search_for).performClick();
		// Exactly one row shows that the list was cleared and reloaded from its first page rather
		// than appended to the 12 rows.
		waitUntil(() -> list.getCount() == 1);
		assertEquals("ID:1", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.info)).getText().toString());
	}

	@Test
	public void emptyQueryIsRefused() {
		// Two spaces are refused like an empty field, so the query is trimmed before the check.
		SearchAll search = search("  ");
		// From the keyboard as from the button.
		((EditText) search.findViewById(R.id.search_for_name)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("亲，你还未输入任何查询信息哦！", ShadowToast.getTextOfLatestToast());
		search.findViewById(R.id.search_for).performClick();
		// The toast count covers the whole test, so 2 means both the keyboard and the button
		// refused; the null adapter shows that no load started.
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(((ListView) search.findViewById(R.id.list)).getAdapter());
	}

	@Test
	public void noHitSearchShowsEmptySections() {
		SearchAll search = search("zzz");
		ListView list = search.findViewById(R.id.list);
		search.findViewById(R.id.search_for).performClick();
		waitUntil(() -> list.getAdapter() != null);
		// Each of the three sections shows a single placeholder row when it has no hits.
		assertEquals(3, list.getAdapter().getCount());
		String[] empty = { "无球员相关信息", "无球队相关信息", "无赛事相关信息" };
		for (int i = 0; i < 3; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(empty[i], ((TextView) row.findViewById(R.id.flag_text_name)).getText().toString());
			// The placeholder row hides its data part entirely.
			assertEquals(View.GONE, row.findViewById(R.id.data).getVisibility());
		}
		// A refused empty search empties the shown list too, so no stale row is left to tap.
		((EditText) search.findViewById(R.id.search_for_name)).setText("");
		search.findViewById(R.id.search_for).performClick();
		// Unlike a first refused search, this one follows a loaded list, so the refusal must clear
		// the rows to zero rather than leave the old adapter.
		assertEquals(0, list.getCount());
	}
}

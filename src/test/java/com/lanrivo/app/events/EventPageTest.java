/*
 * Opens an event's page, TeamPermission, for an event id and a num extra, and waits until the
 * backend has filled in its name. It then taps the page's tabs and builds each sub-screen from the
 * started intent. The static helpers open, tab, turn, answer, round and list are shared with
 * EventScoreTest and BrowseEventsTest. Changing rounds is asynchronous: turn waits for the
 * fixtures list to get a new adapter object. answer watches a handler's queue, so the tests can
 * deliver a reply after its activity is destroyed. The tests cover league rounds, standings and
 * scorers, cup stages with group and knockout rows, honours of a finished event, and a page opened
 * without num.
 */
package com.lanrivo.app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briberel.entity.CupEntity;
import com.briberel.entity.TeamOrPlayerHonourEntity;
import com.lanrivo.app.BackendTest;
import com.lanrivo.app.circle.TeamRedList;
import com.lanrivo.app.fx.Honour;
import com.lanrivo.app.nearbye.group.Cup;
import com.lanrivo.app.nearbye.group.Standings;
import com.lanrivo.app.nearbye.group.TeamPermission;
import com.lanrivo.app.standings.PartyFixtures;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.FixturesEntity;
import com.lanrivo.mobile.modle.RedListEntity;
import com.lanrivo.mobile.modle.StandingsEntity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class EventPageTest extends BackendTest {

	@Test
	public void leagueShowsItsRoundsTableAndScorers() {
		// Event 2 opened with num 3 keeps the honours tab hidden. Only the finished event opened
		// with num 5 shows it.
		TeamPermission page = open("2", 3);
		assertEquals(View.GONE, page.findViewById(R.id.rongyu).getVisibility());

		Activity fixtures = tab(page, R.id.text_fixtures, PartyFixtures.class);
		// Fixtures open on the latest round, which is the third here.
		assertEquals("第3轮", round(fixtures));
		// the last round: "next" keeps it
		turn(fixtures, R.id.textBottom);
		assertEquals("第3轮", round(fixtures));
		turn(fixtures, R.id.textTop);
		// Going back from the third round shows the second.
		assertEquals("第2轮", round(fixtures));

		// The league's points go to the Standings screen, and its rows are read through the
		// adapter.
		ListAdapter table = list(tab(page, R.id.text_jifen, Standings.class), R.id.list_standings);
		StandingsEntity first = (StandingsEntity) table.getItem(0);
		assertEquals("Lions", first.getTeam());
		assertEquals("4", first.getPoint());
		// The integration field holds two numbers joined by a slash.
		assertEquals("3/2", first.getIntegration());
		assertEquals("Tigers", ((StandingsEntity) table.getItem(3)).getTeam());
		// a top-three row reused for the fourth shows the fourth's colour
		TextView reused = table.getView(3, table.getView(0, null, null), null).findViewById(R.id.image_paiming);
		TextView fresh = table.getView(3, null, null).findViewById(R.id.image_paiming);
		assertEquals(fresh.getCurrentTextColor(), reused.getCurrentTextColor());

		ListAdapter scorers = list(tab(page, R.id.text_jinqiu, TeamRedList.class), R.id.list_red);
		// The top row of the five scorers carries three goals.
		assertEquals(5, scorers.getCount());
		assertEquals("Zhao Gang", ((RedListEntity) scorers.getItem(0)).getPalyer_name());
		assertEquals("3", ((RedListEntity) scorers.getItem(0)).getText_jinqiu());
	}

	@Test
	public void cupShowsItsStagesGroupsAndKnockoutRounds() {
		TeamPermission page = open("3", 3);

		Activity fixtures = tab(page, R.id.text_fixtures, PartyFixtures.class);
		// A cup opens on its last knockout stage, and one step back lands on the first group
		// round, whose second fixture is in group B.
		assertEquals("三四名决赛", round(fixtures));
		turn(fixtures, R.id.textTop);
		assertEquals("小组赛第1轮", round(fixtures));
		assertEquals("B组", ((FixturesEntity) list(fixtures, R.id.list_fix).getItem(1)).getTeam_classify());
		// the first round: "previous" is refused
		fixtures.findViewById(R.id.textTop).performClick();
		assertEquals("无上一轮", ShadowToast.getTextOfLatestToast());

		page.findViewById(R.id.text_jifen).performClick();
		Intent cup = shadowOf(page).getNextStartedActivity();
		// For a cup, the points tab starts Cup with flag 12 instead of Standings.
		assertEquals(12, cup.getIntExtra("flag", 0));
		ListAdapter rows = list(Robolectric.buildActivity(Cup.class, cup).setup().get(), R.id.list_standings);
		// Six rows: two knockout matches come first (group fields "2" then "1"), then four
		// group-table rows, with group A before group B.
		assertEquals(6, rows.getCount());
		CupEntity third = (CupEntity) rows.getItem(0);
		assertEquals("2", third.getGroup());
		assertEquals("Sharks", third.getHome_name());
		assertEquals("VS", third.getScore());
		assertEquals("1", ((CupEntity) rows.getItem(1)).getGroup());
		CupEntity groupA = (CupEntity) rows.getItem(2);
		assertEquals("A组", groupA.getGroup());
		assertEquals("Lions", groupA.getShort_name());
		assertEquals("3", groupA.getPoint());
		assertEquals("B组", ((CupEntity) rows.getItem(4)).getGroup());
		// without group tables the knock-out matches still show
		cup.removeExtra("size_team");
		// Without the group-table extra only the two knockout rows are left.
		assertEquals(2, list(Robolectric.buildActivity(Cup.class, cup).setup().get(), R.id.list_standings).getCount());
	}

	@Test
	public void aRoundThatFailsToReadKeepsTheShownOne() {
		Activity fixtures = tab(open("3", 3), R.id.text_fixtures, PartyFixtures.class);
		// The round route is changed to a reply with only an elimination flag. Each later turn
		// then fails with a toast, and after two of them the shown round and its one fixture stay
		// unchanged.
		backend.route("/event/change-group", r -> Backend.ok(List.of(Backend.map("elimination_game", "0"))));
		fixtures.findViewById(R.id.textTop).performClick();
		waitUntil(() -> ShadowToast.shownToastCount() == 1);
		fixtures.findViewById(R.id.textTop).performClick();
		waitUntil(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("三四名决赛", round(fixtures));
		assertEquals(1, list(fixtures, R.id.list_fix).getCount());
	}

	@Test
	public void aRoundAnsweredAfterTheFixturesAreLeftIsDropped() throws Exception {
		TeamPermission page = open("2", 3);
		page.findViewById(R.id.text_fixtures).performClick();
		// The controller is kept so the screen can be destroyed after asking for a round but
		// before the answer comes.
		ActivityController<PartyFixtures> fixtures = Robolectric.buildActivity(PartyFixtures.class, shadowOf(page).getNextStartedActivity()).setup();
		fixtures.get().findViewById(R.id.textTop).performClick();
		fixtures.destroy();
		// Message 16 carries the round reply, and handling it after destroy must not throw.
		answer(fixtures.get().msgHandler, 16);
	}

	@Test
	public void finishedEventShowsItsHonours() {
		TeamPermission page = open("4", 5);
		assertEquals(View.VISIBLE, page.findViewById(R.id.rongyu).getVisibility());

		ListAdapter honours = list(tab(page, R.id.rongyu, Honour.class), R.id.list_fix);
		assertEquals(7, honours.getCount());
		TeamOrPlayerHonourEntity champion = (TeamOrPlayerHonourEntity) honours.getItem(0);
		assertEquals("冠军", champion.getRanking());
		assertEquals("Red Lions", champion.getName());
		TeamOrPlayerHonourEntity shooter = (TeamOrPlayerHonourEntity) honours.getItem(4);
		assertEquals("最佳射手", shooter.getType());
		assertEquals("Li Lei", shooter.getNickname());
	}

	@Test
	public void eventWithNoScorersFromSearch() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamPermission.class);
		Bundle bundle = new Bundle();
		// The id goes in through a bundle as a serializable and no num is given. The page is then
		// waited on by its full name and not just a non-empty one.
		bundle.putSerializable("event_id", "1");
		intent.putExtras(bundle);
		TeamPermission page = Robolectric.buildActivity(TeamPermission.class, intent).setup().get();
		waitUntil(() -> "Spring Amateur League 2027".equals(((TextView) page.findViewById(R.id.permission_name)).getText().toString()));
		assertEquals(View.GONE, page.findViewById(R.id.rongyu).getVisibility());

		page.findViewById(R.id.text_jinqiu).performClick();
		Intent scorers = shadowOf(page).getNextStartedActivity();
		// This event has no scorers, so the extra is absent and TeamRedList leaves its list
		// without an adapter.
		assertNull(scorers.getSerializableExtra("list_team_scorer"));
		assertNull(list(Robolectric.buildActivity(TeamRedList.class, scorers).setup().get(), R.id.list_red));
		page.findViewById(R.id.text_fixtures).performClick();
		Intent fixtures = shadowOf(page).getNextStartedActivity();
		// No round list is sent either, and the fixtures screen must get through setup and destroy
		// without one.
		assertNull(fixtures.getSerializableExtra("list_team_round"));
		Robolectric.buildActivity(PartyFixtures.class, fixtures).setup().destroy();
	}

	static TeamPermission open(String eventId, int num) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamPermission.class);
		intent.putExtra("event_id", eventId);
		intent.putExtra("num", num);
		TeamPermission page = Robolectric.buildActivity(TeamPermission.class, intent).setup().get();
		// A non-empty page name shows that the event data has been loaded.
		waitUntil(() -> ((TextView) page.findViewById(R.id.permission_name)).length() > 0);
		return page;
	}

	/** Taps the tab and shows the screen it opens. */
	static Activity tab(Activity page, int id, Class<? extends Activity> screen) {
		page.findViewById(id).performClick();
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Taps "previous" or "next" round and waits for the answer. */
	static void turn(Activity fixtures, int button) {
		ListAdapter before = list(fixtures, R.id.list_fix);
		fixtures.findViewById(button).performClick();
		// The wait compares object identity, because the screen installs a new adapter once a
		// round arrives.
		waitUntil(() -> list(fixtures, R.id.list_fix) != before);
	}

	/** Waits, the main looper standing still, until the handler has its answer, then lets it run. */
	public static void answer(Handler handler, int what) throws InterruptedException {
		// Gives the background reply up to ten seconds to arrive.
		long end = System.currentTimeMillis() + 10000;
		// The loop only sleeps and never runs the main looper, so the message stays queued and its
		// arrival can be seen. Delivery is then left to waitUntil.
		while (!handler.hasMessages(what)) {
			assertTrue("no answer came", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		waitUntil(() -> !handler.hasMessages(what));
	}

	static String round(Activity fixtures) {
		return ((TextView) fixtures.findViewById(R.id.textFix)).getText().toString();
	}

	static ListAdapter list(Activity screen, int id) {
		return ((ListView) screen.findViewById(id)).getAdapter();
	}
}

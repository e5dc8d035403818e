/*
 * Robolectric tests start screens that no other screen starts, beginning each group at its first
 * screen and following the intents it records. Most of these screens show fixed sample rows, so
 * the asserts check known texts and counts. The helpers keep the steps short: start builds and
 * sets up a screen from an intent, or from none; next takes the oldest recorded intent and checks
 * its target class; click performs an item click and returns the row view. Rows are built through
 * the adapter with no convertView, so their text can be read without laying out the list.
 */
package com.lanrivo.app.orphans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.app.BackendTest;
import com.lanrivo.app.fans.MyFansLeague;
import com.lanrivo.app.fans.MyFansTeam;
import com.lanrivo.app.fans.Myfans;
import com.lanrivo.app.fx.TeamPerson;
import com.lanrivo.app.fx.TeamSpace;
import com.lanrivo.app.league.PersonHonor;
import com.lanrivo.app.league.TeamLeagueDetails;
import com.lanrivo.app.league.TeamPersonHonur;
import com.lanrivo.app.league.TeamPersonManger;
import com.lanrivo.app.nearbye.NearByeTeamManager;
import com.lanrivo.app.nearbye.TeamAddHonour;
import com.lanrivo.app.nearbye.TeamData;
import com.lanrivo.app.nearbye.TeamDynamic;
import com.lanrivo.app.nearbye.TeamFixtures;
import com.lanrivo.app.nearbye.TeamHonour;
import com.lanrivo.app.nearbye.TeamJoin;
import com.lanrivo.app.nearbye.TeamNearBye;
import com.lanrivo.app.nearbye.TeamNearByePerson;
import com.lanrivo.app.nearbye.aboutus.FriendsDetails;
import com.lanrivo.app.nearbye.aboutus.GoodFriendsDetails;
import com.lanrivo.app.nearbye.aboutus.PersonMoneyDetails;
import com.lanrivo.app.nearbye.aboutus.PersonalAddFriends;
import com.lanrivo.app.nearbye.aboutus.PersonalFriends;
import com.lanrivo.app.nearbye.aboutus.PhoneFriendList;
import com.lanrivo.app.nearbye.group.TeamEditingManger;
import com.lanrivo.app.standings.PartyFixtureFromSearch;
import com.lanrivo.app.team.TeamAuthorize;
import com.lanrivo.app.team.TeamFormation;
import com.lanrivo.app.team.TeamLineUp;
import com.lanrivo.app.team.TeamTactical;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.main.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Screens that nothing starts (issue 12), each group from its first screen. */
public class OrphanScreensTest extends BackendTest {

	@Test
	public void nearbyTeamOpensItsTabs() {
		TeamNearBye nearby = start(TeamNearBye.class, null);
		// Position 2 is the third sample row, and the manager screen must open for the team named
		// in that row.
		assertEquals("小梅足球队2", text(click(nearby, R.id.list_near_bye, 2), R.id.text_team_some));
		// The manager is built from the intent the click recorded, so it receives the chosen row's
		// extras.
		NearByeTeamManager team = start(NearByeTeamManager.class, next(nearby, NearByeTeamManager.class));
		// Each tab click records one intent, and next reads it at once, because a later click
		// would queue behind it.
		team.findViewById(R.id.data).performClick();
		// The data screen shows the clicked team's name after its label, which shows that the team
		// was passed through.
		assertEquals("球队名称:小梅足球队2", text(start(TeamData.class, next(team, TeamData.class)), R.id.text_team_name));
		team.findViewById(R.id.text_dynamic).performClick();
		assertEquals(10, list(start(TeamDynamic.class, next(team, TeamDynamic.class)), R.id.list_dynamic).getAdapter().getCount());
		team.findViewById(R.id.text_fixtures).performClick();
		// The fixtures screen only needs to start without error.
		start(TeamFixtures.class, next(team, TeamFixtures.class));
		team.findViewById(R.id.rongyu).performClick();
		TeamHonour honour = start(TeamHonour.class, next(team, TeamHonour.class));
		honour.findViewById(R.id.btn_add).performClick();
		// The add screen is started by the honour screen, so its intent is read from that screen's
		// shadow, not the manager's.
		start(TeamAddHonour.class, next(honour, TeamAddHonour.class));
		team.findViewById(R.id.text_join_team).performClick();
		assertEquals("小梅足球队2", text(start(TeamJoin.class, next(team, TeamJoin.class)), R.id.permission_name));
	}

	@Test
	public void nearbyPlayerOpensHisHonours() {
		TeamNearByePerson nearby = start(TeamNearByePerson.class, null);
		assertEquals("小梅1", text(click(nearby, R.id.list_near_bye, 0), R.id.text_team_some));
		TeamPersonManger player = start(TeamPersonManger.class, next(nearby, TeamPersonManger.class));
		player.findViewById(R.id.person_honour).performClick();
		// The honour screen shows the same player as the row that was first clicked.
		assertEquals("小梅1", text(start(TeamPersonHonur.class, next(player, TeamPersonHonur.class)), R.id.text_team_name));
	}

	@Test
	public void friendsListsAndInvitations() {
		PersonalAddFriends add = start(PersonalAddFriends.class, null);
		click(add, R.id.list_friends, 0);
		assertEquals("梅西小弟1-MVP1", text(start(FriendsDetails.class, next(add, FriendsDetails.class)), R.id.text_name));
		add.findViewById(R.id.phone_friends).performClick();
		PhoneFriendList phone = start(PhoneFriendList.class, next(add, PhoneFriendList.class));
		// In the phone-contacts list the time field of row 3 holds that contact's phone number.
		assertEquals("13800000003", text(row(list(phone, R.id.list_friends), 3), R.id.text_msg_time));

		PersonalFriends friends = start(PersonalFriends.class, null);
		click(friends, R.id.list_friend, 1);
		// The request intent is kept so that the details screen's reply can be routed back to it.
		Intent request = next(friends, GoodFriendsDetails.class);
		GoodFriendsDetails details = start(GoodFriendsDetails.class, request);
		details.findViewById(R.id.btn_tell).performClick();
		// Results do not pass between separately built activities, so the details screen's result
		// code and intent are handed to the friends screen by hand.
		shadowOf(friends).receiveResult(request, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
		// Only the invited row, position 1, gains the mark, and row 0 stays blank.
		assertEquals("已邀请", text(row(list(friends, R.id.list_friend), 1), R.id.text_sign));
		assertEquals("", text(row(list(friends, R.id.list_friend), 0), R.id.text_sign));
	}

	@Test
	public void followsOpenTheirPages() {
		Myfans fans = start(Myfans.class, null);
		click(fans, R.id.list_fans, 0);
		TeamPersonManger player = start(TeamPersonManger.class, next(fans, TeamPersonManger.class));
		player.findViewById(R.id.person_honour).performClick();
		assertEquals("XXX球员1", text(start(TeamPersonHonur.class, next(player, TeamPersonHonur.class)), R.id.text_team_name));
		MyFansTeam teams = start(MyFansTeam.class, null);
		click(teams, R.id.list_fans_qiudui, 0);
		// The team editing screen must receive num=2; the default of 0 would show that the extra
		// is missing.
		assertEquals(2, next(teams, TeamEditingManger.class).getIntExtra("num", 0));
		MyFansLeague events = start(MyFansLeague.class, null);
		click(events, R.id.list_fans_league, 0);
		Intent event = next(events, TeamLeagueDetails.class);
		assertEquals(1, event.getIntExtra("type", 0));
		// The event screen needs both the type and an event id, and only the id's presence is
		// checked.
		assertTrue(event.hasExtra("event_id"));
	}

	@Test
	public void walletListsTransactions() {
		PersonMoneyDetails wallet = start(PersonMoneyDetails.class, null);
		assertEquals("李四4", text(row(list(wallet, R.id.list_shou), 4), R.id.text_name));
	}

	@Test
	public void teamSpacePeopleHonoursAndTools() {
		TeamSpace space = start(TeamSpace.class, null);
		assertEquals("2015-01-11", text(row(list(space, R.id.list_fix), 0), R.id.text_date));
		// The players screen shows 10 sample rows.
		assertEquals(10, list(start(TeamPerson.class, null), R.id.list_standings).getAdapter().getCount());
		// The honours screen adds 5 child views to its career layout.
		assertEquals(5, ((LinearLayout) start(PersonHonor.class, null).findViewById(R.id.linear_personCareer)).getChildCount());
		TeamTactical tactical = start(TeamTactical.class, null);
		tactical.findViewById(R.id.image_people).performClick();
		// The popup is found through the application's shadow, which tracks the latest popup
		// window shown.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		// These three screens are only required to set up without error.
		start(TeamLineUp.class, null);
		start(TeamFormation.class, null);
		start(TeamAuthorize.class, null);
	}

	@Test
	public void fixturesFromSearchWithoutRoundsClose() {
		// Destroying the screen as well as setting it up runs its close path when it has no rounds
		// to show.
		Robolectric.buildActivity(PartyFixtureFromSearch.class).setup().destroy();
	}

	@Test
	public void weChatCallbackStartsAndCloses() {
		// The callback screen finishes during its own setup, so isFinishing is already true when
		// setup returns.
		assertTrue(start(WXEntryActivity.class, null).isFinishing());
	}

	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// A null intent gives the screen a plain start with no extras.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static Intent next(Activity from, Class<?> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	private static ListView list(Activity screen, int id) {
		return (ListView) screen.findViewById(id);
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Clicks a list's row and returns the row's view. */
	private static View click(Activity screen, int listId, int position) {
		ListView list = list(screen, listId);
		View row = row(list, position);
		// The real row view is passed so that click handlers reading the view get the same row
		// that the caller checks.
		list.performItemClick(row, position, position);
		return row;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}

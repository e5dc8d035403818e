/*
 * Drives the team tab's screens against the server's rows, step by step: each step clicks a view,
 * takes the activity that click started, and builds that activity from the same intent. The first
 * test takes the leader from the tab into the team page, through its four sub-screens, then edits
 * the name and checks the stored row and the return to MainActivity. The other tests check that a
 * plain player gets no edit button, and that a low placing gets its own trophy in both honour
 * lists.
 */
package com.lanrivo.app.team;

import static backend.Backend.map;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.app.fx.MainActivity;
import com.lanrivo.app.league.PersonPager;
import com.lanrivo.app.nearbye.EditTeam;
import com.lanrivo.app.nearbye.EditTeanGloryShow;
import com.lanrivo.app.nearbye.group.PlayerInfo;
import com.lanrivo.app.nearbye.group.TeamEditingManger;
import com.lanrivo.app.nearbye.group.TeamGlory;
import com.lanrivo.app.nearbye.group.TeamProfile;
import com.lanrivo.app.standings.Means;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.TeamGloryEntity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TeamHomeTest extends TeamTabTest {

	/** The screen that the view's click starts, built and shown. */
	private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
		// Each call takes the next started intent off the shadow's queue, so clicks are matched
		// one by one. If the click starts nothing, the intent is null and getComponent throws
		// rather than the assert failing.
		from.findViewById(id).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Passing the intent on keeps its extras for the new screen. setup takes it through
		// create, start and resume, so its views exist when it is returned.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void theTeamPageShowsItsTabsAndTheLeaderEditsTheTeam() {
		// a place in a province, not a municipality: the card names it by province, city and area
		Map<String, Object> team = backend.find("team", "team_id", "1");
		// team is the server's own row, not a copy. These puts change what the card's load
		// returns, and the same map is read below to see the saved edit.
		team.put("province", "6");
		team.put("city", "7");
		team.put("area", "25");
		// Logs in as the leader, because the edit button used at the end is hidden for a plain
		// player (see the next test).
		FragmentActivity tab = openTab("13800000001");
		TeamEditingManger page = open(tab, R.id.group_layout_05, TeamEditingManger.class);
		assertEquals("Red Lions", text(page, R.id.text_editing_team_name));

		// Each tab button starts its own screen from the same page, which stays open and can be
		// clicked again.
		assertEquals("Red Lions", text(open(page, R.id.tv_01, TeamProfile.class), R.id.textview_name));
		PlayerInfo players = open(page, R.id.tv_02, PlayerInfo.class);
		ListView roster = (ListView) players.findViewById(R.id.list_player_info);
		assertEquals(3, roster.getCount());
		roster.performItemClick(null, 1, 1);
		Intent person = shadowOf(players).getNextStartedActivity();
		assertEquals(PersonPager.class.getName(), person.getComponent().getClassName());
		assertEquals("2", person.getStringExtra("player_id"));
		ListView honours = (ListView) open(page, R.id.tv_03, TeamGlory.class).findViewById(R.id.list_fix);
		// The honours come from a load after setup, so the count is waited for rather than
		// asserted at once.
		waitUntil(() -> honours.getCount() == 2);
		Means card = open(page, R.id.tv_04, Means.class);
		assertEquals("Lions", text(card, R.id.textview_short_name));
		// The ids set above must show as these names: province and city together, and the area on
		// its own.
		assertEquals("广东省 广州市", text(card, R.id.textview_city));
		assertEquals("天河区", text(card, R.id.textview_area));

		EditTeam edit = open(page, R.id.edit, EditTeam.class);
		((EditText) edit.findViewById(R.id.et_nichen)).setText("Red Lions FC");
		edit.findViewById(R.id.btn_built_team).performClick();
		// The save reaches the server in the background; the new name showing up in the row is the
		// sign that it arrived.
		waitUntil(() -> "Red Lions FC".equals(team.get("name")));
		// The other fields are sent with the save, so the province set above stays and
		// founding_time holds this value.
		assertEquals("6", team.get("province"));
		assertEquals("1298937600", team.get("founding_time"));
		waitUntil(() -> edit.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aPlayerCannotEditTheTeam() {
		FragmentActivity tab = openTab("13800000003");
		TeamEditingManger page = open(tab, R.id.group_layout_05, TeamEditingManger.class);
		assertEquals(android.view.View.GONE, page.findViewById(R.id.edit).getVisibility());
	}

	@Test
	public void placingsBeyondTheFirstFourShowTheirTrophies() {
		// Adds a placing for team 4, ranked far below the top four, so the team's lists hold two
		// entries with different trophies.
		backend.table("placing").add(map("event_id", "2", "team_id", "4", "rank", "170", "event_time", "1758326400"));
		openTab("13800000010");
		// Built with no intent, so only the login made by openTab tells the screen which team to
		// list.
		ListView honours = (ListView) Robolectric.buildActivity(TeamGlory.class).setup().get().findViewById(R.id.list_fix);
		waitUntil(() -> honours.getCount() == 2);
		assertEquals(R.drawable.four_trophy, ((TeamGloryEntity) honours.getItemAtPosition(0)).getImage());
		assertEquals(R.drawable.six_four_trophy, ((TeamGloryEntity) honours.getItemAtPosition(1)).getImage());
		ListView editable = (ListView) Robolectric.buildActivity(EditTeanGloryShow.class).setup().get().findViewById(R.id.list_glory);
		waitUntil(() -> editable.getCount() == 2);
		assertEquals("六十四强", ((TeamGloryEntity) editable.getItemAtPosition(1)).getGlory());
	}
}

/*
 * Checks the my-team tab that TeamTabTest hosts. For a member it shows the team's name, leader,
 * head count, roster and event strip, and a spinner switches teams, saving the choice in the
 * team_Id preferences. A player without a team gets the create layout and a strip of recommended
 * events. The tab also opens the calendar and binds reused roster cells correctly. It sends to
 * log-in when no player is known and survives being destroyed before a reply. A large team icon
 * must still show.
 */
package com.lanrivo.app.team;

import static backend.Backend.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CalendarView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanrivo.app.fx.LoginActivity;
import com.lanrivo.app.league.TeamLeagueDetails;
import com.lanrivo.app.nearbye.group.TeamPermission;
import com.lanrivo.calendar.CalenderActivity;
import com.lanrivo.mobile.main.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MyTeamTabTest extends TeamTabTest {

	@Test
	public void showsTheTeamAndSwitchesTeams() {
		// Makes player 1 also a member of team 2 and registers team 2 for event 1, so the second
		// team has one more player and one more event than team 1.
		backend.table("membership").add(map("team_id", "2", "player_id", "1", "player_attr", "1", "position", "4", "player_number", "20", "icon", "/images/player.png"));
		backend.table("registration").add(map("event_id", "1", "team_id", "2", "status", "1"));
		FragmentActivity host = openTab("13800000001");
		TextView name = (TextView) host.findViewById(R.id.textview_name);
		assertEquals("Lions", name.getText().toString());
		assertTrue(name.isShown());
		assertFalse(host.findViewById(R.id.btn_add).isShown());
		assertFalse(host.findViewById(R.id.btn_create).isShown());
		assertEquals("领队： Li Lei", ((TextView) host.findViewById(R.id.textview_person_number)).getText().toString());
		// The head count reads three, while the roster below has four cells: three players and the
		// invite cell.
		assertEquals("3人", ((TextView) host.findViewById(R.id.textview_person_number_ren)).getText().toString());
		Gallery roster = (Gallery) host.findViewById(R.id.image_switch_view);
		assertEquals(4, roster.getAdapter().getCount());
		// events 2, 3, 4 of the team, then the recommended event 1
		assertEquals(4, strip(host, R.id.id_horizontalScrollView).getChildCount());

		((Spinner) host.findViewById(R.id.spinner_title)).setSelection(1, true);
		// After the switch, the name, the strip and the roster all reload for team 2, so the wait
		// covers both name and strip.
		waitUntil(() -> "Sharks".equals(name.getText().toString()) && strip(host, R.id.id_horizontalScrollView).getChildCount() == 5);
		// Five cells: team 2's four players, player 1 included, and the invite cell.
		assertEquals(5, roster.getAdapter().getCount());
		// The switch stores the selected team id, the same key SignUpTest sets by hand.
		assertEquals("2", host.getSharedPreferences("team_Id", 0).getString("team_id", ""));

		strip(host, R.id.id_horizontalScrollView).getChildAt(0).performClick();
		Intent event = shadowOf(host).getNextStartedActivity();
		assertEquals(TeamPermission.class.getName(), event.getComponent().getClassName());
		assertEquals("2", event.getStringExtra("event_id"));
		// The first strip item is event 2 and opens TeamPermission with num 3 as well as the event
		// id.
		assertEquals(3, event.getIntExtra("num", 0));
	}

	@Test
	public void aPlayerWithNoTeamSeesRecommendedEvents() {
		FragmentActivity host = openTab("13800000013");
		assertEquals(View.VISIBLE, host.findViewById(R.id.relative_create).getVisibility());
		assertEquals(View.GONE, host.findViewById(R.id.linear_create).getVisibility());
		assertTrue(host.findViewById(R.id.btn_add).isShown());
		assertTrue(host.findViewById(R.id.btn_create).isShown());
		assertFalse(host.findViewById(R.id.group_layout_05).isShown());
		// Without a team, the recommended strip is id_horizontalScrollView_add, and its first item
		// opens event 1's sign-up page with type 1.
		strip(host, R.id.id_horizontalScrollView_add).getChildAt(0).performClick();
		Intent details = shadowOf(host).getNextStartedActivity();
		assertEquals(TeamLeagueDetails.class.getName(), details.getComponent().getClassName());
		assertEquals("1", details.getStringExtra("event_id"));
		assertEquals(1, details.getIntExtra("type", 0));
	}

	@Test
	public void opensTheCalendar() {
		FragmentActivity host = openTab("13800000001");
		host.findViewById(R.id.calender_time).performClick();
		CalenderActivity calendar = Robolectric.buildActivity(CalenderActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		// The calendar opens on today's date.
		assertTrue(DateUtils.isToday(((CalendarView) calendar.findViewById(R.id.vp_calendar)).getDate()));
		calendar.findViewById(R.id.top_bar).performClick();
		// Tapping the top bar closes the calendar.
		assertTrue(calendar.isFinishing());
	}

	@Test
	public void aReusedRosterCellShowsItsOwnPlayer() {
		FragmentActivity host = openTab("13800000001");
		Gallery roster = (Gallery) host.findViewById(R.id.image_switch_view);
		View fresh = roster.getAdapter().getView(1, null, roster);
		// Passes the view built for position 0 as convertView for position 1. The adapter must
		// rebind every text, not only fill a fresh view.
		View reused = roster.getAdapter().getView(1, roster.getAdapter().getView(0, null, roster), roster);
		for (int id : new int[] { R.id.text_qiuyuan, R.id.text_haoma, R.id.text_weizhi }) {
			assertEquals(((TextView) fresh.findViewById(id)).getText().toString(), ((TextView) reused.findViewById(id)).getText().toString());
		}
	}

	@Test
	public void withNoPlayerTheTabOnlySendsToLogIn() {
		// No one is logged in, so the tab can only send the user to log-in and close its host.
		FragmentActivity host = addTab(Robolectric.buildActivity(FragmentActivity.class).setup());
		assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		assertTrue(host.isFinishing());
		// Lets the load the tab started finish, so its toast has been shown before the check.
		waitForLoads();
		assertEquals("获取用户player_id失败，请重新登录！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavingBeforeTheReplyIsNoCrash() {
		logIn("13800000013");
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		addTab(controller);
		// Destroys the host before the reply arrives; waitForLoads then lets the reply come in,
		// and it must not crash on the dead screen.
		controller.pause().stop().destroy();
		waitForLoads();
	}

	@Test
	public void aLargeTeamIconShows() throws Exception {
		// A picture of about 500 kB, more than has come in when its download starts.
		BufferedImage noise = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		// A fixed seed makes the image identical on every run.
		Random random = new Random(1);
		for (int x = 0; x < 400; x++) {
			for (int y = 0; y < 400; y++) {
				// Random pixels barely compress: 400 by 400 pixels at 3 bytes each is 480,000
				// bytes, and the PNG stays close to that size.
				noise.setRGB(x, y, random.nextInt());
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(noise, "png", png);
		// Stores the bytes in the backend and points team 1's icon at the path that store returns.
		backend.find("team", "team_id", "1").put("icon", backend.store("team.png", png.toByteArray()));
		ImageView icon = (ImageView) openTab("13800000001").findViewById(R.id.group_img_03);
		// The drawable appears only once the whole download has been decoded.
		waitUntil(() -> icon.getDrawable() != null);
	}
}

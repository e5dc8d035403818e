/*
 * Covers TeamEditInfomation, the member screen the leader opens by tapping a cell in the tab's
 * gallery. The first test changes a member's position, number and role with the three spinners and
 * saves. It then opens the same intent again to remove him, and checks the membership rows and the
 * return to MainActivity. The second test cuts team 1 down to player 1 and has him leave, which
 * must delete the team and all its memberships.
 */
package com.lanrivo.app.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.Gallery;
import android.widget.Spinner;

import com.lanrivo.app.fx.MainActivity;
import com.lanrivo.app.modify.TeamEditInfomation;
import com.lanrivo.mobile.main.R;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class TeamMemberTest extends TeamTabTest {

	/** The member screen that a tap on the roster cell opens. */
	private static Intent tapCell(FragmentActivity tab, int position) {
		((Gallery) tab.findViewById(R.id.image_switch_view)).performItemClick(null, position, position);
		return shadowOf(tab).getNextStartedActivity();
	}

	private static void select(TeamEditInfomation screen, int id, int position) {
		((Spinner) screen.findViewById(id)).setSelection(position, true);
		// Lets the selection callback posted by setSelection run before the next step reads it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Taps leave on the member screen and confirms. */
	private static TeamEditInfomation leave(Intent intent) {
		TeamEditInfomation screen = Robolectric.buildActivity(TeamEditInfomation.class, intent).setup().get();
		screen.findViewById(R.id.btn_leave).performClick();
		// Leaving asks for confirmation first; the dialog's btnOK gives it.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
		return screen;
	}

	@Test
	public void theLeaderChangesAMemberAndRemovesHim() {
		FragmentActivity tab = openTab("13800000001");
		Intent cell = tapCell(tab, 2);
		// The third cell's intent must carry attr_ "3"; player 3's membership is what changes
		// below.
		assertEquals("3", cell.getStringExtra("attr_"));
		TeamEditInfomation screen = Robolectric.buildActivity(TeamEditInfomation.class, cell).setup().get();
		// The spinners do not map positions to values the same way: index 4 stores position "4",
		// index 11 stores number "10", and index 1 stores attr "2".
		select(screen, R.id.text_editLocation, 4);
		select(screen, R.id.text_spinnerhaoma, 11);
		select(screen, R.id.text_shenfen, 1);
		screen.findViewById(R.id.btn_save).performClick();
		waitUntil(() -> screen.isFinishing());
		// get(0) throws if the row is gone, so this also proves that the save kept the membership.
		Map<String, Object> member = backend.where("membership", "player_id", "3").get(0);
		assertEquals("4", member.get("position"));
		assertEquals("10", member.get("player_number"));
		assertEquals("2", member.get("player_attr"));

		// The same intent opens a fresh screen for the same member.
		TeamEditInfomation again = leave(cell);
		waitUntil(() -> again.isFinishing());
		assertEquals(0, backend.where("membership", "player_id", "3").size());
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theLeaderAloneDissolvesTheTeam() {
		// Drops every team 1 member except player 1, so the leader is left alone.
		backend.table("membership").removeIf(m -> "1".equals(m.get("team_id")) && !"1".equals(m.get("player_id")));
		TeamEditInfomation screen = leave(tapCell(openTab("13800000001"), 0));
		waitUntil(() -> screen.isFinishing());
		assertNull(backend.find("team", "team_id", "1"));
		assertEquals(0, backend.where("membership", "team_id", "1").size());
	}
}

/*
 * Follows a team invitation from both sides. The captain taps the roster cell after the last
 * player to open InvitePlayerActivity and invites by phone. An existing member is refused.
 * Otherwise one event_msg row is written for the invitee, and the invite screen finishes. The
 * invitee, logged in afterwards, still sees the no-team layout, accepts the first notice and gains
 * a membership of team 1. On the next resume, the tab shows the team.
 */
package com.lanrivo.app.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.app.modify.InvitePlayerActivity;
import com.lanrivo.app.nearbye.aboutus.PersonTell;
import com.lanrivo.mobile.main.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class InvitePlayerTest extends TeamTabTest {

	@Test
	public void theInviteeGetsTheTeamsInvitation() {
		FragmentActivity tab = openTab("13800000001");
		// the cell after the last player
		((Gallery) tab.findViewById(R.id.image_switch_view)).performItemClick(null, 3, 3);
		// Index 3 follows the team's three players, the cell that starts the invite screen.
		Intent intent = shadowOf(tab).getNextStartedActivity();
		assertEquals(InvitePlayerActivity.class.getName(), intent.getComponent().getClassName());
		InvitePlayerActivity invite = Robolectric.buildActivity(InvitePlayerActivity.class, intent).setup().get();
		EditText phone = (EditText) invite.findViewById(R.id.et_usertel);

		phone.setText("13800000002");
		invite.findViewById(R.id.btn_invite).performClick();
		// Inviting a member of the team shows this toast and keeps the screen open.
		waitUntil(() -> "This player is already in the team".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(invite.isFinishing());

		phone.setText("13800000013");
		invite.findViewById(R.id.btn_invite).performClick();
		// The invite screen finishes only once the invitation has been stored.
		waitUntil(() -> invite.isFinishing());
		List<Map<String, Object>> msgs = backend.where("event_msg", "player_id", "13");
		// Exactly one message is written for the invitee, with type "5", sent from player 1 for
		// team 1 and left at status "0".
		assertEquals(1, msgs.size());
		assertEquals("5", msgs.get(0).get("type"));
		assertEquals("1", msgs.get(0).get("from_id"));
		assertEquals("1", msgs.get(0).get("team_id"));
		assertEquals("0", msgs.get(0).get("status"));
	}

	@Test
	public void theInviteeAcceptsInTheirNoticesAndJoins() {
		FragmentActivity tab = openTab("13800000001");
		((Gallery) tab.findViewById(R.id.image_switch_view)).performItemClick(null, 3, 3);
		InvitePlayerActivity invite = Robolectric.buildActivity(InvitePlayerActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
		((EditText) invite.findViewById(R.id.et_usertel)).setText("13800000013");
		invite.findViewById(R.id.btn_invite).performClick();
		waitUntil(invite::isFinishing);

		// Clears the captain's started activities, so nothing from that session is taken for the
		// invitee's.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		logIn("13800000013");
		// Keeps the tab's controller, so that the same screen can be paused and resumed after the
		// acceptance.
		ActivityController<FragmentActivity> myTeam = hostTab();
		// relative_create is the layout shown to a player with no team, as MyTeamTabTest also
		// checks.
		assertEquals(View.VISIBLE, myTeam.get().findViewById(R.id.relative_create).getVisibility());
		ListView notices = Robolectric.buildActivity(PersonTell.class).setup().get().findViewById(R.id.list_event);
		waitUntil(() -> notices.getAdapter() != null);
		// Keeps the first adapter, so that a reload can be detected as a different instance.
		ListAdapter unanswered = notices.getAdapter();
		notices.performItemClick(null, 0, 0);
		// the notices are loaded again once the acceptance is answered
		waitUntil(() -> notices.getAdapter() != unanswered);
		assertEquals("1", backend.find("membership", "player_id", "13").get("team_id"));
		// Accepting moves the invitation to status "1" and adds a membership of team 1.
		assertEquals("1", backend.find("event_msg", "player_id", "13").get("status"));

		// Back on the my-team tab, the new team shows.
		myTeam.pause().resume();
		TextView name = myTeam.get().findViewById(R.id.textview_name);
		// The team name comes in asynchronously after the resume, so the test waits for it.
		waitUntil(() -> "Lions".contentEquals(name.getText()));
		assertEquals(View.VISIBLE, myTeam.get().findViewById(R.id.linear_create).getVisibility());
	}
}

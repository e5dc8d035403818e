/*
 * Tests the check-in flow: a captain opens check-in, moves it between matches, sees tasks in the
 * pending and done tabs, and checks in once. launch logs in as the captain and opens check-in, and
 * openTask goes on from there to the first pending task. Each step waits for a toast with
 * waitUntil, because the request and its answer run in the background. It then reads the backend's
 * sign_task table to confirm the stored change.
 */
package com.lanrivo.app.career;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.lanrivo.app.BackendTest;
import com.lanrivo.app.nearbye.aboutus.PersonalItemDetails;
import com.lanrivo.app.nearbye.aboutus.PersonalManger;
import com.lanrivo.app.nearbye.aboutus.PersonalMangerAll;
import com.lanrivo.app.nearbye.aboutus.TeamPersonalManger;
import com.lanrivo.app.nearbye.aboutus.TeamSignActivity;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.PersonalMangerEntity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: match check-in tasks. Player 2 captains team 1, whose next match is City League round 3 (match 5). */
public class CheckInTest extends BackendTest {

	@Test
	public void captainOpensCheckInAndMovesItToTheNextMatchAndBack() {
		TeamSignActivity sign = launch();
		// Opening check-in created three tasks for match 5.
		assertEquals(3, backend.where("sign_task", "team_group_id", "5").size());
		// Moves all of the match's tasks to the next match.
		sign.findViewById(R.id.next_sign).performClick();
		waitUntil(() -> "Check-in moved to Winter Cup round 2".equals(ShadowToast.getTextOfLatestToast()));
		// All three move together: none stay on match 5 and three appear on match 10.
		assertEquals(0, backend.where("sign_task", "team_group_id", "5").size());
		assertEquals(3, backend.where("sign_task", "team_group_id", "10").size());
		// The next move starts from the match now open.
		sign.findViewById(R.id.last_sign).performClick();
		waitUntil(() -> "Check-in moved to City League round 3".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, backend.where("sign_task", "team_group_id", "5").size());
	}

	@Test
	public void myTasksShowPendingAndDoneTabs() {
		launch();
		// Built after launch, so it reads the tasks just created.
		TeamPersonalManger tasks = Robolectric.buildActivity(TeamPersonalManger.class).setup().get();
		tasks.findViewById(R.id.tv_01).performClick();
		PersonalManger pending = Robolectric.buildActivity(PersonalManger.class, shadowOf(tasks).getNextStartedActivity()).setup().get();
		ListView list = pending.findViewById(R.id.list_personal);
		// The adapter is set only when the load answers, so the wait is for the adapter to exist.
		waitUntil(() -> list.getAdapter() != null);
		// Only the captain's own pending task is listed.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("City League: Red Lions v Gold Tigers", ((PersonalMangerEntity) list.getAdapter().getItem(0)).getTitle());
		// The done tab opens a separate screen; only its Intent is checked, including the
		// team_number of 2 passed in.
		tasks.findViewById(R.id.tv_02).performClick();
		Intent done = shadowOf(tasks).getNextStartedActivity();
		assertEquals(PersonalMangerAll.class.getName(), done.getComponent().getClassName());
		assertEquals(2, done.getIntExtra("team_number", 0));
	}

	@Test
	public void checksInToTheTasksMatch() {
		// Checks in from the task details screen.
		openTask().findViewById(R.id.bt_sign).performClick();
		waitUntil(() -> "Checked in".equals(ShadowToast.getTextOfLatestToast()));
		// The player's task still points at match 5 and now has signed set to 1.
		Map<String, Object> task = backend.find("sign_task", "player_id", "2");
		assertEquals("5", task.get("team_group_id"));
		assertEquals("1", task.get("signed"));
	}

	@Test
	public void checkingInTwiceIsReportedAndKeepsOneCheckIn() {
		PersonalItemDetails details = openTask();
		details.findViewById(R.id.bt_sign).performClick();
		waitUntil(() -> "Checked in".equals(ShadowToast.getTextOfLatestToast()));
		// The backend answers a second tap with a different toast.
		details.findViewById(R.id.bt_sign).performClick();
		waitUntil(() -> "You have already checked in".equals(ShadowToast.getTextOfLatestToast()));
		// The player still has one task row with signed at 1, so the repeat neither added nor
		// changed anything.
		assertEquals(1, backend.where("sign_task", "player_id", "2").size());
		assertEquals("1", backend.find("sign_task", "player_id", "2").get("signed"));
	}

	/** Logs in as team 1's captain and opens check-in on the check-in screen. */
	private TeamSignActivity launch() {
		logIn("13800000002");
		TeamSignActivity sign = Robolectric.buildActivity(TeamSignActivity.class).setup().get();
		// btn_send opens check-in for the next match of the captain's team.
		sign.findViewById(R.id.btn_send).performClick();
		waitUntil(() -> "Check-in is open for your team's match".equals(ShadowToast.getTextOfLatestToast()));
		return sign;
	}

	/** Opens the captain's own check-in task from the pending list. */
	private PersonalItemDetails openTask() {
		launch();
		// Built without an Intent; it loads the logged-in player's pending tasks.
		PersonalManger pending = Robolectric.buildActivity(PersonalManger.class).setup().get();
		ListView list = pending.findViewById(R.id.list_personal);
		waitUntil(() -> list.getAdapter() != null);
		// Clicking position 0 starts the details screen with the task in its Intent.
		list.performItemClick(null, 0, 0);
		return Robolectric.buildActivity(PersonalItemDetails.class, shadowOf(pending).getNextStartedActivity()).setup().get();
	}
}

/*
 * Robolectric tests cover the team registration page (PersonCareerItem) and the line-up
 * confirmation (PersonConfirmList), both run against the backend. Both screens read the event and
 * team from the static DataModel.eventEntity, and the registration page also reads the viewer's
 * role from DataModel.inviteFlag, so each test sets these before it builds a screen. resetRole
 * restores the flag afterwards because it is static and would leak into the next test.
 * registration looks up a team's entry so that tests can check the status, applicants and
 * confirmed line-up the screens wrote.
 */
package com.lanrivo.app.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.app.BackendTest;
import com.lanrivo.app.event.MyEventEntity;
import com.lanrivo.app.nearbye.aboutus.PersonCareerItem;
import com.lanrivo.app.nearbye.aboutus.PersonConfirmList;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The team's registration page as its leader sees it, and the line-up confirmation. */
public class EntryTest extends BackendTest {

	/**
	 * Returns the event's first registration whose team_id equals the given team, or null if there
	 * is none, which is how a withdrawal is confirmed; team ids are compared with equals, so they
	 * must be stored as strings.
	 */
	static Map<String, Object> registration(Backend backend, String event, String team) {
		for (Map<String, Object> reg : backend.where("registration", "event_id", event)) {
			if (reg.get("team_id").equals(team)) {
				return reg;
			}
		}
		return null;
	}

	/** Team 1 signed up for event 1 with these applicants; the page opened by its leader. */
	private ActivityController<PersonCareerItem> leaderPage(String... applicants) {
		// The applicants are copied into an ArrayList because List.of is immutable and tests later
		// add to the stored list; the registration starts at status "1" with no confirmed players.
		backend.table("registration").add(Backend.map("event_id", "1", "team_id", "1", "status", "1", "group_number", "0",
				"applicants", new ArrayList<>(List.of(applicants)), "confirmed", new ArrayList<>()));
		DataModel.eventEntity = new MyEventEntity();
		DataModel.eventEntity.setEvent_id("1");
		DataModel.eventEntity.setTeam_id("1");
		DataModel.eventEntity.setPlayer_id("1");
		// Per the helper's comment, 3 is the flag value this page is opened with as the team's
		// leader.
		DataModel.inviteFlag = 3;
		ActivityController<PersonCareerItem> page = Robolectric.buildActivity(PersonCareerItem.class).setup();
		// An applicant count being shown marks the end of the page's background load.
		waitUntil(() -> ((TextView) page.get().findViewById(R.id.t_personNumber)).getText().length() > 0);
		return page;
	}

	@After
	public void resetRole() {
		DataModel.inviteFlag = 0;
	}

	@Test
	public void leaderSubmitsOnlyWithinTheLimits() throws Exception {
		ActivityController<PersonCareerItem> controller = leaderPage("1", "2");
		PersonCareerItem page = controller.get();
		assertEquals("/10)", ((TextView) page.findViewById(R.id.t_restrictionsNumber)).getText().toString());
		page.findViewById(R.id.b_signUp).performClick();
		// With two applicants the submit is refused below the minimum of 3, and the registration's
		// status stays "1".
		assertEquals("参赛人数最低3人，最多10人", ShadowToast.getTextOfLatestToast());
		assertEquals("1", registration(backend, "1", "1").get("status"));

		((List<Object>) registration(backend, "1", "1").get("applicants")).add("3");
		TextView number = page.findViewById(R.id.t_personNumber);
		// Resuming the page starts a reload.
		controller.pause().resume();
		// the grid keeps its rows until the reload's new adapter replaces them on the main thread
		Thread.sleep(1000);
		// After a second the grid still holds the 2 old rows, because the reload's adapter is
		// applied only on the main thread.
		assertEquals(2, ((GridView) page.findViewById(R.id.gv_person)).getAdapter().getCount());
		waitUntil(() -> "3".equals(number.getText().toString()));
		page.findViewById(R.id.b_signUp).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
		TextView type = page.findViewById(R.id.textType);
		waitUntil(() -> type.getText().length() > 0);
		assertEquals("待审核", type.getText().toString());
		// Submitting within the limits moves the registration from status "1" to "2".
		assertEquals("2", registration(backend, "1", "1").get("status"));
	}

	@Test
	public void leaderWithdrawsTheTeam() {
		PersonCareerItem page = leaderPage("1").get();
		page.findViewById(R.id.bf_signUp).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
		// A withdrawal finishes the page and deletes the team's registration row.
		waitUntil(page::isFinishing);
		assertNull(registration(backend, "1", "1"));
	}

	@Test
	public void aMembersApplyAndWithdrawThatFailAreReported() {
		PersonCareerItem page = leaderPage("1").get();
		// Switching the flag after the load makes the buttons act for a member, and stopping the
		// backend makes both requests fail.
		DataModel.inviteFlag = 2;
		backend.stop();
		for (int button : new int[] {R.id.b_signUp, R.id.bf_signUp}) {
			// The toasts are reset on each pass so that the wait reads this button's failure toast
			// and not the previous one.
			ShadowToast.reset();
			page.findViewById(button).performClick();
			Dialog progress = ShadowDialog.getLatestDialog();
			waitUntil(() -> "数据提交异常".equals(ShadowToast.getTextOfLatestToast()));
			// The progress dialog must be dismissed when the request fails.
			assertFalse(progress.isShowing());
		}
	}

	@Test
	public void captainConfirmsTheLineUp() {
		DataModel.eventEntity = new MyEventEntity();
		DataModel.eventEntity.setEvent_id("2");
		DataModel.eventEntity.setTeam_id("1");
		PersonConfirmList page = Robolectric.buildActivity(PersonConfirmList.class).setup().get();
		TextView count = page.findViewById(R.id.t_tNumber);
		ListView list = page.findViewById(R.id.list_confirm);
		// The counter shows 3 once the confirmed line-up has loaded.
		waitUntil(() -> "3".equals(count.getText().toString()));
		// populateItems lays out the list's children so that getChildAt returns real rows.
		shadowOf(list).populateItems();
		View third = list.getChildAt(2);
		// Clicking the third row deselects it, which drops the count from 3 to 2.
		list.performItemClick(third, 2, 2);
		assertEquals("2", count.getText().toString());

		page.findViewById(R.id.b_confirm).performClick();
		// saved, then reloaded: the count starts again from the saved line-up
		waitUntil(() -> ShadowToast.shownToastCount() == 3);
		// The saved line-up keeps players "1" and "2", without the deselected third.
		assertEquals(List.of("1", "2"), registration(backend, "2", "1").get("confirmed"));
		assertEquals("2", count.getText().toString());
	}

	@Test
	public void lineUpPageIsFreedWhenTheServerRefuses() {
		DataModel.eventEntity = new MyEventEntity();
		DataModel.eventEntity.setEvent_id("2");
		DataModel.eventEntity.setTeam_id("1");
		PersonConfirmList page = Robolectric.buildActivity(PersonConfirmList.class).setup().get();
		ListView list = page.findViewById(R.id.list_confirm);
		waitUntil(() -> "3".equals(((TextView) page.findViewById(R.id.t_tNumber)).getText().toString()));
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(2), 2, 2);
		// the team's registration is withdrawn meanwhile, so the save is refused
		backend.table("registration").remove(registration(backend, "2", "1"));
		page.findViewById(R.id.b_confirm).performClick();
		Dialog saving = ShadowDialog.getLatestDialog();
		// The saving dialog must close even though the save was refused.
		waitUntil(() -> !saving.isShowing());

		// a page whose list did not load has no change to confirm
		PersonConfirmList empty = Robolectric.buildActivity(PersonConfirmList.class).setup().get();
		// The second page starts while the registration is gone, so it is left with no list to
		// show once its loading dialog closes.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitUntil(() -> !loading.isShowing());
		empty.findViewById(R.id.b_confirm).performClick();
		// With no loaded list there is nothing to save, so confirming only shows the no-change
		// toast.
		assertEquals("未作任何改动！", ShadowToast.getTextOfLatestToast());
	}
}

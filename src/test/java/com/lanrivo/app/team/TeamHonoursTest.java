/*
 * Exercises the honour screens of the leader's team. EditTeanGloryShow lists the honours; a tap on
 * one opens a dialog that deletes or edits it, and add opens the EditAddTeamGlory form that save
 * fills in. After each change the test checks both the list, reloaded by pausing and resuming the
 * screen, and the server's team_honour rows. The second test stops the server before a save and
 * expects an error toast, with the form left open.
 */
package com.lanrivo.app.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanrivo.app.nearbye.EditAddTeamGlory;
import com.lanrivo.app.nearbye.EditTeanGloryShow;
import com.lanrivo.mobile.main.R;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TeamHonoursTest extends TeamTabTest {

	/** Fills in and sends the honour form that the intent opens. */
	private static void save(Intent intent, String title, int rank) {
		EditAddTeamGlory form = Robolectric.buildActivity(EditAddTeamGlory.class, intent).setup().get();
		((EditText) form.findViewById(R.id.et_name_text)).setText(title);
		((TextView) form.findViewById(R.id.et_time)).setText("2020-05-01");
		((Spinner) form.findViewById(R.id.et_level)).setSelection(rank, true);
		// The spinner hands its selection to its listener through the main looper, so the clock is
		// moved on before saving. Without this, the form could send the rank it held before.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		form.findViewById(R.id.btn_save).performClick();
		// The form closes itself only after a save succeeds; the last test shows that it stays
		// open when the save fails.
		waitUntil(() -> form.isFinishing());
	}

	@Test
	public void theTeamsHonoursAreListedAddedEditedAndDeleted() {
		// With the placings cleared, the list is expected to hold the team's single stored honour.
		backend.table("placing").clear();
		openTab("13800000001");
		ActivityController<EditTeanGloryShow> controller = Robolectric.buildActivity(EditTeanGloryShow.class).setup();
		EditTeanGloryShow show = controller.get();
		ListView list = (ListView) show.findViewById(R.id.list_glory);
		waitUntil(() -> list.getCount() == 1);

		list.performItemClick(null, 0, 0);
		// Here btnCancel is the delete: both the list and the server's rows for team 1 must empty.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
		waitUntil(() -> list.getCount() == 0 && backend.where("team_honour", "team_id", "1").isEmpty());
		// a load that finds no honours
		int toasts = ShadowToast.shownToastCount();
		// Pausing and resuming the screen makes it load again. With nothing left, that load shows
		// a toast, counted from before the reload.
		controller.pause().resume();
		waitUntil(() -> ShadowToast.shownToastCount() > toasts);

		show.findViewById(R.id.add).performClick();
		save(shadowOf(show).getNextStartedActivity(), "Spring Cup", 3);
		controller.pause().resume();
		waitUntil(() -> list.getCount() == 1);
		// honour is the server's own row, so the checks after the edit pass only if that row is
		// changed in place.
		Map<String, Object> honour = backend.find("team_honour", "team_id", "1");
		assertEquals("Spring Cup", honour.get("event_title"));
		// The stored rank is the spinner position chosen: 3 here and 1 below.
		assertEquals("3", honour.get("event_rank"));

		list.performItemClick(null, 0, 0);
		// btnOK opens the form again for this honour.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
		save(shadowOf(show).getNextStartedActivity(), "Summer Cup", 1);
		assertEquals("Summer Cup", honour.get("event_title"));
		assertEquals("1", honour.get("event_rank"));
	}

	@Test
	public void aSaveThatCannotReachTheServerSaysSo() {
		openTab("13800000001");
		EditAddTeamGlory form = Robolectric.buildActivity(EditAddTeamGlory.class).setup().get();
		((EditText) form.findViewById(R.id.et_name_text)).setText("Spring Cup");
		((TextView) form.findViewById(R.id.et_time)).setText("2020-05-01");
		((Spinner) form.findViewById(R.id.et_level)).setSelection(3, true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		backend.stop();
		form.findViewById(R.id.btn_save).performClick();
		waitUntil(() -> "数据异常!".equals(ShadowToast.getTextOfLatestToast()));
		// A save that cannot connect leaves the form open for another try.
		assertFalse(form.isFinishing());
	}
}

/*
 * Checks the career list and the add-honour screen against the backend. Each test logs in through
 * the real screen, opens the career list, waits for its asynchronous load, then reads rows by
 * asking the list's adapter for views. The add test fills the honour form and saves it, then
 * checks both the toast and the row the backend stored. It then checks that the list reloads on
 * resume. The refusal test checks that the form's own validation stops a save before any request
 * is made.
 */
package com.lanrivo.app.career;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanrivo.app.BackendTest;
import com.lanrivo.app.nearbye.aboutus.PersonCareer;
import com.lanrivo.app.nearbye.aboutus.PersonHonour;
import com.lanrivo.mobile.main.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Issue 3: my career and adding my own honour. */
public class CareerTest extends BackendTest {

	@Test
	public void showsHonoursWonInEventsAndAddedOnce() throws Exception {
		logIn("13800000001");
		ListView list = Robolectric.buildActivity(PersonCareer.class).setup().get().findViewById(R.id.list_career);
		// Waits for both rows: one honour the player entered by hand and one won in an event.
		waitUntil(() -> list.getAdapter().getCount() == 2);
		// Gives background work more time, then runs the main looper once more; the count must
		// still be 2, which shows the loaded rows are not added twice.
		Thread.sleep(500);
		waitUntil(() -> true);
		assertEquals(2, list.getAdapter().getCount());
		View manual = list.getAdapter().getView(0, null, list);
		assertEquals("School Cup 2012", text(manual, R.id.event_title_name));
		// A hand-entered row shows its rank as text in title1, while an event row uses title_name.
		assertEquals("冠军", text(manual, R.id.title1));
		View system = list.getAdapter().getView(1, null, list);
		assertEquals("Autumn League 2025", text(system, R.id.event_title_name));
		assertEquals("Red Lions", text(system, R.id.team_name));
		assertEquals("2025年09月", text(system, R.id.event_time));
		assertEquals("冠军", text(system, R.id.title_name));
		ImageView rank = system.findViewById(R.id.image_type);
		// getCreatedFromResId tells which drawable the ImageView was given.
		assertEquals(R.drawable.first_trophy, shadowOf(rank.getDrawable()).getCreatedFromResId());
		// the player's one award in event 4 is top scorer
		assertEquals(View.VISIBLE, system.findViewById(R.id.Linear_shooter).getVisibility());
		assertEquals(View.GONE, system.findViewById(R.id.Linear_player).getVisibility());
		assertEquals(View.GONE, system.findViewById(R.id.Linear_goalkeeper).getVisibility());
	}

	@Test
	public void addsMyOwnHonour() throws Exception {
		logIn("13800000001");
		ActivityController<PersonCareer> controller = Robolectric.buildActivity(PersonCareer.class).setup();
		ListView list = controller.get().findViewById(R.id.list_career);
		waitUntil(() -> list.getAdapter().getCount() == 2);
		controller.get().findViewById(R.id.btn_add).performClick();
		// The Intent started by the add button is used to build the honour screen, as the system
		// would.
		PersonHonour honour = Robolectric.buildActivity(PersonHonour.class, shadowOf(controller.get()).getNextStartedActivity())
				.setup().get();
		((EditText) honour.findViewById(R.id.edit_saishi_name)).setText("Park Cup");
		((EditText) honour.findViewById(R.id.edit_shijian_name)).setText("Blue Sharks");
		((Spinner) honour.findViewById(R.id.edit_mingci_name)).setSelection(2, false);
		((Spinner) honour.findViewById(R.id.edit_person_award)).setSelection(3, false);
		// Spinner index 2 is stored as event_rank 2 and award index 3 as best_shooter 1, as
		// asserted below.
		honour.findViewById(R.id.edit_spinner_time).performClick();
		// The date picker opens as a dialog and is found once the main looper has shown it.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null);
		Dialog picker = ShadowDialog.getLatestDialog();
		((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2024, 4, 1);
		// DatePicker months count from 0, so month 4 appears as 05 in the field.
		picker.findViewById(R.id.okButton).performClick();
		assertEquals("2024-05-01", ((TextView) honour.findViewById(R.id.edit_spinner_time)).getText().toString());
		honour.findViewById(R.id.b_save).performClick();
		// The screen finishes only after the backend answers the save.
		waitUntil(honour::isFinishing);
		assertEquals("添加荣誉成功", ShadowToast.getTextOfLatestToast());
		// find returns the stored row's columns as strings.
		Map<String, Object> added = backend.find("player_honour", "event_title", "Park Cup");
		assertEquals("1", added.get("player_id"));
		assertEquals("2", added.get("event_rank"));
		assertEquals("1", added.get("best_shooter"));
		// The date is stored as Backend.seconds of the picked day, not as text.
		assertEquals(String.valueOf(Backend.seconds("2024-05-01")), added.get("event_time"));

		// Pausing and resuming makes the list load again.
		controller.pause().resume();
		// the reload's rows reach the list view's adapter on the main thread only
		Thread.sleep(1000);
		// The sleep does not run the looper, so the count is still 2 until waitUntil idles it.
		assertEquals(2, list.getAdapter().getCount());
		waitUntil(() -> list.getAdapter().getCount() == 3);
		// The new honour appears as the second row.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Park Cup", text(row, R.id.event_title_name));
		assertEquals("Blue Sharks", text(row, R.id.team_name));
		assertEquals("亚军", text(row, R.id.title1));
	}

	@Test
	public void refusesAnHonourWithoutTeam() {
		// No log-in is needed here, because validation runs before any request.
		PersonHonour honour = Robolectric.buildActivity(PersonHonour.class).setup().get();
		((EditText) honour.findViewById(R.id.edit_saishi_name)).setText("Park Cup");
		honour.findViewById(R.id.b_save).performClick();
		// The toast is checked without waiting, since the check runs inside the click itself.
		assertEquals("球队名称不能为空！", ShadowToast.getTextOfLatestToast());
		// The table keeps its one seeded row, so nothing was posted.
		assertEquals(1, backend.table("player_honour").size());
	}

	/**
	 * Reads the text of a TextView inside a row.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}

/*
 * Tests creating a team through BuiltTeam: filling the form, picking a founding date, an address
 * and a logo, saving draft honours, and the checks that refuse a bad form. Each test logs in as
 * the player without a team, fills the screen's fields and taps its buttons. It then waits for the
 * background request and reads the backend's team, membership and team_honour tables. The gallery
 * and the cropper, both other apps the screen relies on, are played by the test: it answers their
 * Intents with receiveResult and writes the cropped picture itself. The last test covers the badge
 * picker and the introduction screen, which need no log-in.
 */
package com.lanrivo.app.create;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.briberel.db.DBManager;
import com.lanrivo.app.BackendTest;
import com.lanrivo.app.fx.MainActivity;
import com.lanrivo.app.nearbye.AddTeamGory;
import com.lanrivo.app.nearbye.BuiltTeam;
import com.lanrivo.app.nearbye.TeamLogo;
import com.lanrivo.app.nearbye.TeamSimplermation;
import com.lanrivo.mobile.main.R;
import com.talvira.lib.CDApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CreateTeamTest extends BackendTest {

	@Test
	public void createsTeamWithLogoAndOpensMain() throws Exception {
		BuiltTeam built = openBuiltTeam();
		fillForm(built, "Silver Foxes");
		built.findViewById(R.id.et_etbirthday).performClick();
		// Month index 2 is the third month, and it is stored below as Backend.seconds of its first
		// day.
		pickDate(2015, 2, 1);
		// the address: the half-screen popup shows the third wheel and the OK row
		built.findViewById(R.id.et_often_address).performClick();
		// The popup is shown through posted work, so the looper is idled before looking it up.
		shadowOf(Looper.getMainLooper()).idle();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Heights above 0 mean the third wheel and the OK row were laid out inside the popup
		// rather than pushed off it.
		assertTrue(popup.findViewById(R.id.ccity).getHeight() > 0);
		assertTrue(popup.findViewById(R.id.tv_ok).getHeight() > 0);
		// Pressing OK without turning any wheel takes the first province and its first district.
		popup.findViewById(R.id.tv_ok).performClick();
		// Shown as province and district joined by a dash; the province is stored as 1 below.
		assertEquals("北京市-东城区", ((TextView) built.findViewById(R.id.et_often_address)).getText().toString());
		// the logo: picked from the gallery, then cropped (both other apps)
		built.findViewById(R.id.image_icon_add_team).performClick();
		// tv_content2 in the choice dialog is the gallery option.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_content2).performClick();
		ShadowActivity shadow = shadowOf(built);
		Intent gallery = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// Hands back a picked image's content URI, as the gallery would.
		shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		// The app then asks for a crop of that image.
		Intent crop = shadow.getNextStartedActivity();
		byte[] logo = writeCropOutput(crop);
		// The result carries no data; the app reads the file named in EXTRA_OUTPUT instead.
		shadow.receiveResult(crop, Activity.RESULT_OK, null);
		assertNotNull(((ImageView) built.findViewById(R.id.image_icon_add_team)).getDrawable());

		built.findViewById(R.id.btn_built_team).performClick();
		// Saving starts MainActivity once the backend answers.
		waitUntil(() -> shadow.peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		Map<String, Object> team = backend.find("team", "name", "Silver Foxes");
		// The short name and description come from fillForm.
		assertEquals("Foxes", team.get("short_name"));
		assertEquals("A new team.", team.get("description"));
		assertEquals(String.valueOf(Backend.seconds("2015-03-01")), team.get("founding_time"));
		assertEquals("1", team.get("province"));
		// The team's phone is the creator's log-in phone.
		assertEquals("13800000013", team.get("phone"));
		Map<String, Object> leader = backend.find("membership", "team_id", team.get("team_id"));
		// The creator is stored as a member with player_attr 3.
		assertEquals("13", leader.get("player_id"));
		assertEquals("3", leader.get("player_attr"));
		// The stored icon is a path; fetched back, it must equal the exact PNG bytes the crop step
		// wrote.
		try (InputStream in = new URL("http://test.resource.example" + team.get("icon")).openStream()) {
			assertArrayEquals(logo, in.readAllBytes());
		}
		// No honours were drafted, so none are stored.
		assertTrue(backend.where("team_honour", "team_id", team.get("team_id")).isEmpty());
	}

	@Test
	public void draftHonoursAreSentWithTheTeam() {
		BuiltTeam built = openBuiltTeam();
		built.findViewById(R.id.et_reward_text).performClick();
		// The honours field opens AddTeamGory through an Intent.
		AddTeamGory gory = Robolectric.buildActivity(AddTeamGory.class, shadowOf(built).getNextStartedActivity()).setup().get();
		((EditText) gory.findViewById(R.id.et_name_text)).setText("Park Cup 2024");
		gory.findViewById(R.id.et_time).performClick();
		pickDate(2024, 5, 9);
		((android.widget.Spinner) gory.findViewById(R.id.et_level)).setSelection(1);
		// A saved honour stays in the local database until the team exists.
		gory.findViewById(R.id.btn_save).performClick();
		assertTrue(gory.isFinishing());
		// The draft is already in the local table before any team is created.
		assertEquals("Park Cup 2024", new DBManager(RuntimeEnvironment.getApplication()).queryTeamglory().get(0).getEvent_title());

		fillForm(built, "Night Owls");
		built.findViewById(R.id.btn_built_team).performClick();
		// Waits for the screen to finish, which happens after the backend's answer.
		waitUntil(built::isFinishing);
		Map<String, Object> team = backend.find("team", "name", "Night Owls");
		// No logo was picked, so no icon is stored.
		assertNull(team.get("icon"));
		Map<String, Object> honour = backend.find("team_honour", "team_id", team.get("team_id"));
		assertEquals("Park Cup 2024", honour.get("event_title"));
		// Spinner index 1 is stored as event_rank 2, and month index 5 is the sixth month.
		assertEquals("2", honour.get("event_rank"));
		assertEquals(String.valueOf(Backend.seconds("2024-06-09")), honour.get("event_time"));
	}

	@Test
	public void myTeamTabShowsTheNewTeam() {
		BuiltTeam built = openBuiltTeam();
		fillForm(built, "Silver Foxes");
		built.findViewById(R.id.btn_built_team).performClick();
		waitUntil(() -> shadowOf(built).peekNextStartedActivity() != null);
		// Built from the Intent the save started, as the system would.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(built).getNextStartedActivity()).setup().get();
		TextView name = main.findViewById(R.id.textview_name);
		// The name is filled once the team loads, so the test waits for any text.
		waitUntil(() -> name.length() > 0);
		assertEquals("Foxes", name.getText().toString());
		// The member count shows 1.
		assertEquals("1人", ((TextView) main.findViewById(R.id.textview_person_number_ren)).getText().toString());
	}

	@Test
	public void emptyNameIsRefused() {
		BuiltTeam built = openBuiltTeam();
		fillForm(built, "");
		// An empty name is caught inside the click itself, so the toast is checked without
		// waiting.
		built.findViewById(R.id.btn_built_team).performClick();
		assertEquals("请输入球队全称！", ShadowToast.getTextOfLatestToast());
		// No membership row exists for the player and no screen was started.
		assertTrue(backend.where("membership", "player_id", "13").isEmpty());
		assertNull(shadowOf(built).getNextStartedActivity());
	}

	@Test
	public void picksBadgeAndWritesIntroduction() {
		TeamLogo logo = Robolectric.buildActivity(TeamLogo.class).setup().get();
		GridView grid = logo.findViewById(R.id.gridview);
		// Tapping grid item 7 picks the lion badge.
		grid.performItemClick(null, 7, 7);
		// The picked drawable id is handed over through CDApplication's static field, not through
		// an activity result.
		assertEquals(R.drawable.team_lion, CDApplication.serializable);
		assertTrue(logo.isFinishing());

		TeamSimplermation intro = Robolectric.buildActivity(TeamSimplermation.class).setup().get();
		// top_bar with an empty field shows a toast and keeps the screen open.
		intro.findViewById(R.id.top_bar).performClick();
		assertEquals("您还没有输入球队简介", ShadowToast.getTextOfLatestToast());
		((EditText) intro.findViewById(R.id.edit_jianjie)).setText("We play on Sundays.");
		// The counter shows the characters typed out of 50, and this text has 19.
		assertEquals("19/50", ((android.widget.TextView) intro.findViewById(R.id.text_num)).getText().toString());
		intro.findViewById(R.id.top_bar).performClick();
		assertTrue(intro.isFinishing());
	}

	/** Logs in the player without a team and opens the create-team screen. */
	private static BuiltTeam openBuiltTeam() {
		logIn("13800000013");
		// Removing it keeps later reads of the application's started activities from seeing the
		// one started by log-in.
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the log-in's MainActivity
		return Robolectric.buildActivity(BuiltTeam.class).setup().get();
	}

	/**
	 * Every test uses the same short name and description; only the full name varies, and an empty
	 * one trips validation.
	 */
	private static void fillForm(BuiltTeam built, String name) {
		((EditText) built.findViewById(R.id.et_nichen)).setText(name);
		((EditText) built.findViewById(R.id.et_short_text)).setText("Foxes");
		((EditText) built.findViewById(R.id.et_produce_text)).setText("A new team.");
	}

	/** Sets the date on the open date picker and confirms it. */
	private static void pickDate(int year, int month, int day) {
		// The dialog is shown through posted work, so the looper is idled first.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog picker = ShadowDialog.getLatestDialog();
		((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(year, month, day);
		// Months count from 0, so month 2 is the third month.
		picker.findViewById(R.id.okButton).performClick();
	}

	/** Does the crop app's part: writes a picture where the crop request asks for it. */
	static byte[] writeCropOutput(Intent crop) throws Exception {
		// The crop request names its output file as a file Uri.
		File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The folder may not exist yet.
		out.getParentFile().mkdirs();
		out.deleteOnExit();
		try (FileOutputStream o = new FileOutputStream(out)) {
			// An 8 by 8 PNG is enough to give the app an image it can load.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		// Returns the bytes as written, so they can be compared with the uploaded icon.
		return Files.readAllBytes(out.toPath());
	}
}

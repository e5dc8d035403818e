/*
 * Robolectric tests cover the signed-in player's own tab: the profile fragment's fields and links,
 * the address names on the main screen, logging out, and the real-name check that uploads an ID
 * photo. logInAs logs in through BackendTest and discards the main-screen intent, so the next
 * recorded intent belongs to the step under test. The photo tests stand in for the camera and crop
 * apps. Each writes a PNG where the request's output extra points and hands the result back with
 * receiveResult, in the order the screen asks for them: capture, then crop.
 */
package com.lanrivo.app.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.briberel.db.DBManager;
import com.lanrivo.app.BackendTest;
import com.lanrivo.app.activity.SplashActivity;
import com.lanrivo.app.fx.IdentifyPerson;
import com.lanrivo.app.fx.LoginActivity;
import com.lanrivo.app.fx.MainActivity;
import com.lanrivo.app.fx.PerfectPersonInfo;
import com.lanrivo.app.nearbye.aboutus.FragmentAboutUs;
import com.lanrivo.app.nearbye.aboutus.PersonCareer;
import com.lanrivo.app.nearbye.aboutus.PersonMsg;
import com.lanrivo.app.nearbye.aboutus.PersonTell;
import com.lanrivo.app.nearbye.aboutus.TeamPersonalManger;
import com.lanrivo.app.setting.Setting;
import com.lanrivo.mobile.main.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MeTabTest extends BackendTest {

	@Test
	public void showsProfileAndOpensItsScreens() {
		// Place names come from the address data (issue 2); this player's address is unset.
		backend.find("player", "player_id", "1").put("city", "0");
		backend.find("player", "player_id", "1").put("area", "0");
		logInAs("13800000001");
		// A bare FragmentActivity hosts the fragment on its own, without MainActivity's tabs.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentAboutUs()).commit();
		// Running the commit at once makes the fragment's views exist before the asserts read
		// them.
		host.getSupportFragmentManager().executePendingTransactions();
		assertEquals("Li Lei", text(host, R.id.text_about_name_before));
		// Height and weight are shown together as cm/kg with a slash between them.
		assertEquals("171cm/61kg", text(host, R.id.text_height_weight));
		assertEquals("前锋", text(host, R.id.btn_position));
		assertEquals("未认证", text(host, R.id.btn_authenticate));
		assertEquals("", text(host, R.id.text_city));
		// The avatar is loaded in the background, and its drawable appearing is the sign that the
		// load finished.
		waitUntil(() -> ((ImageView) host.findViewById(R.id.image_about_us)).getDrawable() != null);

		assertOpens(host, R.id.image_mesetting, Setting.class);
		// assertOpens returns the intent so its extras can be checked; the default of 0 would show
		// that the person extra is missing.
		assertEquals(1, assertOpens(host, R.id.person_details, PerfectPersonInfo.class).getIntExtra("person", 0));
		assertOpens(host, R.id.btn_authenticate, IdentifyPerson.class);
		assertOpens(host, R.id.renwu, TeamPersonalManger.class);
		assertOpens(host, R.id.relative_msg, PersonMsg.class);
		assertOpens(host, R.id.gonggao, PersonTell.class);
		assertOpens(host, R.id.relative_career, PersonCareer.class);
	}

	@Test
	public void meTabInMainShowsTheAddressNames() {
		logInAs("13800000001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.re_profile).performClick();
		// Idling the main looper lets the tab switch and its profile load run before the city text
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		// With the seeded address left as it is, the field joins the province and district names
		// with a hyphen.
		assertEquals("北京市-东城区", text(main, R.id.text_city));
	}

	@Test
	public void logOutStopsTheAutomaticLogIn() {
		logInAs("13800000001");
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		setting.findViewById(R.id.btn_exit).performClick();
		// The quit button sits in the confirmation dialog that the exit button opens.
		ShadowDialog.getLatestDialog().findViewById(R.id.quit).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		// A login station of 0 in the local database is what records the logged-out state.
		assertEquals(0, new DBManager(RuntimeEnvironment.getApplication()).queryUserStation().getLogin_station());

		// the next start: the splash screen sends the user to the log-in screen, not past it
		RuntimeEnvironment.getApplication().getSharedPreferences("phone", Context.MODE_PRIVATE).edit().putBoolean("firststart", false).commit();
		// The preference written above marks the app as started before, so the splash takes the
		// returning-user path.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(splash);
		// The splash forwards only after its own work, so peek is used to wait because it leaves
		// the intent in place for the get below.
		waitUntil(() -> shadow.peekNextStartedActivity() != null);
		Intent next = shadow.getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// An absent extra also reads as false, so this passes both when pass is false and when it
		// is not sent.
		assertFalse(next.getBooleanExtra("pass", false));
	}

	@Test
	public void realNameCheckUploadsTheIdPhoto() throws Exception {
		logInAs("13800000002");
		IdentifyPerson identify = Robolectric.buildActivity(IdentifyPerson.class).setup().get();
		ShadowActivity shadow = shadowOf(identify);
		// take a photo (the camera app), then crop it (the crop app)
		identify.findViewById(R.id.image_icon1).performClick();
		// The first entry of the chooser dialog takes a photo; the cancel test uses the second
		// entry.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_content1).performClick();
		Intent camera = shadow.getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera's file must exist for the crop step, but only the crop's bytes are kept,
		// because the cropped picture is what gets uploaded.
		writePicture(camera);
		// The result carries no data intent, so the screen must read the picture from the output
		// file that the request named.
		shadow.receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadow.getNextStartedActivity();
		byte[] photo = writePicture(crop);
		shadow.receiveResult(crop, Activity.RESULT_OK, null);

		identify.findViewById(R.id.btn_identity).performClick();
		// The screen finishes once the upload succeeds, so its finishing marks the end of the
		// upload.
		waitUntil(identify::isFinishing);
		assertEquals("上传认证成功!", ShadowToast.getTextOfLatestToast());
		// The backend stores the upload's path, and the bytes fetched from the test resource host
		// must match the cropped PNG exactly.
		String path = (String) backend.find("player", "player_id", "2").get("id_photo");
		try (InputStream in = new URL("http://test.resource.example" + path).openStream()) {
			assertArrayEquals(photo, in.readAllBytes());
		}
	}

	@Test
	public void aCancelledPictureIsNoNewPicture() {
		logInAs("13800000002");
		IdentifyPerson identify = Robolectric.buildActivity(IdentifyPerson.class).setup().get();
		ShadowActivity shadow = shadowOf(identify);
		identify.findViewById(R.id.image_icon1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_content2).performClick();
		// A cancelled result must leave the screen without a new picture, so pressing upload only
		// shows a toast.
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		identify.findViewById(R.id.btn_identity).performClick();
		assertEquals("未上传新的图片！", ShadowToast.getTextOfLatestToast());
	}

	/** Logs in and forgets the log-in screen's opening of MainActivity. */
	private static void logInAs(String phone) {
		logIn(phone);
		// Log-in records an intent for the main screen; taking it here keeps it from being read as
		// the next screen opened.
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Intent assertOpens(Activity host, int id, Class<?> screen) {
		host.findViewById(id).performClick();
		// Only the oldest unread intent is returned, so each click must be checked before the next
		// one.
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Does the camera's or crop app's part: writes a picture where the request asks for it. */
	private static byte[] writePicture(Intent request) throws Exception {
		// The file path comes from the Uri that the requesting screen put in EXTRA_OUTPUT.
		File out = new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The parent directory may not exist yet in the test file system, so it is created first.
		out.getParentFile().mkdirs();
		out.deleteOnExit();
		try (FileOutputStream o = new FileOutputStream(out)) {
			// An 8×12 ARGB bitmap compressed as PNG gives a small valid image; PNG ignores the
			// quality of 100.
			Bitmap.createBitmap(8, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		// The bytes are read back from disk so that the upload can be compared with exactly what
		// was written.
		return Files.readAllBytes(out.toPath());
	}
}

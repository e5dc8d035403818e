/*
 * Exercises the find hub and the pages it leads to: team and player pages, join requests, honours
 * and the QR scanner. Team and player pages are opened by intent with their ids and wait for
 * backend data before any checks run. The join tests follow a request from one logged-in player
 * into the backend's event_msg table. Then, logged in as the receiving player, they accept it in
 * PersonTell and wait for a membership row. The scan test draws a QR code with ZXing into a bitmap
 * and returns it to CaptureActivity as a camera result.
 */
package com.lanrivo.app.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanrivo.app.BackendTest;
import com.lanrivo.app.fx.AddFriendsOneActivity;
import com.lanrivo.app.fx.SearchAddTeam;
import com.lanrivo.app.fx.SearchAll;
import com.lanrivo.app.league.PersonPager;
import com.lanrivo.app.league.SearchPersonHonor;
import com.lanrivo.app.nearbye.BuiltTeam;
import com.lanrivo.app.nearbye.aboutus.CaptureActivity;
import com.lanrivo.app.nearbye.aboutus.PersonTell;
import com.lanrivo.app.nearbye.group.TeamGloryFromSearch;
import com.lanrivo.mobile.main.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FindPagesTest extends BackendTest {

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void hubOpensItsEntriesAndTheCreateEventDialog() {
		AddFriendsOneActivity hub = Robolectric.buildActivity(AddFriendsOneActivity.class).setup().get();
		// Parallel arrays: each entry id must start the class at the same index.
		int[] entries = { R.id.btn_create, R.id.searching, R.id.near_saoyisao };
		Class<?>[] screens = { BuiltTeam.class, SearchAll.class, CaptureActivity.class };
		for (int i = 0; i < entries.length; i++) {
			hub.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		}
		hub.findViewById(R.id.btn_create_event).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The create-event entry shows a dialog instead of starting a screen, and its OK button
		// closes it.
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btnOK).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void teamPageShowsTheTeamItsHonoursAndAsksToJoin() {
		logIn("13800000013");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAddTeam.class).putExtra("team_id", "1").putExtra("num", 11);
		SearchAddTeam page = Robolectric.buildActivity(SearchAddTeam.class, intent).setup().get();
		// The team name stays empty until the backend answers, so it marks the page as loaded.
		waitUntil(() -> text(page, R.id.text_team_name).length() > 0);
		assertEquals("Red Lions", text(page, R.id.text_team_name));
		assertEquals("领队:Li Lei", text(page, R.id.text_lingdui_name));
		assertEquals("3人", text(page, R.id.text_team_count));

		page.findViewById(R.id.text_team_rongyu).performClick();
		TeamGloryFromSearch honours = Robolectric.buildActivity(TeamGloryFromSearch.class, shadowOf(page).getNextStartedActivity()).setup().get();
		ListView rows = honours.findViewById(R.id.list_fix);
		// Honours load in the background, so the adapter stays null until they come.
		waitUntil(() -> rows.getAdapter() != null);
		assertEquals(2, rows.getAdapter().getCount());

		// The request reaches the leader (player 1) as the type "4" notice that PersonTell accepts.
		page.findViewById(R.id.btn_jiaru).performClick();
		waitUntil(() -> "Your request has been sent to the team's leader".equals(ShadowToast.getTextOfLatestToast()));
		// The stored request names the requester in from_id and the receiving leader in player_id,
		// and status "0" marks it as not yet handled.
		Map<String, Object> msg = backend.find("event_msg", "from_id", "13");
		assertEquals("1", msg.get("player_id"));
		assertEquals("1", msg.get("team_id"));
		assertEquals("4", msg.get("type"));
		assertEquals("0", msg.get("status"));
	}

	@Test
	public void theLeaderAcceptsTheJoinRequestInTheirNotices() {
		logIn("13800000013");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAddTeam.class).putExtra("team_id", "2").putExtra("num", 11);
		Robolectric.buildActivity(SearchAddTeam.class, intent).setup().get().findViewById(R.id.btn_jiaru).performClick();
		waitUntil(() -> backend.find("event_msg", "from_id", "13") != null);

		// Clears the intents left over from the first player's session before switching user.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		logIn("13800000004");
		// As the receiving player, tapping the first notice accepts the request, and the backend
		// then records a membership for the requester in team 2.
		ListView notices = Robolectric.buildActivity(PersonTell.class).setup().get().findViewById(R.id.list_event);
		waitUntil(() -> notices.getAdapter() != null);
		notices.performItemClick(null, 0, 0);
		waitUntil(() -> backend.find("membership", "player_id", "13") != null);
		assertEquals("2", backend.find("membership", "player_id", "13").get("team_id"));
	}

	@Test
	public void playerPageShowsTheProfileAndHonours() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonPager.class).putExtra("player_id", "1").putExtra("flag", 0);
		PersonPager page = Robolectric.buildActivity(PersonPager.class, intent).setup().get();
		View tab = page.findViewById(R.id.person_honour);
		// The honours tab stays disabled until the profile has loaded, so waiting on it avoids
		// reading empty fields.
		waitUntil(tab::isEnabled);
		assertEquals("Li Lei", text(page, R.id.text_name));
		tab.performClick();
		SearchPersonHonor honours = Robolectric.buildActivity(SearchPersonHonor.class, shadowOf(page).getNextStartedActivity()).setup().get();
		// The honours screen joins the name and the industry text with two spaces.
		assertEquals("Li Lei  计算机/互联网/通信/电子", text(honours, R.id.text_team_name));
		assertEquals("前锋-1  1号", text(honours, R.id.text_position_haoma));
		assertEquals("ID:1", text(honours, R.id.textId));
		// Its system honour (Autumn League 2025, champion) and its own honour (School Cup 2012).
		assertEquals(2, ((ListView) honours.findViewById(R.id.honour_list)).getAdapter().getCount());
	}

	@Test
	public void scanShowsWhatTheQrCodeHolds() throws Exception {
		// Encodes a 200 by 200 matrix, and each set module becomes a black pixel, so the bitmap
		// looks like a captured frame.
		BitMatrix code = new QRCodeWriter().encode("http://fieldapp.example/team/1", BarcodeFormat.QR_CODE, 200, 200);
		Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				frame.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		// Answers the camera intent that CaptureActivity started, with the bitmap put under
		// "data", the extra Android's image-capture result uses for its thumbnail.
		shadowOf(capture).receiveResult(shadowOf(capture).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", frame));
		assertEquals("http://fieldapp.example/team/1", text(capture, R.id.text_erwei));
	}
}

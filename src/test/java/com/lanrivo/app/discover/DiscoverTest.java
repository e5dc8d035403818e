/*
 * Drives the discover tab and the screens it opens, running them under Robolectric against the
 * test backend that BackendTest provides. Each test hosts the MimeWeiCircle fragment in a plain
 * FragmentActivity through discoverTab and taps its views. assertStarted pops the next intent
 * queued on the shadow activity and checks its target class. That same intent is then passed to
 * Robolectric.buildActivity, so the next screen runs with the extras the app put in. The circle
 * test also reads the URL the WebView loaded and downloads it with fetch, to compare the rendered
 * feed with the post the backend stored. Each tap must be followed by exactly one assertStarted,
 * because the intents are consumed in order.
 */
package com.lanrivo.app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.testpic.PublishedActivity;
import com.lanrivo.app.BackendTest;
import com.lanrivo.app.circle.TeamChartsManger;
import com.lanrivo.app.circle.TeamCircle;
import com.lanrivo.app.circle.TeamLevelList;
import com.lanrivo.app.circle.TeamPowerRankings;
import com.lanrivo.app.circle.TeamTopScorers;
import com.lanrivo.app.fx.MimeWeiCircle;
import com.lanrivo.app.nearbye.aboutus.FightSuccessDetails;
import com.lanrivo.app.nearbye.aboutus.FightingEnd;
import com.lanrivo.app.nearbye.aboutus.FightingNow;
import com.lanrivo.app.nearbye.aboutus.TeamFightManger;
import com.lanrivo.app.nearbye.group.CreateFight;
import com.lanrivo.app.nearbye.group.TeamFighting;
import com.lanrivo.mobile.main.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

/** The discover tab (issue 11): team circle, rankings and challenge matches. */
public class DiscoverTest extends BackendTest {

	@Test
	public void discoverTabOpensCircleRankingsAndChallenges() {
		// The ranking and challenge tiles start activities, but the circle tile swaps the fragment
		// inside the host instead.
		FragmentActivity host = discoverTab();
		host.findViewById(R.id.relative_paihang).performClick();
		assertStarted(host, TeamChartsManger.class);
		host.findViewById(R.id.relative_yuezhan).performClick();
		assertStarted(host, TeamFightManger.class);
		host.findViewById(R.id.relative_mayi).performClick();
		// The swap is only queued until pending transactions run, so without this step
		// findFragmentById would still find the MimeWeiCircle.
		host.getSupportFragmentManager().executePendingTransactions();
		assertTrue(host.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof TeamCircle);
	}

	@Test
	public void teamCirclePublishesPhotosToItsFeed() throws Exception {
		// Publishing needs a logged-in player, and the stored post is expected to carry this
		// player's id "1".
		logIn("13800000001");
		FragmentActivity host = discoverTab();
		host.findViewById(R.id.relative_mayi).performClick();
		host.getSupportFragmentManager().executePendingTransactions();
		// The feed URL is taken from what the WebView last loaded. Because it holds no post markup
		// before publishing, a later match can only come from the new post.
		String feed = shadowOf((WebView) host.findViewById(R.id.web_view)).getLastLoadedUrl();
		assertFalse(fetch(feed).contains("class=\"post\""));

		host.findViewById(R.id.btn_send).performClick();
		// The send button opens a chooser dialog, and its second option starts PublishedActivity,
		// whose intent is built into a live activity.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getWindow().findViewById(R.id.tv_content2).performClick();
		PublishedActivity publish = Robolectric.buildActivity(PublishedActivity.class, assertStarted(host, PublishedActivity.class)).setup().get();
		GridView grid = (GridView) publish.findViewById(R.id.noScrollgridview);
		// Tapping the grid's only cell starts the gallery picker. Its intent is answered further
		// down with receiveResult.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		// The gallery hands back a photo.
		Uri photo = Uri.parse("content://media/external/images/media/7");
		try (InputStream png = Backend.class.getResourceAsStream("images/player.png")) {
			// The shadow resolver serves the bundled PNG bytes for the fake media URI, so the
			// activity can open the chosen photo as if it came from the gallery.
			shadowOf(publish.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.readAllBytes()));
		}
		shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
		// The picked photo plus the cell that was tapped gives a count of 2.
		assertEquals(2, grid.getAdapter().getCount());
		((EditText) publish.findViewById(R.id.edit)).setText("Great match today");
		publish.findViewById(R.id.activity_selectimg_send).performClick();
		// Sending works in the background, and the activity only begins finishing once it is done,
		// so the backend can be queried safely after this wait.
		waitUntil(publish::isFinishing);

		Map<String, Object> post = backend.find("circle_post", "content", "Great match today");
		assertEquals("1", post.get("player_id"));
		String page = fetch(feed);
		assertTrue(page.contains("Great match today"));
		// The page must contain an img tag whose src equals the first stored image path exactly,
		// which ties the rendered feed to the uploaded file.
		assertTrue(page.contains("<img src=\"" + ((List<?>) post.get("images")).get(0) + "\">"));
	}

	@Test
	public void rankingsShowTheirLists() {
		TeamChartsManger charts = Robolectric.buildActivity(TeamChartsManger.class).setup().get();
		int[] tabs = { R.id.tv_01, R.id.tv_02, R.id.tv_03 };
		List<Class<? extends Activity>> screens = Arrays.asList(TeamPowerRankings.class, TeamTopScorers.class, TeamLevelList.class);
		// The third screen reuses the list_power_rank id, so its list is looked up under that id.
		int[] lists = { R.id.list_power_rank, R.id.list_topscorers, R.id.list_power_rank };
		for (int i = 0; i < tabs.length; i++) {
			charts.findViewById(tabs[i]).performClick();
			Activity screen = Robolectric.buildActivity(screens.get(i), assertStarted(charts, screens.get(i))).setup().get();
			// Each ranking list fills ten rows from the backend.
			assertEquals(10, ((ListView) screen.findViewById(lists[i])).getAdapter().getCount());
		}
	}

	@Test
	public void challengesShowOpenOngoingAndFinishedMatches() {
		TeamFightManger hub = Robolectric.buildActivity(TeamFightManger.class).setup().get();
		hub.findViewById(R.id.tv_01).performClick();
		TeamFighting open = Robolectric.buildActivity(TeamFighting.class, assertStarted(hub, TeamFighting.class)).setup().get();
		// The row is inflated from the adapter, and its sign-up button leads to the success
		// details screen.
		row((ListView) open.findViewById(R.id.list_fighting), 0).findViewById(R.id.btn_sign).performClick();
		assertStarted(open, FightSuccessDetails.class);
		hub.findViewById(R.id.btn_create).performClick();
		CreateFight form = Robolectric.buildActivity(CreateFight.class, assertStarted(hub, CreateFight.class)).setup().get();
		form.findViewById(R.id.btn_add).performClick();
		// The create form answers through its result intent instead of starting a screen, and the
		// test checks the format extra it sets.
		assertEquals("3人制", shadowOf(form).getResultIntent().getStringExtra("format"));

		hub.findViewById(R.id.tv_02).performClick();
		FightingNow now = Robolectric.buildActivity(FightingNow.class, assertStarted(hub, FightingNow.class)).setup().get();
		// Rows come from getView with no convert view, so they reflect the adapter's data and not
		// the laid-out list. Reading row 9 of the finished list needs at least ten finished
		// matches.
		assertEquals("2015-05-10", text(row((ListView) now.findViewById(R.id.list_fix), 0), R.id.text_yue_time));
		hub.findViewById(R.id.tv_03).performClick();
		FightingEnd end = Robolectric.buildActivity(FightingEnd.class, assertStarted(hub, FightingEnd.class)).setup().get();
		assertEquals("11:00", text(row((ListView) end.findViewById(R.id.list_fix), 9), R.id.text_time));
	}

	/** The discover tab, hosted as MainActivity hosts its tabs. */
	private static FragmentActivity discoverTab() {
		// The fragment is added to the root content container, the same container the circle tile
		// later replaces.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MimeWeiCircle()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		return host;
	}

	private static Intent assertStarted(Activity from, Class<?> screen) {
		// getNextStartedActivity removes the intent from the queue. Calling this twice for one tap
		// sees the next intent, or null, which ends in a NullPointerException.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	private static View row(ListView list, int position) {
		// Builds a fresh row view for the position, regardless of which rows the ListView has laid
		// out.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String fetch(String url) throws Exception {
		// Reads the whole body and decodes it as UTF-8. Try-with-resources closes the stream even
		// when reading throws.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}

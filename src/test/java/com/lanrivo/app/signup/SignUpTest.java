/*
 * Drives an event's sign-up on Robolectric against the test backend. TeamLeagueDetails is opened
 * with an intent carrying the event type and id. Its add button and the confirming dialog submit
 * the sign-up, and the test then checks the backend's registration and event_msg rows. Other tests
 * reach the same page from the event lists, the main tab's strip and another member's notices, and
 * check the deadline, empty replies and the details screen's introduction and rules.
 * DataModel.inviteFlag is a static shared by every test, so the @After hook puts it back to zero.
 */
package com.lanrivo.app.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.app.BackendTest;
import com.lanrivo.app.event.CompetitionRules;
import com.lanrivo.app.event.EventIntroduction;
import com.lanrivo.app.events.EventPageTest;
import com.lanrivo.app.fx.MainActivity;
import com.lanrivo.app.league.TeamLeague;
import com.lanrivo.app.league.TeamLeagueDetails;
import com.lanrivo.app.league.TeamLeagueManger;
import com.lanrivo.app.nearbye.aboutus.PersonCareerItem;
import com.lanrivo.app.nearbye.aboutus.PersonTell;
import com.lanrivo.app.nearbye.group.SaiShiDetailsManger;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/** An event's sign-up page and its details and rules. */
public class SignUpTest extends BackendTest {

	/**
	 * Builds the intent every event screen here starts from: type 1 and event id "1" as a string
	 * extra. A caller overrides the id with a later putExtra, as the cup check does with "3".
	 */
	private static Intent event(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", 1).putExtra("event_id", "1");
	}

	@After
	public void resetRole() {
		// A value set by one test (2 in the captain test) would otherwise carry into the screens
		// of the next test, because the field is static.
		DataModel.inviteFlag = 0;
	}

	@Test
	public void captainSignsTheTeamUpAndApplies() {
		logIn("13800000002");
		// Clears the activities started during log-in, so that the page's peekNextStartedActivity
		// below sees only what the sign-up starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// Makes team 1 the current team in the team_Id preferences, because the registration
		// checked below is looked up by event 1 and team 1.
		RuntimeEnvironment.getApplication().getSharedPreferences("team_Id", 0).edit().putString("team_id", "1").commit();
		TeamLeagueDetails page = Robolectric.buildActivity(TeamLeagueDetails.class, event(TeamLeagueDetails.class)).setup().get();
		TextView title = page.findViewById(R.id.text_event_title);
		// The title fills only after the event's details come back from the backend, so the test
		// waits for non-empty text instead of asserting straight after setup.
		waitUntil(() -> title.getText().length() > 0);
		assertEquals("Spring Amateur League 2027", title.getText().toString());
		assertEquals("2027-03-15", ((TextView) page.findViewById(R.id.text_baoming_day)).getText().toString());

		page.findViewById(R.id.btn_add).performClick();
		// Clicking add only opens a dialog; nothing is asserted until its OK button has been
		// pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
		// The started activity is the sign of a handled reply, and it is the registration page the
		// captain uses further down.
		waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals("1", EntryTest.registration(backend, "1", "1").get("status"));
		// This one sign-up is expected to leave exactly three event_msg rows for team 1.
		assertEquals(3, backend.where("event_msg", "team_id", "1").size());

		// the captain applies to play on the registration page: once, then a second time
		DataModel.inviteFlag = 2;
		// The registration page is built from the very intent the details page started, so it gets
		// the same extras.
		PersonCareerItem item = Robolectric.buildActivity(PersonCareerItem.class, shadowOf(page).getNextStartedActivity()).setup().get();
		// The restrictions number fills only once the page has loaded, so the sign-up click waits
		// for it.
		waitUntil(() -> ((TextView) item.findViewById(R.id.t_restrictionsNumber)).getText().length() > 0);
		item.findViewById(R.id.b_signUp).performClick();
		waitUntil(() -> "You have applied".equals(ShadowToast.getTextOfLatestToast()));
		// After the first application the registration lists exactly one applicant id, "2".
		assertEquals(List.of("2"), EntryTest.registration(backend, "1", "1").get("applicants"));
		item.findViewById(R.id.b_signUp).performClick();
		waitUntil(() -> "You have already applied".equals(ShadowToast.getTextOfLatestToast()));
		// The repeat click shows the already-applied toast and leaves the list at one entry, so a
		// second click adds no duplicate.
		assertEquals(List.of("2"), EntryTest.registration(backend, "1", "1").get("applicants"));
	}

	@Test
	public void signUpFromTheEventListsAndTheTabThenAMemberOpensTheNotice() {
		logIn("13800000002");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The tap below waits for the main screen's team name, which shows that its data has
		// arrived.
		waitUntil(() -> ((TextView) main.findViewById(R.id.textview_name)).length() > 0);
		main.findViewById(R.id.group_layout_012).performClick();
		TeamLeagueManger lists = Robolectric.buildActivity(TeamLeagueManger.class, shadowOf(main).getNextStartedActivity()).setup().get();
		Intent[] preparing = new Intent[1];
		// The click on tv_02 is retried until the intent it starts carries an event_ready extra,
		// because an earlier click can start TeamLeague without it. Each try takes its intent off
		// the queue, so only the last intent is kept.
		waitUntil(() -> {
			lists.findViewById(R.id.tv_02).performClick();
			preparing[0] = shadowOf(lists).getNextStartedActivity();
			return preparing[0].getSerializableExtra("event_ready") != null;
		});
		// Item 0 of the league list is event 1, the event signed up for below.
		ListView events = Robolectric.buildActivity(TeamLeague.class, preparing[0]).setup().get().findViewById(R.id.list_league);
		events.performItemClick(null, 0, 0);
		// The list's context is the TeamLeague activity, and its shadow holds the intent that the
		// item click started.
		TeamLeagueDetails page = details(shadowOf((Activity) events.getContext()).getNextStartedActivity());
		page.findViewById(R.id.btn_add).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
		// A registration row for event 1 and team 1 shows that the sign-up reply has been handled.
		waitUntil(() -> EntryTest.registration(backend, "1", "1") != null);

		// the tab's strip: the team's events 2, 3, 4, then event 1
		((ViewGroup) ((ViewGroup) main.findViewById(R.id.id_horizontalScrollView)).getChildAt(0)).getChildAt(3).performClick();
		// Index 3 picks event 1 from that order. Its details page now carries the signed-up label
		// on btn_add instead of offering the sign-up.
		assertEquals("已报名", ((TextView) details(shadowOf(main).getNextStartedActivity()).findViewById(R.id.btn_add)).getText().toString());

		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// A second player logs in to check that the sign-up reaches the team's members.
		logIn("13800000003");
		PersonTell tell = Robolectric.buildActivity(PersonTell.class).setup().get();
		ListView notices = tell.findViewById(R.id.list_event);
		// The notice list gets its adapter only once the notices have loaded.
		waitUntil(() -> notices.getAdapter() != null);
		notices.performItemClick(null, 0, 0);
		// Tapping the first notice opens the registration page and sets DataModel.eventEntity to
		// event 1 of team 1, the sign-up just made.
		assertEquals(PersonCareerItem.class.getName(), shadowOf(tell).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1", DataModel.eventEntity.getEvent_id());
		assertEquals("1", DataModel.eventEntity.getTeam_id());
	}

	@Test
	public void signUpStaysOpenOnItsLastDayUntilTheClosingTime() {
		// Sets the deadline to 23:59:59 today in the device's time zone, so the check needs a
		// deadline later on the current day to still leave sign-up open.
		Calendar closing = Calendar.getInstance();
		closing.set(Calendar.HOUR_OF_DAY, 23);
		closing.set(Calendar.MINUTE, 59);
		closing.set(Calendar.SECOND, 59);
		// The event row takes the end time as a string of epoch seconds. The milliseconds are
		// divided by 1000, so 23:59:59.750 becomes the second 23:59:59.
		backend.find("event", "event_id", "1").put("registration_end_time", "" + closing.getTimeInMillis() / 1000);
		RuntimeEnvironment.getApplication().getSharedPreferences("team_Id", 0).edit().putString("team_id", "1").commit();
		// A visible add button means the page still offers the sign-up on the last day.
		assertEquals(View.VISIBLE, details(event(TeamLeagueDetails.class)).findViewById(R.id.btn_add).getVisibility());
	}

	@Test
	public void emptyRepliesAreNoSignUpAndNoEvent() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("team_Id", 0).edit().putString("team_id", "1").commit();
		// Replaces the apply route with a reply whose html is empty.
		backend.route("/teamevent/apply", r -> Backend.map("html", ""));
		TeamLeagueDetails page = details(event(TeamLeagueDetails.class));
		page.findViewById(R.id.btn_add).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
		// Drives the page's msgHandler through EventPageTest.answer, so the empty reply has been
		// handled before the checks run.
		EventPageTest.answer(ReflectionHelpers.getField(page, "msgHandler"), 12);
		assertNull(shadowOf(page).peekNextStartedActivity());
		// The empty reply must not be taken as success: nothing is started and the button keeps
		// its label.
		assertNotEquals("已报名", ((TextView) page.findViewById(R.id.btn_add)).getText().toString());

		// The latch holds the inginfo reply until the page has been built, so the empty reply
		// arrives only after setup.
		CountDownLatch opened = new CountDownLatch(1);
		backend.route("/event/inginfo", r -> {
			// Blocks the backend's handler until countDown below releases it.
			opened.await();
			return Backend.map("html", "");
		});
		TeamLeagueDetails blank = Robolectric.buildActivity(TeamLeagueDetails.class, event(TeamLeagueDetails.class)).setup().get();
		opened.countDown();
		EventPageTest.answer(ReflectionHelpers.getField(blank, "msgHandler"), 11);
		// With an empty details reply the title stays empty instead of showing stale or made-up
		// text.
		assertEquals("", ((TextView) blank.findViewById(R.id.text_event_title)).getText().toString());
	}

	/** The sign-up page, once its event has loaded. */
	private static TeamLeagueDetails details(Intent intent) {
		// Robolectric's setup runs create, start and resume, so the page has already asked for its
		// event by the time the wait begins.
		TeamLeagueDetails page = Robolectric.buildActivity(TeamLeagueDetails.class, intent).setup().get();
		waitUntil(() -> ((TextView) page.findViewById(R.id.text_event_title)).length() > 0);
		return page;
	}

	@Test
	public void detailsShowIntroductionAndRules() {
		// Once its data has loaded, the details manager starts EventIntroduction by itself, which
		// the wait below watches for.
		SaiShiDetailsManger details = Robolectric.buildActivity(SaiShiDetailsManger.class, event(SaiShiDetailsManger.class)).setup().get();
		waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
		EventIntroduction intro = Robolectric.buildActivity(EventIntroduction.class, shadowOf(details).getNextStartedActivity()).setup().get();
		assertEquals("Spring Amateur League 2027", ((TextView) intro.findViewById(R.id.text_long_name)).getText().toString());
		assertEquals("2027-03-15", ((TextView) intro.findViewById(R.id.text_end_time)).getText().toString());
		assertEquals("第7轮", ((TextView) intro.findViewById(R.id.text_chracter_detail)).getText().toString());

		// The right button starts the rules screen straight away, so there is no wait before the
		// intent is read.
		details.findViewById(R.id.right).performClick();
		Intent rules = shadowOf(details).getNextStartedActivity();
		assertNotNull(rules);
		CompetitionRules page = Robolectric.buildActivity(CompetitionRules.class, rules).setup().get();
		assertEquals("Eleven a side, two halves of 40 minutes.", ((TextView) page.findViewById(R.id.text_produce)).getText().toString());

		// the cup's format: groups, then knock-out
		SaiShiDetailsManger cup = Robolectric.buildActivity(SaiShiDetailsManger.class, event(SaiShiDetailsManger.class).putExtra("event_id", "3")).setup().get();
		waitUntil(() -> shadowOf(cup).peekNextStartedActivity() != null);
		EventIntroduction cupIntro = Robolectric.buildActivity(EventIntroduction.class, shadowOf(cup).getNextStartedActivity()).setup().get();
		assertEquals("杯赛", ((TextView) cupIntro.findViewById(R.id.text_chracter)).getText().toString());
		assertEquals("杯赛小组循环", ((TextView) cupIntro.findViewById(R.id.text_chracter_detail)).getText().toString());
	}
}

/*
 * Checks the match score sheet, EventScore, for fixture group 8, which is reached either from the
 * cup's first group round or directly by intent. Each test first waits for the score text, which
 * marks the backend data as loaded. It then reads each side's goal list, with every row joined as
 * a name and a goal count. An own goal is listed in the column of the side it counted for.
 */
package com.lanrivo.app.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.app.BackendTest;
import com.lanrivo.app.league.EventScore;
import com.lanrivo.app.standings.PartyFixtures;
import com.lanrivo.mobile.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class EventScoreTest extends BackendTest {

	@Test
	public void scoreSheetShowsBothSidesWithOwnGoals() {
		Activity fixtures = EventPageTest.tab(EventPageTest.open("3", 3), R.id.text_fixtures, PartyFixtures.class);
		// One turn back from the knockout stage reaches the first group round, whose second row is
		// this fixture.
		EventPageTest.turn(fixtures, R.id.textTop);
		((ListView) fixtures.findViewById(R.id.list_fix)).performItemClick(null, 1, 1);
		Intent intent = shadowOf(fixtures).getNextStartedActivity();
		// The fixture row passes its team group id on to the sheet.
		assertEquals("8", intent.getStringExtra("team_group_id"));

		EventScore sheet = Robolectric.buildActivity(EventScore.class, intent).setup().get();
		waitUntil(() -> text(sheet, R.id.match_score).equals("2:2"));
		assertEquals("Eagles", text(sheet, R.id.text_home_name));
		assertEquals("Tigers", text(sheet, R.id.text_away_name));
		assertEquals("小组赛第1轮", text(sheet, R.id.text_number));
		// The match had no penalties, so the penalty text is empty.
		assertEquals("", text(sheet, R.id.match_penalty));
		// the away side's own goal leads the home column
		assertEquals("乌龙球 1", row(sheet, R.id.list_square, 0));
		assertEquals("Sun Hao 1", row(sheet, R.id.list_square, 1));
		assertEquals("Zheng Kai 2", row(sheet, R.id.list_no, 0));
		// The away column holds a single scorer.
		assertEquals(1, ((ListView) sheet.findViewById(R.id.list_no)).getAdapter().getCount());
	}

	@Test
	public void aSideWhoseOnlyGoalIsAnOwnGoalShowsIt() {
		// Removing player 7's goal leaves the home column with only the own goal, while the score
		// line still reads as stored.
		backend.table("goal").remove(backend.find("goal", "team_group_id", "8", "player_id", "7"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventScore.class).putExtra("team_group_id", "8");
		EventScore sheet = Robolectric.buildActivity(EventScore.class, intent).setup().get();
		waitUntil(() -> text(sheet, R.id.match_score).equals("2:2"));
		assertEquals("乌龙球 1", row(sheet, R.id.list_square, 0));
		assertEquals(1, ((ListView) sheet.findViewById(R.id.list_square)).getAdapter().getCount());
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** A score sheet row as shown: name and goals. */
	private static String row(Activity sheet, int list, int position) {
		ListView view = sheet.findViewById(list);
		View row = view.getAdapter().getView(position, null, view);
		// Name and goal count are joined by one space, the format the assertions compare against.
		return ((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.score)).getText();
	}
}

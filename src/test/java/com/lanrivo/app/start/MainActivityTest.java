/*
 * Checks that MainActivity, for a logged-in player, starts with MimeGroupActivity in
 * fragment_container, and that tapping re_find shows MimeWeiCircle, hides the first fragment and
 * selects ib_find.
 */
package com.lanrivo.app.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.lanrivo.app.BackendTest;
import com.lanrivo.app.fx.MainActivity;
import com.lanrivo.app.fx.MimeGroupActivity;
import com.lanrivo.app.fx.MimeWeiCircle;
import com.lanrivo.mobile.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends BackendTest {

	@Test
	public void startsOnMyTeamAndSwitchesTabs() {
		logIn("13800000001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Fragment team = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		assertTrue(team instanceof MimeGroupActivity);
		main.findViewById(R.id.re_find).performClick();
		// The fragment transaction from the tap is committed later, so the main looper is idled
		// before the container is read again.
		shadowOf(Looper.getMainLooper()).idle();
		Fragment discover = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		// team is the instance found earlier, so isHidden on it shows the switch hides the old
		// fragment instead of removing it.
		assertTrue(discover instanceof MimeWeiCircle && discover.isVisible() && team.isHidden());
		assertTrue(main.findViewById(R.id.ib_find).isSelected());
	}
}

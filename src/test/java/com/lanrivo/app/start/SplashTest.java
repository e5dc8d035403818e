/*
 * Checks where the app's first screen leads. On a first run, SplashActivity opens the AndViewPager
 * guide, and a swipe up on its last page leads to LoginActivity. On later runs the "firststart"
 * preference is false. A user stored with login_station 1 and a reachable network gives a log-in
 * intent with the "pass" extra and a loaded DataModel.userEntity. No stored user, or no active
 * network, gives a plain log-in intent.
 */
package com.lanrivo.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.briberel.db.DBManager;
import com.briberel.entity.UserEntity;
import com.lanrivo.app.BackendTest;
import com.lanrivo.app.activity.SplashActivity;
import com.lanrivo.app.fx.AndViewPager;
import com.lanrivo.app.fx.LoginActivity;
import com.lanrivo.app.fx.MainActivity;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashTest extends BackendTest {

	/**
	 * The splash screen starts its next screen asynchronously, so this waits for the intent and
	 * then takes it off the queue.
	 */
	private static Intent started(SplashActivity splash) {
		waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstRunOpensTheGuideWhichEndsInLogIn() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(AndViewPager.class.getName(), started(splash).getComponent().getClassName());

		AndViewPager guide = Robolectric.buildActivity(AndViewPager.class).setup().get();
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(3);
		View pull = guide.findViewById(R.id.pull_out);
		// A drag from y 400 up to y 50 on the pull-out view is the upward swipe that leaves the
		// guide.
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 50, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 50, 0));
		// Advances the main looper clock by two seconds, so the delayed start of the log-in screen
		// runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}

	/** A later run of the app, with player 1's log-in remembered. */
	private static Application rememberLogIn() {
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("phone", 0).edit().putBoolean("firststart", false).commit();
		UserEntity stored = new UserEntity();
		stored.setPlayer_id("1");
		stored.setUsername("13800000001");
		stored.setPassword("123456");
		stored.setLogin_station(1);
		new DBManager(app).addUser(stored);
		return app;
	}

	@Test
	public void laterRunLogsInAgainWithTheStoredLogin() {
		rememberLogIn();

		Intent login = started(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertTrue(login.getBooleanExtra("pass", false));
		// The nickname is already loaded by the time the intent exists, so the splash screen
		// logged in before starting the next screen.
		assertEquals("Li Lei", DataModel.userEntity.getNickname());
		LoginActivity passed = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		// A log-in screen started with "pass" opens MainActivity straight from setup, with no
		// typing and no wait.
		assertEquals(MainActivity.class.getName(), shadowOf(passed).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterRunWithoutStoredLoginOpensLogIn() {
		RuntimeEnvironment.getApplication().getSharedPreferences("phone", 0).edit().putBoolean("firststart", false).commit();
		Intent login = started(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertFalse(login.getBooleanExtra("pass", false));
	}

	@Test
	public void laterRunWithTheStoredLoginButNoNetworkOpensLogIn() {
		Application app = rememberLogIn();
		// A null active network makes the device look offline, so the stored log-in is not used.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Intent login = started(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertFalse(login.getBooleanExtra("pass", false));
	}
}

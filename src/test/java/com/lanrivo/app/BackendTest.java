/*
 * Base class for Robolectric tests that talk to a Backend started before each test and stopped
 * after it. Subclasses use the backend field to inspect its tables. They call logIn to sign in
 * through the real log-in screen. They call waitUntil to let background requests finish while
 * main-thread callbacks run.
 */
package com.lanrivo.app;

import static org.junit.Assert.fail;

import android.os.Looper;
import android.widget.EditText;

import com.briberel.db.DBHelper;
import com.lanrivo.app.fx.LoginActivity;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import backend.Backend;

/** Runs each test against a fresh in-process backend stand-in that every http URL is pointed at. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		// useAsProxy sends the app's http requests to this backend, so no outside server is
		// needed.
		backend = new Backend(0).start().useAsProxy();
		// Each test has a new application and data folder: forget the app's process-wide state.
		Field helper = DBHelper.class.getDeclaredField("mInstance");
		helper.setAccessible(true);
		helper.set(null, null);
		// Clears the logged-in user and the current event so that one test's log-in does not carry
		// into the next.
		DataModel.userEntity = null;
		DataModel.eventEntity = null;
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Logs in on the log-in screen as a seeded player (password 123456), as a user would. */
	protected static void logIn(String phone) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_usertel)).setText(phone);
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		// A started activity is the sign that log-in succeeded; its Intent is left in the queue
		// for the caller.
		waitUntil(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
	}

	/** Runs the main looper while background work goes on, until the condition holds (10 s at most). */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs the callbacks that background threads posted to the main looper, which
			// is where results reach views and toasts.
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				// fail throws, so the loop ends here once the deadline has passed.
				fail("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt becomes a test failure instead of being ignored.
				throw new AssertionError(e);
			}
		}
	}
}

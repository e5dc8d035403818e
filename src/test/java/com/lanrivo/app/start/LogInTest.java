/*
 * Checks the log-in and forgotten-password screens against the test backend. Each test types into
 * the screen's EditTexts, clicks its button and waits for the asynchronous outcome to show as a
 * started activity, a toast, a finished screen or stored data. A right password must open
 * MainActivity and persist the log-in in the local database and the userInfo and teamCount
 * preferences. A wrong password, an empty reply or an unreachable server must leave the screen
 * open. waitForWorkers is shared with RegisterTest for outcomes that leave no visible sign.
 */
package com.lanrivo.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.briberel.db.DBManager;
import com.briberel.entity.UserEntity;
import com.lanrivo.app.BackendTest;
import com.lanrivo.app.fx.LoginActivity;
import com.lanrivo.app.fx.MainActivity;
import com.lanrivo.app.nearbye.aboutus.ForgetPassword;
import com.lanrivo.mobile.main.R;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class LogInTest extends BackendTest {

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Opens a fresh log-in screen, fills it and clicks log-in without waiting; each caller waits
	 * for the outcome it expects.
	 */
	private static LoginActivity logIn(String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_usertel, phone);
		type(login, R.id.et_password, password);
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	/** Runs the main looper until no thread runs the screen's code, then handles what it sent. */
	static void waitForWorkers(Class<?> screen) {
		// Scans every live thread's stack for a frame whose class name starts with the screen's
		// name, which also matches its inner and anonymous classes. The wait ends once no such
		// frame is running.
		waitUntil(() -> Thread.getAllStackTraces().values().stream()
				.noneMatch(stack -> Arrays.stream(stack).anyMatch(f -> f.getClassName().startsWith(screen.getName()))));
		// Idling the main looper then runs the messages the finished worker posted, so the
		// assertions see their effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rightPasswordOpensMainAndStoresTheLogin() {
		LoginActivity login = logIn("13800000001", "123456");
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// A new DBManager reads back the stored user, so these checks cover what was written to
		// the database, not what is held in memory.
		UserEntity stored = new DBManager(login).queryUserStation();
		assertEquals(1, stored.getLogin_station());
		assertEquals("13800000001", stored.getUsername());
		assertEquals("123456", stored.getPassword());
		assertEquals("1", login.getSharedPreferences("userInfo", 0).getString("player_id", null));
		assertEquals("1", login.getSharedPreferences("teamCount", 0).getString("team_count", null));
	}

	@Test
	public void wrongPasswordShowsTheMessageAndStays() {
		LoginActivity login = logIn("13800000001", "654321");
		waitUntil(() -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).peekNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void anEmptyReplyLeavesLogInOpen() {
		AtomicBoolean asked = new AtomicBoolean();
		// Replaces the log-in route with an empty reply and records that the request came in.
		backend.route("/player/login", r -> {
			asked.set(true);
			return Backend.map("html", "");
		});
		LoginActivity login = logIn("13800000001", "123456");
		waitUntil(asked::get);
		// An empty reply starts nothing and shows no toast to wait for. The test therefore waits
		// for the request to arrive and for the screen's worker threads to end before it asserts.
		waitForWorkers(LoginActivity.class);
		assertNull(shadowOf(login).peekNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void resetShowsItsFailuresWhenTheServerCannotBeReached() {
		ForgetPassword forget = Robolectric.buildActivity(ForgetPassword.class).setup().get();
		type(forget, R.id.et_usertel, "13800000002");
		// With the backend stopped, both the SMS request and the password change fail, and each
		// must show its own error toast.
		backend.stop();
		forget.findViewById(R.id.btn_yanzhengma).performClick();
		waitUntil(() -> "短信发送异常!".equals(ShadowToast.getTextOfLatestToast()));
		type(forget, R.id.edit_yanzhengma, "123456");
		type(forget, R.id.et_new_password, "654321");
		type(forget, R.id.confirm_et_new_password, "654321");
		forget.findViewById(R.id.btn_confirm).performClick();
		waitUntil(() -> "密码修改异常!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(forget.isFinishing());
	}

	@Test
	public void resetPasswordThenLogInWithIt() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The forget button starts ForgetPassword, which is built from that intent.
		login.findViewById(R.id.btn_forget).performClick();
		ForgetPassword forget = Robolectric.buildActivity(ForgetPassword.class, shadowOf(login).getNextStartedActivity())
				.setup().get();
		type(forget, R.id.et_usertel, "13800000002");
		forget.findViewById(R.id.btn_yanzhengma).performClick();
		// The code request is complete once an sms_code row exists for the phone.
		waitUntil(() -> backend.find("sms_code", "phone", "13800000002") != null);
		// The code is read back from the backend's table, so the test types the code that was
		// actually issued.
		type(forget, R.id.edit_yanzhengma, (String) backend.find("sms_code", "phone", "13800000002").get("code"));
		type(forget, R.id.et_new_password, "654321");
		type(forget, R.id.confirm_et_new_password, "654321");
		forget.findViewById(R.id.btn_confirm).performClick();
		// Finishing the screen is the sign that the password change succeeded.
		waitUntil(forget::isFinishing);

		// The new password must now log in, which shows the change was stored.
		LoginActivity again = logIn("13800000002", "654321");
		waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}

/*
 * Checks registration against the test backend. An SMS code is requested or placed in the sms_code
 * table, and the form is then submitted with that code and a fixed password. Success must open
 * PerfectPersonInfo with person extra 2 and create the player row. The profile saved there must
 * come back into DataModel.userEntity at log-in. An empty reply or a wrong code must leave the
 * screen open and create no player.
 */
package com.lanrivo.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lanrivo.app.BackendTest;
import com.lanrivo.app.fx.LoginActivity;
import com.lanrivo.app.fx.PerfectPersonInfo;
import com.lanrivo.app.fx.RegisterActivity;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class RegisterTest extends BackendTest {

	/**
	 * Fills the form with the given phone and code and the fixed password "abcdef" in both
	 * password fields, then clicks register without waiting.
	 */
	private static RegisterActivity register(String phone, String code) {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) register.findViewById(R.id.et_usertel)).setText(phone);
		((EditText) register.findViewById(R.id.edit_yanzhengma)).setText(code);
		((EditText) register.findViewById(R.id.et_password)).setText("abcdef");
		((EditText) register.findViewById(R.id.et_andpassword)).setText("abcdef");
		register.findViewById(R.id.btn_register).performClick();
		return register;
	}

	@Test
	public void registerWithTheSmsCodeOpensMyProfile() {
		RegisterActivity asked = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) asked.findViewById(R.id.et_usertel)).setText("13900000001");
		asked.findViewById(R.id.btn_yanzhengma).performClick();
		// The code request is done once the backend holds an sms_code row for the phone.
		waitUntil(() -> backend.find("sms_code", "phone", "13900000001") != null);

		// Registers with the very code the backend issued, read back from its table.
		RegisterActivity register = register("13900000001", (String) backend.find("sms_code", "phone", "13900000001").get("code"));
		waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
		Intent next = shadowOf(register).getNextStartedActivity();
		assertEquals(PerfectPersonInfo.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("person", 0));
		assertEquals("abcdef", backend.find("player", "username", "13900000001").get("password"));
	}

	@Test
	public void theNewPlayersSavedProfileComesBackAtLogIn() {
		// Puts a register code in place directly, skipping the SMS request. An expiry of
		// Long.MAX_VALUE keeps it valid whatever the clock says.
		backend.table("sms_code").add(Backend.map("phone", "13900000001", "purpose", "register", "code", "246810", "expiry", Long.MAX_VALUE));
		RegisterActivity register = register("13900000001", "246810");
		waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
		PerfectPersonInfo info = Robolectric.buildActivity(PerfectPersonInfo.class, shadowOf(register).getNextStartedActivity()).setup().get();
		((EditText) info.findViewById(R.id.et_nichen)).setText("Newcomer");
		((EditText) info.findViewById(R.id.et_height)).setText("180");
		info.findViewById(R.id.tv_save).performClick();
		// Finishing the editor is the sign the profile was saved.
		waitUntil(info::isFinishing);

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_usertel)).setText("13900000001");
		((EditText) login.findViewById(R.id.et_password)).setText("abcdef");
		login.findViewById(R.id.btn_login).performClick();
		// Log-in finishing means the reply was handled and the user data was loaded.
		waitUntil(login::isFinishing);
		assertEquals("Newcomer", DataModel.userEntity.getNickname());
		// The nickname and height typed in the editor come back with the log-in, so the profile
		// was stored against the new player.
		assertEquals(180, DataModel.userEntity.getHeight());
	}

	@Test
	public void anEmptyReplyLeavesRegisterOpen() {
		AtomicBoolean asked = new AtomicBoolean();
		// Replaces the register route with an empty reply and records that the request arrived.
		backend.route("/player/register", r -> {
			asked.set(true);
			return Backend.map("html", "");
		});
		RegisterActivity register = register("13900000001", "246810");
		waitUntil(asked::get);
		// Reuses the log-in test's thread check with RegisterActivity, so no worker is still
		// running when the screen is checked.
		LogInTest.waitForWorkers(RegisterActivity.class);
		assertNull(shadowOf(register).peekNextStartedActivity());
	}

	@Test
	public void wrongCodeShowsTheMessage() {
		RegisterActivity register = register("13900000001", "000000");
		// "000000" matches no issued code, so the backend rejects it.
		waitUntil(() -> "Wrong or expired verification code".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(register).peekNextStartedActivity());
		// A rejected code must not create the player.
		assertNull(backend.find("player", "username", "13900000001"));
	}
}

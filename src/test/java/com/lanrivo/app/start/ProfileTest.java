/*
 * Checks the profile editor PerfectPersonInfo. A logged-in player's edits are saved to the
 * backend's player row and to DataModel.userEntity, and saving moves on to MainActivity. The edits
 * are typed fields, choices from list dialogs, a city taken in three picks and an avatar returned
 * as an activity result. When the screen is reached from register without a player, saving must
 * show the backend's error and leave the screen open.
 */
package com.lanrivo.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrivo.app.BackendTest;
import com.lanrivo.app.fx.MainActivity;
import com.lanrivo.app.fx.PerfectPersonInfo;
import com.lanrivo.app.fx.RegisterActivity;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends BackendTest {

	/**
	 * Clicks the given index in the most recent AlertDialog. A pick can open the next dialog, so
	 * successive calls answer a chain of dialogs in order.
	 */
	private static void pick(int item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void savesMyDetailsAndRefreshesMe() throws Exception {
		logIn("13800000013");
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// Person extra 2 is the value RegisterTest sees the register screen pass to this editor.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerfectPersonInfo.class).putExtra("person", 2);
		PerfectPersonInfo info = Robolectric.buildActivity(PerfectPersonInfo.class, intent).setup().get();
		// Before any edit, the city label shows the player's stored region.
		assertEquals("北京市 北京市 东城区", ((TextView) info.findViewById(R.id.text_city)).getText().toString());

		((EditText) info.findViewById(R.id.et_nichen)).setText("Rui");
		((EditText) info.findViewById(R.id.et_height)).setText("182");
		info.findViewById(R.id.btn_position).performClick();
		// pick(3) on the position list is saved as "4", and pick(1) on the style list as "2". In
		// both lists the stored value is the zero-based index plus one.
		pick(3);
		info.findViewById(R.id.text_edit_style).performClick();
		pick(1);
		info.findViewById(R.id.text_city).performClick();
		// The city label opens three dialogs in turn. They are answered with 5, 1 and 2, and the
		// saved province, city and area are checked below.
		pick(5);
		pick(1);
		pick(2);
		File photo = File.createTempFile("photo", ".png");
		// Writes a real 8 by 8 PNG to a temp file, which serves as the picked photo.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
		info.findViewById(R.id.iv_avatar).performClick();
		// Feeds the picker intent the screen started a successful result whose data is the file's
		// Uri, as a gallery would return it.
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		info.findViewById(R.id.tv_save).performClick();

		waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		Map<String, Object> me = backend.find("player", "player_id", "13");
		assertEquals("Rui", me.get("nickname"));
		assertEquals("182", me.get("height"));
		assertEquals("4", me.get("position"));
		assertEquals("2", me.get("movement_type"));
		assertEquals("6", me.get("province"));
		assertEquals("8", me.get("city"));
		assertEquals("28", me.get("area"));
		// The uploaded avatar is stored under a path beginning with /upload/.
		assertTrue(((String) me.get("icon")).startsWith("/upload/"));
		assertEquals("Rui", DataModel.userEntity.getNickname());
		assertEquals(28, DataModel.userEntity.getArea());
		// The in-memory user's icon is the stored path with the resource host put in front.
		assertEquals("http://test.resource.example" + me.get("icon"), DataModel.userEntity.getIcon());
	}

	@Test
	public void skipFromRegisterWithoutAPlayerDoesNotCrash() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// btn_pass skips registration, so the editor opens with no player behind it.
		register.findViewById(R.id.btn_pass).performClick();
		PerfectPersonInfo info = Robolectric.buildActivity(PerfectPersonInfo.class, shadowOf(register).getNextStartedActivity())
				.setup().get();
		info.findViewById(R.id.tv_save).performClick();
		// Saving without a player must surface the backend's error toast rather than crash or
		// close.
		waitUntil(() -> "No such player".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(info.isFinishing());
	}
}

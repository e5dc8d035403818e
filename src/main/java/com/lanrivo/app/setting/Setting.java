/*
 * Offers logout behind a confirmation sheet. btn_exit builds the dialog, whose quit and cancel
 * buttons report to this same onClick. quit records login_station 0 through DBManager and restarts
 * at the login screen in a fresh task.
 */
package com.lanrivo.app.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.briberel.db.DBManager;
import com.briberel.entity.UserEntity;
import com.lanrivo.app.fx.LoginActivity;
import com.lanrivo.mobile.main.R;

/**
 * 设置：退出登录
 */
public class Setting extends Activity implements OnClickListener {

	/**
	 * Created on each btn_exit tap. quit and cancel clicks only come from its views, so it is
	 * always set when they run.
	 */
	private Dialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		findViewById(R.id.top_bar).setOnClickListener(this);
		findViewById(R.id.btn_exit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.btn_exit:
			// 退出登录确认框
			mDialog = new Dialog(this, R.style.DialogStyle);
			mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mDialog.setContentView(R.layout.logout_actionsheet);
			mDialog.findViewById(R.id.quit).setOnClickListener(this);
			mDialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
			mDialog.show();
			break;
		case R.id.quit:
			mDialog.dismiss();
			// login_station 0: SplashActivity no longer logs in by itself
			UserEntity user = new UserEntity();
			user.setLogin_station(0);
			new DBManager(getApplicationContext()).quitUser(user);
			Intent intent = new Intent(this, LoginActivity.class);
			// CLEAR_TASK together with NEW_TASK removes the existing activities, so back cannot
			// return to the logged-in screens.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
			break;
		case R.id.btn_cancel:
			mDialog.dismiss();
			break;
		}
	}

}

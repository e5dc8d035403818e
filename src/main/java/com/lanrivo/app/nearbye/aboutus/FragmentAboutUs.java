/*
 * Shows the signed-in user's profile from DataModel.userEntity and links to related screens.
 * onActivityCreated calls initView, which opens the bundled address database and binds the views.
 * onResume runs each time the fragment becomes visible and refills avatar, nickname, verification
 * state, address, height, weight and position, so edits made on other screens appear on return.
 * onClick opens the screen for the tapped row, or a placeholder dialog for the follow row.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvira.lib.util.db.util.AssetAdressDBManager;
import com.lanrivo.app.fx.IdentifyPerson;
import com.lanrivo.app.fx.PerfectPersonInfo;
import com.lanrivo.app.setting.Setting;
import com.lanrivo.app.view.CircleImageView;
import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.applib.model.AddressData;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;

import java.io.IOException;

/**
 * 关于我们主页面
 * 
 * 
 */
@SuppressLint("SdCardPath")
public class FragmentAboutUs extends Fragment implements
		android.view.View.OnClickListener {
	private Button btn_authenticate, btn_position;
	private RelativeLayout personal_guanzhu, gonggao, image_mesetting,
			relative_msg, renwu, relative_career;
	private CircleImageView image_icon;
	private LinearLayout person_details;
	private TextView text_city, text_about_name, text_about_name_before,
			text_height_weight;
	private Dialog mDialog;
	/**
	 * Opened in initView, before the first onResume queries it for city and area names.
	 */
	private SQLiteDatabase addressDB = null;
	private Cursor cursor = null;
	/**
	 * Copied from the user entity in onResume and again on each tap of the verification button, so
	 * the tap acts on the current value.
	 */
	private int is_real_name = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.about_us, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	private void initView() {

		try {
			addressDB = AssetAdressDBManager.getInstance(getActivity())
					.createDataBase();
		} catch (IOException e) {
			// On failure addressDB stays null.
			e.printStackTrace();
		}

		image_icon = (CircleImageView) getView().findViewById(
				R.id.image_about_us);
		text_about_name_before = (TextView) getView().findViewById(
				R.id.text_about_name_before);
		personal_guanzhu = (RelativeLayout) getView().findViewById(
				R.id.personal_guanzhu);
		image_mesetting = (RelativeLayout) getView().findViewById(
				R.id.image_mesetting);
		this.person_details = (LinearLayout) getView().findViewById(
				R.id.person_details);
		this.text_city = (TextView) getView().findViewById(R.id.text_city);
		this.text_height_weight = (TextView) getView().findViewById(
				R.id.text_height_weight);
		this.btn_position = (Button) getView().findViewById(R.id.btn_position);

		this.text_city = (TextView) getView().findViewById(R.id.text_city);
		this.text_height_weight = (TextView) getView().findViewById(
				R.id.text_height_weight);

		this.relative_msg = (RelativeLayout) getView().findViewById(
				R.id.relative_msg);

		btn_authenticate = (Button) getView()
				.findViewById(R.id.btn_authenticate);

		this.gonggao = (RelativeLayout) getView().findViewById(R.id.gonggao);
		renwu = (RelativeLayout) getView().findViewById(R.id.renwu);
		relative_career = (RelativeLayout) getView().findViewById(
				R.id.relative_career);

		// ----------监听------------------

		renwu.setOnClickListener(this);
		person_details.setOnClickListener(this);
		gonggao.setOnClickListener(this);
		image_mesetting.setOnClickListener(this);
		personal_guanzhu.setOnClickListener(this);
		relative_msg.setOnClickListener(this);
		relative_career.setOnClickListener(this);
		btn_authenticate.setOnClickListener(this);

		// 初始化资料
		initData();
	}

	public void initData() {

	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("fragmentabout", "onResume-------");

		ImageLoaderView.getInstance().loadImage(
				DataModel.userEntity.getIcon(), image_icon, true);
		text_about_name_before.setText(DataModel.userEntity.getNickname());

		is_real_name = DataModel.userEntity.getIs_real_name();
		// Only 0 and 1 set the text; any other value leaves the button's previous text.
		switch (is_real_name) {
		case 0:
			btn_authenticate.setText("未认证");
			break;
		case 1:
			btn_authenticate.setText("已认证");
			break;
		}

		StringBuffer sbAddress = new StringBuffer();
		// The province name is added only for values above 4, and the array index is one less than
		// the value, so province 5 reads PROVINCES[4].
		if (DataModel.userEntity.getProvince() > 4) {
			sbAddress.append(AddressData.PROVINCES[DataModel.userEntity
					.getProvince() - 1]);
		}
		if (DataModel.userEntity.getCity() > 0) {
			// Looks up the city row by id and takes its second column as the name; an unmatched id
			// leaves the name empty.
			cursor = addressDB.rawQuery("select * from local_city where id=?",
					new String[] { DataModel.userEntity.getCity() + "" });
			String city = "";
			if (cursor.moveToFirst()) {
				city = cursor.getString(1);
			}
			// Closed right after reading so no cursor stays open across resumes; the same field is
			// reused by the area query.
			cursor.close();
			if (sbAddress.length() > 0) {
				// Example: province 5 and city 12 give the province name, a dash, then city 12's
				// name; with province 3 only the city name is written.
				sbAddress.append("-" + city);
			} else {
				sbAddress.append(city);
			}
		}

		if (DataModel.userEntity.getArea() > 0) {
			cursor = addressDB.rawQuery("select * from local_area where id=?",
					new String[] { DataModel.userEntity.getArea() + "" });
			String area = "";
			if (cursor.moveToFirst()) {
				area = cursor.getString(1);
			}
			cursor.close();

			// The area always gets a leading dash, whether or not a province or city was written
			// before it.
			sbAddress.append("-" + area);
		}
		this.text_city.setText(sbAddress.toString());

		// Example: height 175 and weight 70 show as 175cm/70kg.
		text_height_weight.setText(DataModel.userEntity.getHeight() + "cm/"
				+ DataModel.userEntity.getWeight() + "kg");

		String position = "";

		int pNum = DataModel.userEntity.getPosition();

		// Values 1 to 4 map to forward, midfield, defender and goalkeeper; any other value leaves
		// the button blank.
		switch (pNum) {
		case 1:
			position = "前锋";
			break;
		case 2:
			position = "中场";
			break;
		case 3:
			position = "后卫";
			break;
		case 4:
			position = "门将";
			break;
		}

		btn_position.setText(position);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.image_mesetting:
			Intent intent6 = new Intent(getActivity(), Setting.class);
			startActivity(intent6);
			break;
		case R.id.person_details:
			Intent intent2 = new Intent(getActivity(), PerfectPersonInfo.class);
			intent2.putExtra("person", 1);
			startActivity(intent2);
			break;

		case R.id.btn_authenticate:

			// 获取当前实名认证信息
			is_real_name = DataModel.userEntity.getIs_real_name();
			// Only an unverified user (0) is sent to the verification screen; a verified user's
			// tap does nothing.
			switch (is_real_name) {
			case 0:// 跳向真实认证页面
				startActivity(new Intent(getActivity(), IdentifyPerson.class));
				break;
			default:
				break;

			}

			break;

		case R.id.renwu:
			Intent intent4 = new Intent(getActivity(),
					TeamPersonalManger.class);
			startActivity(intent4);
			break;
		case R.id.relative_msg:
			Intent intentmsg = new Intent(getActivity(), PersonMsg.class);
			startActivity(intentmsg);
			break;

		case R.id.gonggao:
			Intent intent3 = new Intent(getActivity(), PersonTell.class);
			startActivity(intent3);
			break;

		case R.id.personal_guanzhu:
			// A new dialog is built on every tap and kept in mDialog so the OK button's listener
			// can dismiss it.
			mDialog = new Dialog(getActivity(), R.style.DialogStyle);
			mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mDialog.getWindow().setContentView(R.layout.not_improve_dialog);
			TextView msg = (TextView) mDialog.findViewById(R.id.t_msg);
			Button btnOK = (Button) mDialog.findViewById(R.id.btn_ok);
			msg.setText("功能开发中...");
			mDialog.show();
			btnOK.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					mDialog.dismiss();

				}
			});
			break;

		case R.id.relative_career:
			Intent intentCare = new Intent(getActivity(), PersonCareer.class);
			startActivity(intentCare);
			break;

		default:
			break;
		}

	}

}

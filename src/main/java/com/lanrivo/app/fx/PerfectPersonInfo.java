/*
 * Fills an editable form from the current user and keeps the coded choices (position, style,
 * profession and address ids) as ints whose labels showChoices renders. A photo picked from the
 * gallery is re-encoded into a PNG in the cache directory. Save reads every field on the UI
 * thread, then posts them on a worker thread; save() parses the reply, updates the user and
 * DataModel.userEntity, and returns a code that msgHandler turns into a toast and, on success,
 * navigation.
 */
package com.lanrivo.app.fx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.AssetAdressDBManager;
import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.applib.model.AddressData;
import com.lanrivo.applib.model.LocationData;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;
import com.briberel.entity.UserEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 完善个人资料: my own details, saved through /player/update. person is 2 after registering (saving
 * goes on to the main screen) and 1 from the me tab (saving goes back there); the register screen's
 * skip sends none and has no player yet, so the server refuses the save.
 */
public class PerfectPersonInfo extends Activity implements View.OnClickListener {
	/**
	 * Index 0 is the prompt entry. The dialog lists it, and picking it sets profession to 0, which
	 * showChoices shows as blank.
	 */
	private static final String[] PROFESSION = { "请选择", "计算机/互联网/通信/电子", "贸易/消费/制造/营运",
			"制药/医疗", "广告/媒体", "房地产/建筑", "教育/培训", "服务业", "物流/运输", "能源/原材料",
			"政府/非盈利机构", "其他" };
	private ImageView iv_avatar;
	private EditText et_nichen, et_etbirthday, et_height, et_weight, et_often_haoma;
	private RadioButton manSex, womanSex;
	private Button btn_position;
	private TextView text_edit_style, text_editvocation, text_city;
	/**
	 * Read from the intent with 0 as the default. msgHandler only checks whether it equals 1.
	 */
	private int person;
	/**
	 * When DataModel.userEntity is set, this is that same object, so save() updates the shared
	 * user in place.
	 */
	private UserEntity user;
	/** Position 1-4 and style 1-n as in LocationData, 0 for none; profession indexes PROFESSION. */
	private int position, movement_type, profession, province, city, area;
	/** The picked photo, sent as "upload"; null keeps the old one. */
	private File avatar;
	private AddressData ad;
	private SQLiteDatabase addressDB;
	/**
	 * Used by save() on the worker thread to turn the returned birthday into yyyy-MM-dd text.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perfect_personinfo);
		person = getIntent().getIntExtra("person", 0);
		user = DataModel.userEntity != null ? DataModel.userEntity : new UserEntity();
		ad = new AddressData(this);
		try {
			// If the asset database cannot be created, addressDB stays null; name() and rowId()
			// both depend on it.
			addressDB = AssetAdressDBManager.getInstance(this).createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
		et_nichen = (EditText) findViewById(R.id.et_nichen);
		manSex = (RadioButton) findViewById(R.id.manSex);
		womanSex = (RadioButton) findViewById(R.id.womanSex);
		et_etbirthday = (EditText) findViewById(R.id.et_etbirthday);
		et_height = (EditText) findViewById(R.id.et_height);
		et_weight = (EditText) findViewById(R.id.et_weight);
		btn_position = (Button) findViewById(R.id.btn_position);
		text_edit_style = (TextView) findViewById(R.id.text_edit_style);
		et_often_haoma = (EditText) findViewById(R.id.et_often_haoma);
		text_editvocation = (TextView) findViewById(R.id.text_editvocation);
		text_city = (TextView) findViewById(R.id.text_city);

		ImageLoaderView.getInstance().loadImage(user.getIcon(), iv_avatar, true);
		et_nichen.setText(user.getNickname());
		manSex.setChecked(user.getSex() == 1);
		womanSex.setChecked(user.getSex() == 2);
		et_etbirthday.setText(user.getBirthday());
		// The numeric fields are shown as their digits, and whatever text is left in them is sent
		// back unchanged on save.
		et_height.setText(user.getHeight() + "");
		et_weight.setText(user.getWeight() + "");
		et_often_haoma.setText(user.getCommon_number() + "");
		// The coded choices are copied into fields so the dialogs can change them without touching
		// user until a save succeeds.
		position = user.getPosition();
		movement_type = user.getMovement_type();
		profession = user.getProfession();
		province = user.getProvince();
		city = user.getCity();
		area = user.getArea();
		showChoices();

		iv_avatar.setOnClickListener(this);
		btn_position.setOnClickListener(this);
		text_edit_style.setOnClickListener(this);
		text_editvocation.setOnClickListener(this);
		text_city.setOnClickListener(this);
		findViewById(R.id.tv_save).setOnClickListener(this);
	}

	private void showChoices() {
		// position is 1-based, so position 2 shows POSITIONS[1] and 0 shows nothing.
		btn_position.setText(position > 0 ? LocationData.POSITIONS[position - 1] : "");
		// STYLES is indexed by position first, so both values must be set. Example: position 2
		// with style 3 shows STYLES[1][2].
		text_edit_style.setText(position > 0 && movement_type > 0 ? LocationData.STYLES[position - 1][movement_type - 1] : "");
		// Unlike position, profession indexes PROFESSION directly, because the array keeps its
		// prompt at 0.
		text_editvocation.setText(profession > 0 ? PROFESSION[profession] : "");
		// province is a 1-based index into PROVINCES, while city and area are database ids turned
		// into names by name().
		text_city.setText(province > 0 ? AddressData.PROVINCES[province - 1] + " " + name("local_city", city) + " "
				+ name("local_area", area) : "");
	}

	private String name(String table, int id) {
		// Only the two fixed table names reach the concatenation, and the id is passed as a bound
		// argument.
		Cursor c = addressDB.rawQuery("select name from " + table + " where id=?", new String[] { id + "" });
		// An id with no row gives an empty name, so a missing city or area shows as blank.
		String name = c.moveToFirst() ? c.getString(0) : "";
		c.close();
		return name;
	}

	/** The id of the row at the list position among the rows of the parent. */
	private int rowId(String sql, int parent, int row) {
		Cursor c = addressDB.rawQuery(sql, new String[] { parent + "" });
		// The row-th result of the query must be the same entry the dialog listed at that index.
		// getInt(0) reads the first column as the id, and an index past the end gives 0.
		int id = c.moveToPosition(row) ? c.getInt(0) : 0;
		c.close();
		return id;
	}

	private void choose(String[] items, DialogInterface.OnClickListener listener) {
		// The list dialog closes on a pick and passes the item's 0-based index to the listener.
		new AlertDialog.Builder(this).setItems(items, listener).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_avatar:
			// Request code 1 is the one onActivityResult checks for.
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
			break;
		case R.id.btn_position:
			choose(LocationData.POSITIONS, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which is 0-based, so the first item becomes position 1. The style is reset
					// because its index belongs to the old position's list in STYLES.
					position = which + 1;
					movement_type = 0;
					showChoices();
				}
			});
			break;
		case R.id.text_edit_style:
			// With no position chosen, the style click does nothing, because the style list
			// depends on the position.
			if (position > 0) {
				choose(LocationData.STYLES[position - 1], new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						movement_type = which + 1;
						showChoices();
					}
				});
			}
			break;
		case R.id.text_editvocation:
			choose(PROFESSION, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Used as-is, because PROFESSION keeps its prompt at index 0.
					profession = which;
					showChoices();
				}
			});
			break;
		case R.id.text_city:
			chooseAddress();
			break;
		case R.id.tv_save:
			// Every value is read here on the UI thread, so the worker thread touches no views.
			final TreeMap<String, String> itemMap = new TreeMap<String, String>();
			itemMap.put("player_id", user.getPlayer_id());
			itemMap.put("nickname", et_nichen.getText().toString().trim());
			// Mirrors onCreate: 1 and 2 for the two buttons, and 0 when neither is checked.
			itemMap.put("sex", manSex.isChecked() ? "1" : womanSex.isChecked() ? "2" : "0");
			itemMap.put("birthday", et_etbirthday.getText().toString().trim());
			itemMap.put("height", et_height.getText().toString().trim());
			itemMap.put("weight", et_weight.getText().toString().trim());
			itemMap.put("position", position + "");
			itemMap.put("movement_type", movement_type + "");
			itemMap.put("common_number", et_often_haoma.getText().toString().trim());
			itemMap.put("profession", profession + "");
			itemMap.put("province", province + "");
			itemMap.put("city", city + "");
			itemMap.put("area", area + "");
			new Thread(new Runnable() {
				@Override
				public void run() {
					// save() does network and JSON work off the main thread, and only its int
					// result crosses to msgHandler.
					msgHandler.sendEmptyMessage(save(ConstantEntity.COMMON_HTTP_URL_INFO, itemMap));
				}
			}).start();
			break;
		}
	}

	/** Province, then its city, then the city's area, from the address data. */
	private void chooseAddress() {
		choose(AddressData.PROVINCES, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, final int p) {
				// Cities are looked up by province name, and each dialog's index is final so the
				// nested listeners can use it.
				final String[] cities = ad.getmCitisDatasMap().get(AddressData.PROVINCES[p]);
				choose(cities, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, final int c) {
						choose(ad.getmAreaDatasMap().get(cities[c]), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int a) {
								// Nothing is assigned until the area is picked, so backing out of
								// a later dialog keeps the previous address.
								province = AddressData.P_ID[p];
								// Example: picking the third city (c = 2) takes the id of the
								// third local_city row for that province.
								city = rowId("select * from local_city where province_id=?", province, c);
								area = rowId("select * from local_area where city_id=?", city, a);
								showChoices();
							}
						});
					}
				});
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or any other request leaves avatar as it was.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
				// Each pick writes a new file named from the current time in the cache directory,
				// and earlier files stay there.
				avatar = new File(getCacheDir(), new SimpleDateFormat("MMddHHmmssSS", Locale.CHINA).format(new Date()) + ".png");
				FileOutputStream out = new FileOutputStream(avatar);
				// PNG is lossless, so the quality argument of 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
				iv_avatar.setImageBitmap(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
				// On any failure, avatar is cleared so the save falls back to the plain post and
				// keeps the old photo.
				avatar = null;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** Sends the details, and on success refreshes the user from the saved player the reply carries. */
	private int save(String url, TreeMap<String, String> itemMap) {
		int result;
		try {
			String msg;
			if (avatar == null) {
				// Without a new photo the fields go as a plain form post; with one, the file goes
				// in a separate post under "upload".
				msg = HttpUtil.post(url, itemMap, "UTF-8");
			} else {
				Map<String, File> files = new HashMap<String, File>();
				files.put("upload", avatar);
				msg = HttpUtil.dopost(url, itemMap, files);
			}
			final JSONObject jsonObject = new JSONObject(msg);
			// 0 means success. Any other code is toasted from the server's msg here, and
			// msgHandler reacts only to 0 and 4, so a server code of 4 shows both toasts.
			result = jsonObject.getInt("code");
			if (result == 0) {
				JSONObject data = jsonObject.getJSONObject("data");
				user.setNickname(data.getString("nickname"));
				// The returned icon is a path, so it is prefixed with a fixed resource host.
				user.setIcon("http://test.resource.example" + data.getString("icon"));
				user.setSex(data.getInt("sex"));
				// birthday arrives in seconds; 43200 seconds (12 hours) are added before
				// converting to milliseconds, so a midnight timestamp formats as the same day
				// under time-zone offsets of less than 12 hours.
				user.setBirthday(sdf.format(new Date((data.getLong("birthday") + 12 * 60 * 60) * 1000)));
				user.setHeight(data.getInt("height"));
				user.setWeight(data.getInt("weight"));
				user.setPosition(data.getInt("position"));
				user.setMovement_type(data.getInt("movement_type"));
				user.setCommon_number(data.getInt("common_number"));
				user.setProfession(data.getInt("profession"));
				// optInt gives 0 when an address field is missing, while the getInt calls above
				// throw, and that makes the result 4.
				user.setProvince(data.optInt("province"));
				user.setCity(data.optInt("city"));
				user.setArea(data.optInt("area"));
				// Publishes the updated user, which also covers the case where user started as a
				// new UserEntity.
				DataModel.userEntity = user;
			} else {
				// save() runs on the worker thread, so the toast is posted to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, whether network, JSON or a missing key, is reported as code 4.
			result = 4;
		}
		return result;
	}

	/**
	 * Created as a field during construction on the main thread, so the no-argument Handler
	 * delivers to the main looper.
	 */
	private Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(PerfectPersonInfo.this, "保存成功!", Toast.LENGTH_SHORT).show();
				// person 1 only closes this screen and returns to the caller; any other value,
				// including the default 0, opens MainActivity first.
				if (person != 1) {
					startActivity(new Intent(PerfectPersonInfo.this, MainActivity.class));
				}
				finish();
				break;
			case 4:
				Toast.makeText(PerfectPersonInfo.this, "保存异常!", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}

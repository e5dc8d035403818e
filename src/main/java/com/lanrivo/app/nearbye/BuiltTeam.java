/*
 * Runs the screen for creating a team. It gathers a full name, short name, description, founding
 * date, a province, city and area chosen on wheels, an optional cropped photo, and honours read
 * back through queryTeamglory, then posts them on a worker thread. initView reads the player id
 * and user name and leaves the screen if either check fails. A build click validates the form,
 * turns the address choice into ID strings and serializes the honours, then builtTeam calls
 * sendPerfectInfo off the main thread. msgHandler reports the outcome, and on code 0 it records
 * the team count and opens MainActivity. The photo flow runs showCamera, then a camera or gallery
 * pick, then a crop, all into one file named by imageName.
 */
package com.lanrivo.app.nearbye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.CheckInternet;
import com.talvira.lib.util.db.util.AssetAdressDBManager;
import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.lanrivo.app.activity.BaseActivity;
import com.lanrivo.app.fx.LoginActivity;
import com.lanrivo.app.fx.MainActivity;
import com.lanrivo.app.view.RoundImageView;
import com.lanrivo.applib.model.AddressData;
import com.lanrivo.mobile.main.R;
import com.briberel.db.DBManager;
import com.briberel.entity.TeamaGlory;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Serves as the click listener for the form views and as the change listener for the three address
 * wheels in the popup.
 */
public class BuiltTeam extends BaseActivity implements OnClickListener,  OnWheelChangedListener{

	String TAG="BuiltTeam.java";

	private ImageView image_icon;

	private EditText fullName;
	private EditText shortName;
	private TextView et_birthday;
	private TextView address;
	private TextView reward;
	private EditText shortProduce;
	private Button built_btn;
	private RelativeLayout top_bar;


	private DBManager db;
	/**
	 * While this stays "default.png", sendPerfectInfo posts without a file. showCamera replaces it
	 * with a timestamped name that camera, crop and upload all share.
	 */
	private String imageName = "default.png";
	private String team_fullName;
	private String team_shortName;
	/**
	 * Overwritten from the date field on every build click, even when that field is empty.
	 */
	private String team_builtTime="1990";
	/**
	 * Stays empty unless the honours list is non-empty at build time.
	 */
	private String team_reward="";
	private String team_shortProduce;
	private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");
	RoundImageView imageRound;
	/**
	 * Never changed, so the address popup opens with a vertical offset of 0.
	 */
	private int height=0;
	private boolean scrolling=false;
	private WheelView mProvince;
	private WheelView mCity;
	private WheelView mArea;
	private AddressData ad;
	private String[] mProvinceDatas;
	private Map<String,String[]> mCitisDatasMap;
	private Map<String,String[]> mAreaDatasMap;
	private TextView tv;
	private TextView tv_ok;
	private TextView tv_quxiao;

	/**
	 * Address IDs taken from the address database when the popup is confirmed. They stay 0 until
	 * then and are sent as strings.
	 */
	private int provice=0;
	private int city_p=0;
	private int area_city_p=0;

	private String s_provice="";
	private String s_city="";
	private String s_area="";

	private int width_window;
	private int height_window;
	private String player_id;
	private String user_name;

	private List<TeamaGlory> list=new ArrayList<>();

	private Cursor cursor = null;
	private SQLiteDatabase addressDB;
	private Bitmap bitmap;

	/**
	 * Request codes that onActivityResult uses to route the camera, gallery and crop results.
	 */
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 结果

	/**
	 * 0 selects the request map without an honour key, and 1 selects the one with it.
	 */
	int honor_flag;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The layout must be set before initView, because initView looks up views by ID.
		setContentView(R.layout.built_team);
		initView();
	}


	private void initView() {
		ad = new AddressData(getApplicationContext());
		try {
			// Opens the address database that the popup's confirm handler queries to map wheel
			// positions to IDs. An IOException is only printed.
			addressDB = AssetAdressDBManager.getInstance(getApplicationContext()).createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		WindowManager manage = getWindowManager();
		Display display = manage.getDefaultDisplay();
		// The popup later spans this full width and half this height.
		width_window=display.getWidth();
		height_window=display.getHeight();

		image_icon=(ImageView) findViewById(R.id.image_icon_add_team);
		fullName=(EditText) findViewById(R.id.et_nichen);
		shortName=(EditText) findViewById(R.id.et_short_text);
		et_birthday=(TextView) findViewById(R.id.et_etbirthday);
		address=(TextView) findViewById(R.id.et_often_address);
		reward=(TextView) findViewById(R.id.et_reward_text);
		shortProduce=(EditText) findViewById(R.id.et_produce_text);
		built_btn=(Button) findViewById(R.id.btn_built_team);
		top_bar=(RelativeLayout) findViewById(R.id.top_bar);

		reward.setOnClickListener(this);
		image_icon.setOnClickListener(this);
		built_btn.setOnClickListener(this);
		address.setOnClickListener(this);
		top_bar.setOnClickListener(this);
		et_birthday.setOnClickListener(this);

		imageRound=new RoundImageView(getApplicationContext());

		// Falls back to an empty string when no player_id has been stored.
		player_id = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("player_id", "").toString();
		db=new DBManager(getApplicationContext());
		user_name=db.selectUserName();
		// finish() does not return, so the rest of initView still runs after the login redirect.
		if (user_name==null||"".equals(user_name))
		{
			Toast.makeText(getApplicationContext(), "获取用户player_id失败，请重新登录！", Toast.LENGTH_LONG).show();
			startActivity(new Intent(getApplicationContext(),LoginActivity.class ));
			finish();
		}

		// If this call reports false, the screen hands over to MainActivity instead.
		if (db.delectTeamGlory()==false)
		{
			startActivity(new Intent(getApplicationContext(),MainActivity.class ));
			finish();
		}

	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_bar:
				finish();
				break;
			case R.id.image_icon_add_team://换头像
				showCamera();
				break;
			case R.id.et_etbirthday:
				SettingTime();
				break;
			case R.id.et_often_address:
				SettingAddress();
				break;
			case R.id.et_reward_text:
				// Honours entered on that screen are picked up later, when the build button calls
				// queryTeamglory.
				Intent intent=new Intent();
				intent.setClass(getApplicationContext(), AddTeamGory.class);
				startActivity(intent);
				break;

			case R.id.btn_built_team://创建球队

				// The form is copied into fields because sendPerfectInfo reads those fields on the
				// worker thread.
				team_fullName=fullName.getText().toString().trim();
				team_shortName=shortName.getText().toString().trim();
				team_builtTime=et_birthday.getText().toString().trim();
				team_shortProduce=shortProduce.getText().toString().trim();


				// An address that was never confirmed goes out as "0" for all three IDs.
				s_provice=Integer.toString(provice);
				s_city=Integer.toString(city_p);
				s_area=Integer.toString(area_city_p);
				if (db==null) {
					db=new DBManager(getApplicationContext());
				}
				// This is re-read on every click, so honours added since the last attempt are
				// included.
				list= db.queryTeamglory();
				if (list.size()==0)
				{
					honor_flag=0;
				}
				else
				{
					honor_flag=1;
					team_reward=setGlory(list);
				}

				// Only the three text fields are required. The founding date and address may be
				// blank or 0.
				if (team_fullName.isEmpty()) {
					Toast.makeText(getApplicationContext(), "请输入球队全称！", Toast.LENGTH_SHORT).show();
					return;
				}
				else if (team_shortName.isEmpty()) {
					Toast.makeText(getApplicationContext(), "请输入球队简称！", Toast.LENGTH_SHORT).show();
					return;
				}
				else if (team_shortProduce.isEmpty()) {
					Toast.makeText(getApplicationContext(), "请输入球队简介！", Toast.LENGTH_SHORT).show();
					return;
				}
				else if (CheckInternet.isHaveInternet(this)) {
					builtTeam();
				}
				else {
					Toast.makeText(getApplicationContext(), " 亲，你还没联网呢！", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}
	/*
	 * 设置荣誉
	 */

	private String setGlory( List<TeamaGlory> list)
	{
		// Each TeamaGlory becomes one object with event_time, event_title and event_rank. For
		// example, two honours give a two-element JSON array string, and an empty list gives "[]".
		JSONArray json=new JSONArray();
		if (list.size()>0|| list!=null) {
			for (int i = 0; i < list.size(); i++) {
				JSONObject glory = new JSONObject();
				glory.put("event_time",list.get(i).getEvent_time());
				glory.put("event_title",list.get(i).getEvent_title());
				glory.put("event_rank",list.get(i).getEvent_rank());
				json.add(glory);
			}
		}

		return json.toString();
	}


	/**
	 * 常用地址选择
	 */
	private void SettingAddress() {
		// A fresh popup is built on each call, so the wheels start again at the first province.
		PopupWindow popupWindow = makePopupWindow(this);
		int[] xy = new int[2];
		address.getLocationOnScreen(xy); // 获得输入框的位置
		// Shows the popup at bottom centre, offset by height, which is 0.
		popupWindow.showAtLocation(address, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -height); // 设置在输入框的位置弹出
	}

	private PopupWindow makePopupWindow(Context cx) {

		// The final local lets the confirm and cancel handlers dismiss this same window.
		final PopupWindow window = new PopupWindow(cx);
		View contentView = LayoutInflater.from(this).inflate(R.layout.cities_layout, null);
		window.setContentView(contentView);

		tv = (TextView) contentView.findViewById(R.id.tv_cityName);

		// Province names feed the first wheel. The maps key city arrays by province name and area
		// arrays by city name.
		mProvinceDatas = AddressData.PROVINCES;
		mCitisDatasMap = ad.getmCitisDatasMap();
		mAreaDatasMap=ad.getmAreaDatasMap();

		mProvince = (WheelView) contentView.findViewById(R.id.country);//省
		mCity = (WheelView) contentView.findViewById(R.id.city);//市
		mArea=(WheelView)contentView.findViewById(R.id.ccity);//区
		// With these listeners, turning the province wheel rebuilds the city and area wheels, and
		// turning the city wheel rebuilds the area wheel.
		mProvince.addChangingListener(this);
		mCity.addChangingListener(this);
		mArea.addChangingListener(this);

		mProvince.setViewAdapter(new ArrayWheelAdapter<>(getApplicationContext(),mProvinceDatas));
		updateCities();
		updateAreas();

		tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);
		tv_quxiao = (TextView) contentView.findViewById(R.id.tv_quxiao);
		tv_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StringBuffer sb = new StringBuffer();
				// When the province index is above 3, the label starts with the province name. For
				// example, index 5 gives "province-city", while index 2 gives just "city". The
				// district is appended below.
				if(mProvince.getCurrentItem() > 3){
					sb.append(AddressData.PROVINCES[mProvince.getCurrentItem()]+"-"+
							mCitisDatasMap.get(AddressData.PROVINCES[mProvince.getCurrentItem()])[mCity.getCurrentItem()]);

				}else {
					sb.append(mCitisDatasMap .get(AddressData.PROVINCES[mProvince .getCurrentItem()])[mCity.getCurrentItem()]);
				}
				// If the city has no area entry, get returns null and the lookup throws. The catch
				// then keeps the label without a district.
				try {
					String district =mAreaDatasMap.get(mCitisDatasMap .get(AddressData.PROVINCES[mProvince .getCurrentItem()])[mCity.getCurrentItem()])[mArea.getCurrentItem()];
					sb.append("-"+ district);
				} catch (Exception e) {
					e.printStackTrace();
				}

				address.setText(sb.toString());
				int p = mProvince.getCurrentItem();
				int c = mCity.getCurrentItem();
				int d=  mArea.getCurrentItem();
				window.dismiss();
				// Cities are queried by wheel index plus one. For example, the third province
				// (index 2) queries province_id 3, while provice itself comes from P_ID.
				int pid = (p + 1);
				provice=AddressData.P_ID[mProvince.getCurrentItem()];

				cursor = addressDB.rawQuery("select * from local_city where province_id=?",
						new String[]{pid + ""});

				// Takes the c-th row, so it relies on rows coming back in the same order as the
				// city wheel. Column 0 is read as the ID. If the move fails, city_p keeps its
				// earlier value.
				if (cursor.moveToPosition(c)) {
					city_p = cursor.getInt(0);
					cursor.close();
				}
				cursor = addressDB.rawQuery("select * from local_area where city_id=?",
						new String[] { city_p + "" });
				// With no area rows, or no row at position d, area_city_p keeps its earlier value.
				if (cursor.getCount()>0&&cursor.moveToPosition(d)) {
					area_city_p = cursor.getInt(0);
					cursor.close();
				}


			}
		});

		tv_quxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				window.dismiss();
			}
		});

		// Full screen width and half the screen height, from the values captured in initView.
		window.setWidth(width_window);
		window.setHeight(height_window/2);
		window.setFocusable(true);
		window.setTouchable(true);
		window.setOutsideTouchable(true);
		return window;
	}
	/**
	 * Shared between the wheel updates: updateAreas looks up cities by mCurrentProviceName, so
	 * updateCities must set it first.
	 */
	private String mCurrentProviceName = "";
	private String mCurrentCityName = "";
	private String mCurrentAreaName = "";


	/* 根据当前的省，更新市WheelView的信息 */
	private void updateCities() {
		int pCurrent = mProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		// An empty-string entry means a province with no cities still gets a one-item wheel rather
		// than a null array.
		if (cities == null) {
			cities = new String[] { "" };
		}
		mCity.setViewAdapter(new ArrayWheelAdapter<>(getApplicationContext(), cities));
		// Resets the city to the first entry before rebuilding the areas for it.
		mCity.setCurrentItem(0);
		updateAreas();
	}

	/* 根据当前的市，更新区WheelView的信息 */
	private void updateAreas() {
		int cCurrent=mCity.getCurrentItem();
		// Precondition: the city map has an entry for mCurrentProviceName, which updateCities
		// ensures by running first.
		mCurrentCityName=mCitisDatasMap.get(mCurrentProviceName)[cCurrent];
		String[] areas=mAreaDatasMap.get(mCurrentCityName);
		if (areas == null) {
			areas = new String[]{""};
		}
		mArea.setViewAdapter(new ArrayWheelAdapter<>(getApplicationContext(), areas));
		// Each time the areas are rebuilt, the area wheel is reset to the first entry.
		mArea.setCurrentItem(0);
	}


	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Each wheel only refreshes the wheels below it, so a province change cascades through
		// updateCities into updateAreas.
		if(wheel==mProvince){
			updateCities();
		}else if(wheel==mCity){
			updateAreas();
		}else if(wheel==mArea){
			// newValue indexes the area array of the city chosen last.
			mCurrentAreaName=mAreaDatasMap.get(mCurrentCityName)[newValue];
		}
	}
	private void updateCities(WheelView city,String[][] cities, int index) {
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, cities[index]);
		adapter.setTextSize(18);
		city.setViewAdapter(adapter);
		// Starts at the middle item. For example, 7 entries select index 3, and 6 entries also
		// select index 3.
		city.setCurrentItem(cities[index].length /2);
	}
	//三级联动
	private void updatecCities(WheelView city,String[][][] ccities, int index,int index2) {
		// Same as the overload above, but picks the array by two indices, for the third level.
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, ccities[index][index2]);
		adapter.setTextSize(18);
		city.setViewAdapter(adapter);
		city.setCurrentItem(ccities[index][index2].length /2);
	}
	/**
	 * Wheel adapter over the province names that inflates country_layout for each row.
	 */
	private class CountryAdapter extends AbstractWheelTextAdapter {

		private String[] countries = AddressData.PROVINCES;

		/**
		 * Constructor
		 */
		protected CountryAdapter(Context context) {
			// NO_RESOURCE here is replaced on the next line, which points the item text at
			// country_name inside the row layout.
			super(context, R.layout.country_layout, NO_RESOURCE);

			setItemTextResource(R.id.country_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return countries.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return countries[index];
		}


	}
	/**
	 * 初始化时间选择器参数
	 */
	private SlideDateTimeListener listener = new SlideDateTimeListener() {

		@Override
		public void onDateTimeSet(java.util.Date date) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date curDate = new Date(System.currentTimeMillis());
			// Today's date is formatted only for the log line below.
			String str = formatter.format(curDate);

			Log.e(null, "当前时间" + str+"生日时间="+mFormatter.format(date));
			et_birthday.setText(mFormatter.format(date));

		}

		@Override
		public void onDateTimeCancel()
		{
			Toast.makeText(BuiltTeam.this, "Canceled", Toast.LENGTH_SHORT).show();
		}
	};


	/**
	 * 进行时间选择
	 */
	private void SettingTime() {

		// The picker opens at the current date and time, and reports back through listener.
		new SlideDateTimePicker.Builder(getSupportFragmentManager())
				.setListener(listener)
				.setInitialDate(new Date())
				.build()
				.show();
	}

	/**
	 * 进行创建球队
	 */
	private void builtTeam() {

		// The HTTP call runs on a new thread. The outcome goes back to the main thread as a
		// Message to msgHandler.
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message=new Message();
				try {
					int result=sendPerfectInfo("http://test.api.pitch-app.example/team/add");
					message.arg1=result;
					// arg1 carries the code that sendPerfectInfo returned. The handler checks it
					// only under the success type.
					message.what=ConstantEntity.MSG_SEND_PREFECT_ADD_TEAM_SUCCESS;
				} catch (Exception e) {
					// This FAIL path runs only for exceptions that escape sendPerfectInfo.
					message.what=ConstantEntity.MSG_SEND_PREFECT_ADD_TEAM_FAIL;
				}
				msgHandler.sendMessage(message);
			}
		}).start();
	}


	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * handleMessage can show toasts and start activities.
	 */
	private Handler msgHandler = new Handler() {


		@Override
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {

				case ConstantEntity.MSG_SEND_PREFECT_ADD_TEAM_FAIL:
					Toast.makeText(BuiltTeam.this, "创建球队异常!",Toast.LENGTH_SHORT).show();
					break;
				case ConstantEntity.MSG_SEND_PREFECT_ADD_TEAM_SUCCESS:
					int result=msg.arg1;
					// Only code 0 counts as created. Non-zero server codes were already toasted in
					// sendPerfectInfo, and 4 comes from an empty reply or an exception.
					if (result==0)
					{
						Toast.makeText(BuiltTeam.this, "创建球队成功!",Toast.LENGTH_SHORT).show();
						SharedPreferences sharedPreferences_team_count = getSharedPreferences("teamCount", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor_team_count = sharedPreferences_team_count.edit();
						// Writes "1" to team_count in the teamCount preferences. commit writes
						// before the screen moves on.
						editor_team_count.putString("team_count", "1");
						editor_team_count.commit();
						startActivity(new Intent(BuiltTeam.this,MainActivity.class));
						finish();
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * The two maps differ only in the honour key, and honor_flag picks between them. Both are
	 * TreeMaps, so their keys iterate in sorted order.
	 */
	protected int sendPerfectInfo(String url) {


		TreeMap<String, String> itemMap=new TreeMap<String, String>();
		itemMap.put("TeamForm[name]", team_fullName);
		itemMap.put("TeamForm[short_name]", team_shortName);
		itemMap.put("TeamForm[player_id]", player_id);//前台传过来的参数
		itemMap.put("TeamForm[username]", user_name);//前台传过来的参数
		itemMap.put("TeamForm[description]", team_shortProduce);
		itemMap.put("TeamForm[province]", s_provice);
		itemMap.put("TeamForm[city]", s_city);
		itemMap.put("TeamForm[area]", s_area);
		itemMap.put("TeamForm[honour]",team_reward);
		itemMap.put("TeamForm[founding_time]", team_builtTime);

		TreeMap<String, String> itemMap1=new TreeMap<>();
		itemMap1.put("TeamForm[name]", team_fullName);
		itemMap1.put("TeamForm[short_name]", team_shortName);
		itemMap1.put("TeamForm[player_id]", player_id);//前台传过来的参数
		itemMap1.put("TeamForm[username]", user_name);//前台传过来的参数
		itemMap1.put("TeamForm[description]", team_shortProduce);
		itemMap1.put("TeamForm[province]", s_provice);
		itemMap1.put("TeamForm[city]", s_city);
		itemMap1.put("TeamForm[area]", s_area);
		itemMap1.put("TeamForm[founding_time]", team_builtTime);


		Map<String, File> files=new HashMap<String, File>();
		// The picked photo is sent as the "upload" part, read from the path the crop wrote to.
		File file = new File("/sdcard/", imageName);
		files.put("upload",file);
		String msg="";
		try {
			// The default name means no photo was picked, so a plain post is used. Otherwise
			// dopost sends the file together with the fields.
			if ("default.png".equals(imageName))
			{
				if (honor_flag==0)
				{
					msg=HttpUtil.post(url, itemMap1, "UTF-8");
				}
				else
				{
					msg=HttpUtil.post(url, itemMap, "UTF-8");
				}

			}
			else
			{
				if (honor_flag==0)
				{
					msg=HttpUtil.dopost(url, itemMap1,files);
				}
				else
				{
					msg=HttpUtil.dopost(url, itemMap,files);
				}

			}

			// A null or empty reply returns 4, so the handler does not treat it as a created team.
			if ((msg!=null)&&(!"".equals(msg)))
			{
				// The reply must be JSON with an integer "code". If it is not, the exception goes
				// to the catch, which shows a toast and returns 4.
				final org.json.JSONObject jsonObject=new org.json.JSONObject(msg);
				final int result=jsonObject.getInt("code");
				if (result!=0)
				{
					// This method runs on the worker thread, so the server's "msg" text is shown
					// through runOnUiThread.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

				}
				return result;
			}
			return 4;


		} catch (Exception e) {
			e.printStackTrace();
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), "数据异常!", Toast.LENGTH_SHORT).show();
				}
			});
			return 4;
		}
	}


	/**
	 * 弹出拍照框
	 */
	private void showCamera() {
		// The dialog is shown before its content is replaced, so the window exists when
		// setContentView runs. Only two options stay visible.
		final AlertDialog dlg = new android.app.AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.alertdialog);
		TextView tv_paizhao=(TextView) window.findViewById(R.id.tv_content1);
		tv_paizhao.setText("拍照");
		tv_paizhao.setOnClickListener(new OnClickListener() {

			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {
				// The name is fixed before the camera starts, so onActivityResult and the crop use
				// the same /sdcard/ path.
				imageName = getNowTime() + ".png";
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File("/sdcard/", imageName)));
				startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
				dlg.cancel();
			}
		});
		TextView tv_xiangce=(TextView) window.findViewById(R.id.tv_content2);
		tv_xiangce.setText("相册");
		tv_xiangce.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The gallery image stays where it is, but this new name becomes the path the crop
				// writes to.
				imageName = getNowTime() + ".png";
				Intent intentFromGallery = new Intent(Intent.ACTION_PICK,null);
				intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intentFromGallery,PHOTO_REQUEST_GALLERY);
				dlg.cancel();
			}
		});
		TextView tv_qita=(TextView) window.findViewById(R.id.tv_content3);
		tv_qita.setVisibility(View.GONE);
		View view_dialog=window.findViewById(R.id.view_dialog);
		view_dialog.setVisibility(View.GONE);
	}

	// 获取系统时间
	protected String getNowTime() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
		return dateFormat.format(date);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, and super is called only on success.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case PHOTO_REQUEST_TAKEPHOTO:// 拍照
					// The camera wrote to /sdcard/imageName. The crop reads that file and writes
					// its output back to the same path.
					startPhotoZoom(Uri.fromFile(new File( "/sdcard/", imageName)), 480);
					break;
				case PHOTO_REQUEST_GALLERY:// 相册
					if (data != null) {
						startPhotoZoom(data.getData(), 480);
					}
					break;
				case PHOTO_REQUEST_CUT:// 返回图像结果
					// Decodes the crop output from the shared path and shows it as a round bitmap,
					// with 100 passed to getCroppedRoundBitmap.
					bitmap = BitmapFactory.decodeFile("/sdcard/" + imageName);

					Bitmap picture=imageRound.getCroppedRoundBitmap(bitmap, 100);
					image_icon.setImageBitmap(picture);
					break;
				default:
					break;

			}
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	/**
	 * 对图片进行裁剪
	 *
	 * @param uri
	 * @param size
	 *            需要显示的大小
	 */
	private void startPhotoZoom(Uri uri, int size) {
		// Asks for a 1:1 crop of size by size pixels, for example 480 by 480. Because return-data
		// is false, the result comes back as a PNG at EXTRA_OUTPUT rather than inside the result
		// intent.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File("/sdcard/", imageName)));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}
}

/*
 * Screen that edits an existing team: it fills a form from the team passed in the launching
 * intent, lets the user replace the icon through camera or gallery followed by a square crop, pick
 * a founding date, and choose province, city and area on three linked wheels in a popup. The
 * fields provice, city_p and area_city_p hold database ids. initView sets them from the team and
 * the popup's confirm button replaces them. Submit copies them into strings. imageName is shared
 * by the picture dialog, the camera and crop results, and the upload. Submitting validates the
 * form, posts it on a worker thread and reports back through msgHandler on the UI thread.
 */
package com.lanrivo.app.nearbye;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.CheckInternet;
import com.talvira.lib.util.db.util.AssetAdressDBManager;
import com.talvira.lib.util.db.util.HttpUtil;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.lanrivo.app.activity.BaseActivity;
import com.lanrivo.app.fx.MainActivity;
import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.app.view.RoundImageView;
import com.lanrivo.applib.model.AddressData;
import com.lanrivo.mobile.main.R;
import com.briberel.entity.TeamActivity;
import com.briberel.entity.TeamaGlory;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONObject;

/**
 * 编辑球队
 */
public class EditTeam extends BaseActivity implements View.OnClickListener,OnWheelChangedListener {
	String TAG = "BuiltTeam.java";
	private Button built_btn;// 提交球队
	private ImageView image_icon;// 队标
	/**
	 * Stays "default.png" until a camera or gallery choice in showCamera replaces it with a
	 * timestamped name. sendPerfectInfo uses this exact value to decide whether a file is uploaded
	 * at all, and the camera, crop and decode steps all use the file of this name.
	 */
	private String imageName = "default.png";// 队标图片的名称；
	private Bitmap bitmap;
	/**
	 * Request codes for onActivityResult: a photo (1) or a gallery pick (2) starts a crop, and the
	 * crop reports back with 3.
	 */
	private final static int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	private final static int PHOTO_REQUEST_GALLERY = 2;// 相册
	private final static int PHOTO_REQUEST_CUT = 3;// 结果
	private String team_fullName;// 球队全称
	private String team_shortName;// 球队简称
	private String team_shortProduce;// 球队简介
	private String icon_String;
	private EditText fullName;
	private EditText shortName;
	private EditText shortProduce;

	private TextView et_birthday;
	/**
	 * Overwritten from the date field on every submit before sendPerfectInfo reads it.
	 */
	private String team_builtTime = "1990";
	/**
	 * Turns a picked date into a four-digit year, then a two-digit month and day, joined by
	 * hyphens.
	 */
	private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");

	private TextView address;

	private TextView tv;
	private TextView tv_ok;
	private TextView tv_quxiao;
	/**
	 * 程序调用该方法是不会显示滚动位置，所以height来指定输入框的高度
	 */
	private int height = 0;
	private boolean scrolling = false;
	/** 设置窗体宽高 */
	private int width_window;
	private int height_window;

	/**
	 * 省市区数据库
	 */
	private SQLiteDatabase addressDB;
	/** 省份名 */
	private String[] mProvinceDatas;
	/** 地址库 */
	private AddressData ad;
	/** key - 省 value - 市 */
	private Map<String, String[]> mCitisDatasMap;
	/** key - 市 values - 区 */
	private Map<String, String[]> mAreaDatasMap;
	private WheelView mProvince;
	/**
	 * 市
	 */
	private WheelView mCity;
	/**
	 * 区
	 */
	private WheelView mArea;
	
	/**
	 * Database ids, not wheel positions. Submit converts them to s_provice, s_city and s_area,
	 * which are the values actually posted.
	 */
	private int provice = 0;// 省
	private int city_p = 0;// 市
	private int area_city_p = 0;// 县
	/** 存放地区名 */
	private String s_provice ="";
	private String s_city="";
	private String s_area="";
	
	/**
	 * Shared by every address query in this class and reassigned on each one.
	 */
	private Cursor cursor = null;
	private String time;
	private TextView reward;
	private String short_name;
	private String team_description;
	private String title;
	private RelativeLayout top_bar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.built_team);
		initView();
	}

	/**
	 * Requires the "team" extra, with province, city and area as numeric strings, because
	 * Integer.parseInt throws on anything else. It fills the form and rebuilds a readable address
	 * from the stored ids.
	 */
	private void initView() {
		// 此处为方法初始化
		ad = new AddressData(getApplicationContext());
	    // If opening the asset database fails, the exception is only printed and addressDB stays
	    // null.
	    try {
			addressDB = AssetAdressDBManager.getInstance(getApplicationContext()).createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		((TextView)findViewById(R.id.permission_name)).setText("编辑球队");

		team= (TeamActivity) getIntent().getSerializableExtra("team");
		icon_String = team.getIcon_string();
		title = team.getName();
		short_name = team.getShort_name();
		time = team.getFounding_time();
		team_description = team.getDescription();
		provice = Integer.parseInt(team.getProvince());
		city_p = Integer.parseInt(team.getCity());
		area_city_p = Integer.parseInt(team.getArea());
		Display display = getWindowManager().getDefaultDisplay();
		width_window = display.getWidth();
		height_window = display.getHeight();

		image_icon = (ImageView) findViewById(R.id.image_icon_add_team);
		fullName = (EditText) findViewById(R.id.et_nichen);
		shortName = (EditText) findViewById(R.id.et_short_text);
		
		et_birthday = (TextView) findViewById(R.id.et_etbirthday);
		address = (TextView) findViewById(R.id.et_often_address);         
		reward = (TextView) findViewById(R.id.et_reward_text); 
		
		shortProduce = (EditText) findViewById(R.id.et_produce_text);
		built_btn = (Button) findViewById(R.id.btn_built_team);
		built_btn.setText("提交");
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		
		reward.setOnClickListener(this);
		image_icon.setOnClickListener(this);
		built_btn.setOnClickListener(this);
		address.setOnClickListener(this);// 弹出墙体框显示省市区
		top_bar.setOnClickListener(this);
		
		et_birthday.setOnClickListener(this);// 选择时间
		imageRound = new RoundImageView(getApplicationContext());

		// player_id is posted as the leader and team_id as the team being updated.
		player_id = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("player_id",
				"").toString();
		 team_id = getSharedPreferences("team_Id", Context.MODE_PRIVATE).getString("team_id","").toString();
		// finish() only schedules the close, so the rest of initView still runs after this toast.
		if("".equals(team_id)){
			Toast.makeText(getApplicationContext(), "获取球队id失败!",Toast.LENGTH_SHORT).show();
			finish();
		}
        ImageLoaderView.getInstance().loadImage(
				icon_String, image_icon,true);
		
		fullName.setText(title);
		shortName.setText(short_name);
		et_birthday.setText(time);
		shortProduce.setText(team_description);
		
		StringBuffer sbAddress = new StringBuffer();
		
		// Id n maps to PROVINCES[n-1], so id 5 gives PROVINCES[4]. Only index 4 and up get a
		// province prefix, the same rule the popup's confirm button uses for wheel positions above
		// 3.
		if(Integer.parseInt(team.getProvince())>4){
			sbAddress.append(AddressData.PROVINCES[Integer.parseInt(team.getProvince())-1]);
		}
		
		if(Integer.parseInt(team.getCity())>0){
			// Column 1 of local_city holds the displayed name. An id with no matching row leaves
			// the name empty.
			cursor = addressDB
					.rawQuery(
							"select * from local_city where id=?",
							new String[] { team.getCity() });
			String city = "";
			if (cursor.moveToFirst()) {// 判断游标是否为空
				city = cursor.getString(1);
			}
			cursor.close();
			
			// The hyphen is added only when a province name came first, so the label reads either
			// "Province-City" or just "City".
			if(sbAddress.length()>0){
				sbAddress.append("-"+city);
			}else{
				sbAddress.append(city);
			}
		
		}
		
		
		
		// The area is always prefixed with a hyphen because it is expected to follow a city name.
		if(Integer.parseInt(team.getArea())>0){
			cursor = addressDB
					.rawQuery(
							"select * from local_area where id=?",
							new String[] { team.getArea() });
			String area = "";
			if (cursor.moveToFirst()) {// 判断游标是否为空
				area = cursor.getString(1);
			}
			cursor.close();
			sbAddress.append("-"+area);
		}
		address.setText(sbAddress.toString());
		
	
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {

		case R.id.top_bar:
	
			finish();
			
		break;
		case R.id.image_icon_add_team:
			showCamera();
			break;
		case R.id.et_etbirthday:
			SettingTime();
			break;
		case R.id.et_often_address:

			SettingAddress();
			break;
			
		// Opens EditTeanGloryShow with an empty bundle, so nothing about this team is passed
		// along.
		case R.id.et_reward_text:
			Intent intent = new Intent();
    		Bundle bundle = new Bundle();
    		intent.setClass(getApplicationContext(), EditTeanGloryShow.class);
    		intent.putExtras(bundle);
    		startActivity(intent);
			break;
		case R.id.btn_built_team:
			// Values are trimmed, so a field of spaces counts as empty. The date is not checked.
			team_fullName = fullName.getText().toString().trim();
			team_shortName = shortName.getText().toString().trim();
			team_builtTime = et_birthday.getText().toString().trim();
		
			team_shortProduce = shortProduce.getText().toString().trim();
	
		
			// provice, city_p and area_city_p hold the team's stored place until the address popup
			// is confirmed.
			s_provice = Integer.toString(provice);
			s_city = Integer.toString(city_p);
			s_area = Integer.toString(area_city_p);// 县

			// Only the first empty field is reported. The network check runs only after all three
			// fields pass.
			if (team_fullName.isEmpty()) {
				Toast.makeText(getApplicationContext(),	"请输入球队全称！", Toast.LENGTH_SHORT).show();
			} else if (team_shortName.isEmpty()) {
				Toast.makeText(getApplicationContext(),"请输入球队简称！", Toast.LENGTH_SHORT).show();
		
			} else if (team_shortProduce.isEmpty()) {
				Toast.makeText(getApplicationContext(),	"请输入球队简介！", Toast.LENGTH_SHORT).show();
	
			} else {
				if (CheckInternet.isHaveInternet(this)) {
					builtTeam();
				} else {
					Toast.makeText(getApplicationContext(),	" 亲，你还没联网呢！", Toast.LENGTH_SHORT).show();
				}
			}

			break;
		default:
			break;
		}

	}

	/**
	 * 设置球队所在的地址
	 */
	
	private void SettingAddress() {

		// A new popup, with new wheels and adapters, is built on every tap.
		final PopupWindow popupWindow = makePopupWindow(this);
		
		//获取自身在屏幕上的位置
		int[] xy = new int[2];
		address.getLocationOnScreen(xy);
		// Anchors the popup horizontally centred at the bottom of the window. With height at 0
		// there is no vertical offset.
		popupWindow.showAtLocation(address, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, - height);
	}
	
	
	private PopupWindow makePopupWindow(Context context) {
		// 此处为弹出墙体框内容设置
		/********************************弹出墙体框*********************************/
		final PopupWindow popupWindow=new PopupWindow(context);
		//加载布局文件用的：设置界面用
		View contentView = LayoutInflater.from(this).inflate(R.layout.cities_layout, null);
		//把设置界面放入到弹出的窗体中
		popupWindow.setContentView(contentView);
		//获取显示地址的控件
         tv= (TextView) contentView.findViewById(R.id.tv_cityName);
         // Province names are keys into mCitisDatasMap and city names are keys into mAreaDatasMap,
         // so each wheel's list is found by the name currently selected on the wheel above it.
         mProvinceDatas = AddressData.PROVINCES;
 		mCitisDatasMap = ad.getmCitisDatasMap();
 		mAreaDatasMap = ad.getmAreaDatasMap();
		mProvince = (WheelView) contentView.findViewById(R.id.country);
		mCity = (WheelView) contentView.findViewById(R.id.city);
		mArea = (WheelView) contentView.findViewById(R.id.ccity);
		mProvince.addChangingListener(this);
		// 城市 
		mCity.addChangingListener(this);
		// 县
		mArea.addChangingListener(this);
		mProvince.setViewAdapter(new ArrayWheelAdapter<String>(
				getApplicationContext(), mProvinceDatas));
	
		// updateCities must come first because updateAreas reads the mCurrentProviceName that it
		// sets.
		updateCities();
		updateAreas();
		//弹出墙体框确定按钮
		tv_ok= (TextView) contentView.findViewById(R.id.tv_ok);
		//弹出墙体框取消按钮
		tv_quxiao = (TextView) contentView.findViewById(R.id.tv_quxiao);
			tv_ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					StringBuffer sb = new StringBuffer();
					// Positions 4 and up give "Province-City" and lower positions give just
					// "City", matching how initView builds the label.
					if(mProvince.getCurrentItem()>3){
						sb.append(AddressData.PROVINCES[mProvince.getCurrentItem()]+"-"+mCitisDatasMap.get(AddressData.PROVINCES[mProvince.getCurrentItem()])[mCity.getCurrentItem()]);
					}else{
						sb.append(mCitisDatasMap.get(AddressData.PROVINCES[mProvince.getCurrentItem()])[mCity.getCurrentItem()]);
					}
					
					// If no area list exists for the chosen city, the lookup throws, the exception
					// is caught, and the label keeps no district part.
					try {
						String district = mAreaDatasMap.get(mCitisDatasMap.get(AddressData.PROVINCES[mProvince.getCurrentItem()])[mCity.getCurrentItem()])[mArea.getCurrentItem()];
						sb.append("-" + district);
					} catch (Exception e) {
						e.printStackTrace();
					}
			
						address.setText(sb.toString());
						
						int p = mProvince.getCurrentItem();
						int c = mCity.getCurrentItem();
						int d = mArea.getCurrentItem();
						popupWindow.dismiss();
						// The stored id comes from the P_ID table at the wheel position, not from
						// the position itself.
						provice = AddressData.P_ID[mProvince.getCurrentItem()];

						// Cities are fetched by province_id = position + 1, and row c's column 0
						// becomes the id. For example, p = 4 and c = 2 query province_id "5" and
						// take the third row. This relies on the row order matching the wheel
						// order.
						cursor = addressDB.rawQuery("select * from local_city where province_id=?", new String[]{p+1+""});
						// If there is no row at position c, city_p keeps its earlier value.
						if(cursor.moveToPosition(c)){
							city_p = cursor.getInt(0);
							cursor.close();
						}
						
						// Uses the city_p set just above. If that city has no areas, area_city_p
						// keeps its previous value.
						cursor = addressDB.rawQuery("select * from local_area where city_id=?", new String[]{city_p+""});
						if(cursor.getCount()>0){
							if(cursor.moveToPosition(d)){
								area_city_p = cursor.getInt(0);
								cursor.close();
							}
						}
						
				}
			});	

		
			tv_quxiao.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					popupWindow.dismiss();
					
				}
			});
		/**********************************弹出墙体框*******************************/
		popupWindow.setWidth(width_window);
		// The popup spans the full screen width and half its height.
		popupWindow.setHeight(height_window/2);
		//设置获得焦点，否则点击事件不会使用
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		//设置点击外部关闭窗体
		popupWindow.setOutsideTouchable(true);
		
		return popupWindow;
		
	}
	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities()
	{
		// A province with no city list gets a single blank entry, so the city wheel still has one
		// item.
		int pCurrent = mProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null)
		{
			cities = new String[] { "" };
		}
		mCity.setViewAdapter(new ArrayWheelAdapter<String>(getApplicationContext(), cities));
		// The city wheel is reset to 0 so its index fits the new list, and the area wheel is then
		// rebuilt to match.
		mCity.setCurrentItem(0);
		updateAreas();
	}
	
	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateAreas()
	{
		int cCurrent = mCity.getCurrentItem();
		// Looks the city up under mCurrentProviceName, so it depends on updateCities having run
		// for the current province.
		mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[cCurrent];
		String[] areas = mAreaDatasMap.get(mCurrentCityName);
		
		if (areas == null)
		{
			areas = new String[] { "" };
		}
		mArea.setViewAdapter(new ArrayWheelAdapter<String>(getApplicationContext(), areas));
		mArea.setCurrentItem(0);
	}
	
	/**
	 * 当前省的名称
	 */
	private String mCurrentProviceName = "";
	/**
	 * 当前市的名称
	 */
	private String mCurrentCityName = "";
	/**
	 * 当前区的名称
	 */
	private String mCurrentAreaName = "";
	RoundImageView imageRound;
	private void updateCities(WheelView city, String cities[][], int index)
    {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, cities[index]);
        adapter.setTextSize(18);
        city.setViewAdapter(adapter);
        city.setCurrentItem(cities[index].length / 2);
    }

    private void updatecCities(WheelView city, String ccities[][][], int index, int index2)
    {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, ccities[index][index2]);
        adapter.setTextSize(18);
        city.setViewAdapter(adapter);
        city.setCurrentItem(ccities[index][index2].length / 2);
    }
    
    private String player_id,team_id;
	

	private class CountryAdapter extends AbstractWheelTextAdapter {

		private String [] countries = AddressData.PROVINCES;
		protected CountryAdapter(Context context) {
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
	 * 设置日期
	 */
	private void SettingTime() {
		// The picker always opens at the current date, not at the team's stored founding date.
		new SlideDateTimePicker.Builder(getSupportFragmentManager())
				.setListener(listener).setInitialDate(new Date()).build()
				.show();
	}

	private SlideDateTimeListener listener = new SlideDateTimeListener() {
		@Override
		public void onDateTimeSet(Date date) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
			String str = formatter.format(curDate);
			// Only the date part of the picked value reaches the field. The time of day is dropped
			// by mFormatter.
			et_birthday.setText(mFormatter.format(date));// 更改日期

		}

		@Override
		public void onDateTimeCancel() {

		}

	};

	
	TeamActivity team;
	List<TeamaGlory> list_team_glory;
	int honor_flag ;
	/**
	 * A message with what 7 carries the server code in arg1. Code 0 shows success, opens
	 * MainActivity and closes this screen. Other codes do nothing here because sendPerfectInfo has
	 * already shown a toast. A message with what -7 comes only from an exception escaping
	 * sendPerfectInfo.
	 */
	private Handler msgHandler = new Handler() {
		public void handleMessage(Message msg) { // 定义一个Handler，用于处理提交线程与UI间通讯
			int result;
			switch (msg.what) {
			case 7:
				result = msg.arg1;
				if (result == 0) {
					Toast.makeText(EditTeam.this,
							"修改球队成功!", Toast.LENGTH_SHORT).show();
				   startActivity(new Intent(EditTeam.this, MainActivity.class));
					finish();
				}
				break;
			case -7:
				Toast.makeText(EditTeam.this,
						"修改球队异常!", Toast.LENGTH_SHORT).show();
				break;
			}

		}

	};

	/**
	 * 修改球队
	 */
	private void builtTeam() {
		// The post runs off the main thread, where Android does not allow network access. The
		// result is handed back to msgHandler.
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = new Message();
				try {
					int result = sendPerfectInfo("http://test.api.teamclub.example/team/update");
					message.arg1 = result;
					message.what = 7;
				} catch (Exception e) {
				
					message.what = -7;
				}
				msgHandler.sendMessage(message);
			}
		}).start();

	}

	// 向服务端提交信息
	protected int sendPerfectInfo(String url) {
		// A null or empty response leaves this at 0, which msgHandler treats as success.
		int result = 0;
		// 向服务器提交文件
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("TeamForm[name]", team_fullName);
		itemMap.put("TeamForm[short_name]", team_shortName);
		itemMap.put("TeamForm[founding_time]", team_builtTime);
		itemMap.put("TeamForm[team_id]", team_id);
		itemMap.put("TeamForm[leader]", player_id);
	
		itemMap.put("TeamForm[description]", team_shortProduce);
		itemMap.put("TeamForm[province]", s_provice);
		itemMap.put("TeamForm[city]", s_city);
		itemMap.put("TeamForm[area]", s_area);
		Map<String, File> files = new HashMap<String, File>();
		File file = new File("/sdcard/", imageName);
		files.put("upload", file);
		try {
			String s_postResult = null;
			// While imageName is still the default, no picture was chosen, so only the text fields
			// are posted. Otherwise the cropped file is sent under "upload".
			if ("default.png".equals(imageName)) {
				// 执行post请求并获取返回的json字符串
				s_postResult = HttpUtil.post(url, itemMap, "UTF-8");
			} else {
				s_postResult = HttpUtil.dopost(url, itemMap, files);
			}

			if (s_postResult != null && !"".equals(s_postResult)) {
				JSONObject jsonObject = new JSONObject(s_postResult);
				// A response without an integer "code" throws and ends in the catch below with
				// result 4.
				result = jsonObject.getInt("code");
				if (result != 0) {
					// This runs on the worker thread, so the server's "msg" is shown through
					// runOnUiThread.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								Toast.makeText(getApplicationContext(),
										jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 4 reaches msgHandler as arg1 with what 7, so no success is shown, only the "数据异常"
			// toast raised here.
			result = 4;
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), "数据异常!",
							Toast.LENGTH_SHORT).show();
				}
			});
		}

		return result;

	}

	
	/**
	 * 弹出选择拍照或相册ALertDialog
	 */
	private void showCamera() {

		AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		// 自定义布局，就实现了自定义对话框样式了
		window.setContentView(R.layout.alertdialog);
		TextView tv_paizhao = (TextView) window.findViewById(R.id.tv_content1);
		tv_paizhao.setText("拍照");
		tv_paizhao.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {
				// The camera is told to write straight to the file with this name, so
				// PHOTO_REQUEST_TAKEPHOTO can find the photo afterwards.
				imageName = getNowTime() + ".png";
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File("/sdcard/", imageName)));
				startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
				dlg.cancel();
			}
		});
		TextView tv_xiangce = (TextView) window.findViewById(R.id.tv_content2);
		tv_xiangce.setText("相册");
		tv_xiangce.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getNowTime();
				// The name is chosen now so that the later crop writes its output to a file of
				// this name.
				imageName = getNowTime() + ".png";
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
				dlg.cancel();
			}
		});
		TextView tv_qita = (TextView) window.findViewById(R.id.tv_content3);
		// The layout's third option and its divider are hidden, leaving only camera and gallery.
		tv_qita.setVisibility(View.GONE);
		View view_dialog = window.findViewById(R.id.view_dialog);
		view_dialog.setVisibility(View.GONE);

	}

	/**
	 * 获取当前的时间
	 */
	protected String getNowTime() {
		Date date = new Date(System.currentTimeMillis());
		// Month, day, hour, minute and second, then milliseconds padded to at least two digits.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
		return dateFormat.format(date);
	}
	/**
	 * 处理拍照、相册和裁剪的返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results are ignored entirely, including the call to super.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The photo is read back from the file the camera wrote to and cropped to 480 by 480.
			case PHOTO_REQUEST_TAKEPHOTO:
				startPhotoZoom(Uri.fromFile(new File("/sdcard/", imageName)),
						480);
				break;
			case PHOTO_REQUEST_GALLERY:
				// 从相册选致返回
				if (data != null) {
					// A gallery pick supplies its own Uri, which goes straight to the crop.
					startPhotoZoom(data.getData(), 480);
				}
				break;
			case PHOTO_REQUEST_CUT:
				// 从剪切图片返回的数据
				bitmap = BitmapFactory.decodeFile("/sdcard/" + imageName);
				Bitmap bt = imageRound.getCroppedRoundBitmap(bitmap, 100);// 这里我设置的是输出图片的像素
				image_icon.setImageBitmap(bt);
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 裁剪图片
	 */
	private void startPhotoZoom(Uri uri, int size) {
		// Requests a square crop of size by size pixels, saved as PNG to the imageName file. With
		// "return-data" false, the image comes back through that file rather than in the result
		// intent.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪切
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File("/sdcard/", imageName)));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/**
	 * 滚动更新改变事件监听
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Changes cascade downward. A new province rebuilds both the city and area wheels, a new
		// city rebuilds only the area wheel, and an area change just records its name.
		if (wheel == mProvince)
		{
			updateCities();
		} else if (wheel == mCity)
		{
			updateAreas();
		} else if (wheel == mArea)
		{
			mCurrentAreaName = mAreaDatasMap.get(mCurrentCityName)[newValue];
		}

	}
}

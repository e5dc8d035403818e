/*
 * Shows a team's view of one league event and lets the team sign up for it. initView binds the
 * views and takes the event and team ids either from the launching intent (type 1) plus stored
 * preferences or from the shared DataModel.eventEntity. link_Server then fetches the event on a
 * worker thread, where loginServer fills eventDtail, status and registrationEndMillis; msgHandler
 * calls setinfo on the main thread only when the reply code is 0. Tapping sign-up while status is
 * "0" opens a confirm dialog whose OK runs singUp and enroll on another worker thread, and a zero
 * code relabels the button and opens PersonCareerItem through setIntent.
 */
package com.lanrivo.app.league;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.file.util.DateTime;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.event.MyEventEntity;
import com.lanrivo.app.nearbye.aboutus.PersonCareerItem;
import com.lanrivo.app.nearbye.group.SaiShiDetailsManger;
import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.util.MyProgressDialog;
import com.briberel.entity.EventDtail;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 球队联赛详情
 */
public class TeamLeagueDetails extends BaseAct implements View.OnClickListener,Handler.Callback {
	/**
	 * What codes read by handleMessage below; they are separate from the ConstantEntity codes that
	 * msgHandler switches on.
	 */
	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;

	/**
	 * initView overwrites this default, and getStringExtra gives null when the intent has no
	 * "event_id" extra.
	 */
	private String event_id = "";
	
	private LinearLayout posterLinear;
	private LinearLayout infoLinear;
	private RelativeLayout top_bar;
	
	private ImageView event_poster;
	private ImageView image_share;
	
	private TextView eventDate;
	private TextView eventField;
	private TextView startDate;
	private TextView cost;
	private TextView guarantee_gold;
	private TextView telph;
	private TextView mainHost;
	private TextView text_event_title;
	
	private Button btn_add;
	private Button text_normal;
	
	private Dialog mDialog;
	private ProgressDialog dialog;
	
	private String team_id;
	private String player_id;
	/**
	 * Set by loginServer from the reply's "status"; onClick and setinfo compare it with the text
	 * values "0" and "1", and it stays null until a successful reply.
	 */
	private String status;
	private EventDtail eventDtail; 
	

	/**
	 * Set only by loginServer, as the reply's seconds value times 1000, and it stays 0 until a
	 * reply with code 0 arrives.
	 */
	long registrationEndMillis;

	/**
	 * Kept so anonymous listeners and runnables can build intents, where a bare this would name
	 * the inner object.
	 */
	private Context  context = this;
	
	Handler handler = new Handler();
	Runnable runnable = new Runnable() {

		public void run() {
			try {
				mDialog.dismiss();

				SharedPreferences sharedPreferences = getSharedPreferences(
						"team_Id", MODE_PRIVATE);
				String teamid = sharedPreferences.getString("team_id", "");

				DataModel.eventEntity = new MyEventEntity();
				DataModel.eventEntity.setTeam_id(teamid);
				DataModel.eventEntity.setEvent_id(event_id);

				Intent intent2 = new Intent(
						context,
						PersonCareerItem.class);
				startActivity(intent2);

				handler.removeCallbacks(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	@Override
	public void onClick(View v) {

		// image_share is registered in initView but has no case here, so its taps fall to default
		// and do nothing.
		switch (v.getId()) {
		
		case R.id.top_bar://返回功能
			finish();
			break;
		case R.id.btn_add://点击报名
			// "0".equals(status) is false for null, so a tap before the detail reply arrives, or
			// after status "1", does nothing.
			if("0".equals(status)){
				onMsg();
			}
			break;
		case R.id.text_normal://联系主办方 
			 Intent intent = new Intent(context,
			 SaiShiDetailsManger.class);
			 intent.putExtra("event_id", event_id);
			 startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * 自定义消息框
	 */
	private void onMsg() {
		// The one mDialog from initView is reused; setting the content again replaces the previous
		// layout, so the views must be looked up after this call.
		mDialog.getWindow().setContentView(R.layout.msg_dialog);
		TextView msg = (TextView) mDialog.findViewById(R.id.t_msg);
		Button btnCancel = (Button) mDialog.findViewById(R.id.btnCancel);
		Button btnOK = (Button) mDialog.findViewById(R.id.btnOK);
		msg.setText("是否确认报名，报名后此赛事将添加到你的个人事件，并且通知报名队伍中的所有成员。");

		btnOK.setVisibility(View.VISIBLE);
		btnCancel.setVisibility(View.VISIBLE);
		
		// 显示msg消息框
		mDialog.show();

		// 确认
		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				// The dialog is closed first, then the request starts on its own thread, so the UI
				// is not held while it runs.
				singUp();
			}
		});
		
		// 取消
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
	}
	
	/**
	 * The field is set while the activity is built on the main thread, so this Handler is bound to
	 * the main Looper and its handleMessage may touch views.
	 */
	private Handler msgHandler = new Handler() {
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case ConstantEntity.MSG_MORE_DETAIL_EVENT_SUCCESS://联赛信息
				int result1 = msg.arg1;
				// Nonzero codes have already shown the server's message in loginServer, so nothing
				// more happens here.
				if (result1==0) {
					setinfo();
				}
				break;
			case ConstantEntity.MSG_MORE_SIGNUP_EVENT_SUCCESS://报名结果
				int result = msg.arg1;
				if (result==0) {
					btn_add.setText("已报名");
					setIntent();
				}
				break;
			case ConstantEntity.MSG_MORE_DETAIL_EVENT_FAIL:
				MyProgressDialog.dismiss();
				Toast.makeText(getApplicationContext(), "获取数据异常!", Toast.LENGTH_SHORT).show();
				break;
			case ConstantEntity.MSG_MORE_SIGNUP_EVENT_FAIL:
				Toast.makeText(getApplicationContext(), "提交数据异常!", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
	
	private void singUp(){
		new Thread(new Runnable() {

			@Override
			public void run() {
				// arg1 is set only on the success path; the fail path leaves it 0 and sends only
				// what.
				Message message = new Message();
				try {
					int result = enroll("http://test.api.league.example/teamevent/apply");//调接口结果
					message.arg1 = result;
					message.what = ConstantEntity.MSG_MORE_SIGNUP_EVENT_SUCCESS;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = ConstantEntity.MSG_MORE_SIGNUP_EVENT_FAIL;
				}
				msgHandler.sendMessage(message);
			}
		}).start();
	}
	
	/**
	 * 报名
	 * @param url
	 * @return
	 */
	protected int enroll(String url) {
		// An empty reply is no sign-up, so it keeps 4.
		int result = 4;
		
		// Sent as the POST form; a TreeMap keeps its keys in sorted order, not insertion order.
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("event_id", event_id);
		itemMap.put("team_id", team_id);
		itemMap.put("player_id", player_id);//球员id
		
		try {
			String msg = HttpUtil.post(url, itemMap, "UTF-8");
			if (null != msg && !"".equals(msg)) {
				// Declared final so the anonymous Runnable below can capture it.
				final JSONObject jsonObject = new JSONObject(msg);
				result = jsonObject.getInt("code");
				// enroll runs on a worker thread, so the server's "msg" text is shown through
				// runOnUiThread; if "msg" is missing, getString throws inside the runnable and is
				// caught there.
				if(result!=0){//描述信息返回报名结果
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
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 4 is returned for an empty reply and for any exception during the request or JSON
			// parsing. Callers treat every nonzero value alike.
			result = 4;
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns false, so a Handler using this callback would still run its own handleMessage after
	 * this.
	 */
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_TOAST:
			// String.valueOf turns a null obj into the text "null" rather than throwing.
			String text = String.valueOf(msg.obj);
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
			break;
		case MSG_ACTION_CCALLBACK:
			int what = msg.arg1;
			switch (what) {
			case 2:
				String className = msg.obj.getClass().getSimpleName();
				break;
			default:

				break;
			}
			break;
		case MSG_CANCEL_NOTIFY:
			// obj carries the NotificationManager and arg1 the notification id to cancel; a null
			// obj skips the cancel.
			NotificationManager nm = (NotificationManager) msg.obj;
			if (nm != null) {
				nm.cancel(msg.arg1);
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.league_details;
	}

	@Override
	public void initView() {
		posterLinear=(LinearLayout) findViewById(R.id.poster);
		infoLinear=(LinearLayout) findViewById(R.id.info);
		mDialog = new Dialog(TeamLeagueDetails.this, R.style.DialogStyle);
		// requestWindowFeature must be called before any content is set on the dialog, which is
		// why it comes here and onMsg sets the content later.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		image_share = (ImageView) findViewById(R.id.image_share);//分享
		text_normal = (Button) findViewById(R.id.text_normal);//联系主办方
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);//返回
		btn_add = (Button) findViewById(R.id.btn_add);//立即报名
		cost = (TextView) findViewById(R.id.text_zhuban_cost);//举办费用
		guarantee_gold = (TextView) findViewById(R.id.text_bisai_cost);//保证金
		startDate = (TextView) findViewById(R.id.text_riqi_day);//比赛日期
		telph = (TextView) findViewById(R.id.text_phone);//咨询电话
		eventDate = (TextView) findViewById(R.id.text_baoming_day);//报名截止日期
		mainHost = (TextView) findViewById(R.id.text_host_unit_name);//举办单位
		eventField = (TextView) findViewById(R.id.text_changdi_name);//球场
		text_event_title = (TextView) findViewById(R.id.text_event_title);//标题
		event_poster=(ImageView) findViewById(R.id.image_details);//海报图片
		
		btn_add.setOnClickListener(this);// 立即报名
		top_bar.setOnClickListener(this);// 返回
		text_normal.setOnClickListener(this);// 联系主办方
		image_share.setOnClickListener(this);// 分享
		
		
		SharedPreferences sharedPreferences = getSharedPreferences("team_Id",
				MODE_PRIVATE);
		// Without a "type" extra the default 0 picks the else branch, which needs
		// DataModel.eventEntity to have been set before launch, or the getter call throws.
		int num = getIntent().getIntExtra("type", 0);
		if(num==1){
			event_id=getIntent().getStringExtra("event_id");//赛事id
			team_id=sharedPreferences.getString("team_id", "").toString();
		}else{
			event_id = DataModel.eventEntity.getEvent_id();
			team_id=DataModel.eventEntity.getTeam_id();
		}
		
		
		// Empty when the "userInfo" preferences hold no player_id; enroll sends it as is.
		player_id=getSharedPreferences("userInfo", MODE_PRIVATE).getString(
				"player_id", "").toString();
		// Only an empty string is caught here: a null team_id from DataModel.eventEntity passes,
		// because "".equals(null) is false.
		if("".equals(team_id)){
			Toast.makeText(getApplicationContext(), "获取球队id失败!", Toast.LENGTH_SHORT).show();
			finish();
		}
		
		link_Server();
	}
	
	/**
	 * 连接服务器请求参数[根据赛事id及球队id得到报名情况]
	 */
	private void link_Server(){
		
		// Shown here and dismissed in loginServer's finally, so it closes on success, error code
		// and exception alike.
		MyProgressDialog.show(this, "正在加载...", true,false);
		
		//开启线程请求数据
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					int result = loginServer("http://test.api.league.example/event/inginfo");//调接口结果
					message.arg1 = result;
					message.what = ConstantEntity.MSG_MORE_DETAIL_EVENT_SUCCESS;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = ConstantEntity.MSG_MORE_DETAIL_EVENT_FAIL;
				}
				msgHandler.sendMessage(message);
			}
		}).start();
	}
	
	
	protected int loginServer(String url) {
		// An empty reply fills nothing, so it keeps 4.
		int result = 4;
		
		// Only the event and team are sent; the player id is used only by enroll.
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("event_id", event_id);
		itemMap.put("team_id", team_id);
		//获取数据
		try {
			String msg = HttpUtil.post(url, itemMap, "UTF-8");
			if (null != msg && !"".equals(msg)) {
				final JSONObject jsonObject = new JSONObject(msg);
				result = jsonObject.getInt("code");
				// Any missing key below throws JSONException, which the catch turns into 4, so
				// setinfo is not called for a partly filled eventDtail.
				if(result==0){//json返回结果
					JSONObject jsonObject1 = jsonObject.getJSONObject("data");
					status=jsonObject1.getString("status");
					JSONObject jsonObject_eventinfo=jsonObject1.getJSONObject("eventinfo");
					eventDtail=new EventDtail();
					
					eventDtail.setIs_open_recruit(jsonObject_eventinfo.getString("is_open_recruit"));
					// The reply gives a relative image path, and it is joined onto a fixed
					// resource host; logo below is built the same way.
					eventDtail.setPoster("http://test.resource.league.example"+jsonObject_eventinfo.getString("signup_logo"));
					
					eventDtail.setField_title(jsonObject_eventinfo.getString("field_title"));
					eventDtail.setId(jsonObject_eventinfo.getString("event_id"));
					eventDtail.setMax_number(jsonObject_eventinfo.getString("max_number"));
					eventDtail.setMin_number(jsonObject_eventinfo.getString("min_number"));
					eventDtail.setProperty(jsonObject_eventinfo.getString("property"));
					eventDtail.setCreate_author_id(jsonObject_eventinfo.getString("create_author_id"));
					
					
					// Seconds or milliseconds are turned into "yyyy-MM-dd" text. The registration end
					// time is also kept to the second in registrationEndMillis for setinfo()'s deadline check.
					eventDtail.setMatch_start_date(DateTime.TimeStamp2Date(
							jsonObject_eventinfo.getLong("match_start_date"),
							"yyyy-MM-dd"));
					eventDtail.setRegistration_end_time(DateTime.TimeStamp2Date(
							jsonObject_eventinfo.getLong("registration_end_time"),
							"yyyy-MM-dd"));					
					// The server value is taken as seconds, for example 86400 seconds becomes
					// 86,400,000 milliseconds, matching the Calendar time in setinfo.
					registrationEndMillis = jsonObject_eventinfo.getLong("registration_end_time") * 1000;
					
					eventDtail.setTeam_count(jsonObject_eventinfo.getString("team_count"));
					eventDtail.setContacts_phone(jsonObject_eventinfo.getString("contacts_phone"));
					eventDtail.setEvent_guarantee_gold(jsonObject_eventinfo.getString("event_guarantee_gold"));
					eventDtail.setCharge(jsonObject_eventinfo.getString("charge"));
					eventDtail.setTitle(jsonObject_eventinfo.getString("title"));
					eventDtail.setShort_title(jsonObject_eventinfo.getString("title_short"));
					
					eventDtail.setLevel(jsonObject_eventinfo.getString("level"));
					eventDtail.setLogo("http://test.resource.league.example"+jsonObject_eventinfo.getString("logo"));
					eventDtail.setFull_name(jsonObject_eventinfo.getString("full_name"));
					eventDtail.setPass_number(jsonObject_eventinfo.getString("pass_number"));
					
				}else {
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
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = 4;
		}finally{
			// Runs on the worker thread after every outcome, including early returns of error
			// codes.
			MyProgressDialog.dismiss();
		}

		return result;
	}
	/**
	 * 填充数据
	 */
	@SuppressLint("ResourceAsColor") 
	protected void setinfo() {
		
		// The info and poster areas are made visible only here, that is, only after a reply with
		// code 0.
		infoLinear.setVisibility(View.VISIBLE);
		posterLinear.setVisibility(View.VISIBLE);
		
		text_event_title.setText(eventDtail.getTitle());//标题
		cost.setText(eventDtail.getCharge()+"元/队");
		guarantee_gold.setText(eventDtail.getEvent_guarantee_gold()+"元/队");
		telph.setText(eventDtail.getContacts_phone());
		mainHost.setText(eventDtail.getFull_name());
		eventField.setText(eventDtail.getField_title());
		startDate.setText(eventDtail.getMatch_start_date());
		eventDate.setText(eventDtail.getRegistration_end_time());
		
		//海报
		event_poster.setImageBitmap(eventDtail.getIcon_poster());
		// Loads the poster URL into the same view, replacing whatever bitmap was set just above
		// once it arrives.
		ImageLoaderView.getInstance().loadImage(eventDtail.getPoster(), event_poster, true);
		//判断是否允许立即报名及是否截止
		if("0".equals(eventDtail.getIs_open_recruit())){
			btn_add.setVisibility(View.GONE);
		}else if("1".equals(eventDtail.getIs_open_recruit())){
			
			if("1".equals(status)){//已报名
				btn_add.setVisibility(View.VISIBLE);
				btn_add.setText("已报名");
				btn_add.setTextColor(getResources().getColor(R.color.gainsboro));
			}else if("0".equals(status)){//未报名
				//判断是否在报名截止时间内
				SimpleDateFormat format2 = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				long now = Calendar.getInstance().getTimeInMillis();

				// With an end of 86,400,000 ms and now at 86,399,000 the difference is 1000, so
				// the button shows; at or after the end it is hidden.
				if (registrationEndMillis - now > 0) {
					btn_add.setVisibility(View.VISIBLE);
				} else {
					btn_add.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 进入成员报名情况页面
	 */
	protected void setIntent() {
		// The team id comes from the "team_Id" preferences again, not from the team_id field that
		// enroll sent.
		SharedPreferences sharedPreferences = getSharedPreferences("team_Id",
				MODE_PRIVATE);
		String teamid = sharedPreferences.getString("team_id", "");

		// Replaces the shared entity and now also carries player_id, so the next screen gets the
		// ids through DataModel rather than intent extras.
		DataModel.eventEntity = new MyEventEntity();
		DataModel.eventEntity.setTeam_id(teamid);
		DataModel.eventEntity.setEvent_id(event_id);
		DataModel.eventEntity.setPlayer_id(player_id);

		Intent intent2 = new Intent(
				context,
				PersonCareerItem.class);
		startActivity(intent2);
	}
	
}

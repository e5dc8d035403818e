/*
 * Shows the signed-in player's team page, or, when the player has no team, a page for creating or
 * joining one with recommended events. On every resume, linkserver reads the player id from the
 * local database and has loginServer post it on a worker thread. loginServer fills list_team, the
 * five per-team player lists and list_event, then msgHandler takes the result on the main thread,
 * where setinfo picks the no-team page or the team views. The shown team's index, Team_Flag, is
 * kept in the "team_flag" preferences and reset to 0 when it is not below the team count stored
 * under "teamCount". Choosing a team in the spinner saves its index and posts its id through
 * byExchage, which rebuilds only list_event before the team views are redrawn.
 */
package com.lanrivo.app.fx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.file.util.DateTime;
import com.lanrivo.app.adapter.HorizontalViewAdapter;
import com.lanrivo.app.adapter.MyHorizontalScrollViewSwitch;
import com.lanrivo.app.image.GalleryFlow;
import com.lanrivo.app.image.ImageAdapter;
import com.lanrivo.app.league.TeamLeagueDetails;
import com.lanrivo.app.league.TeamLeagueManger;
import com.lanrivo.app.modify.InvitePlayerActivity;
import com.lanrivo.app.modify.TeamEditInfomation;
import com.lanrivo.app.nearbye.BuiltTeam;
import com.lanrivo.app.nearbye.group.TeamEditingManger;
import com.lanrivo.app.nearbye.group.TeamPermission;
import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.calendar.CalenderActivity;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.util.MyHorizontalScrollView;
import com.lanrivo.mobile.util.MyProgressDialog;
import com.briberel.db.DBManager;
import com.briberel.entity.EventActivity;
import com.briberel.entity.PlayerInTeam;
import com.briberel.entity.TeamActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 群组，其中包含群球队主页，球军对等。
 */
public class MimeGroupActivity extends Fragment implements View.OnClickListener {

	private static final String TAG = "MimeGroupActivity";
	//获得控件
	private View view;
	/**
	 * Strip of the shown team's players; a click one position past the last player opens the
	 * invite screen instead of a player.
	 */
	private GalleryFlow iv; // 球队阵容的滑动
	private LinearLayout calender_time; // 日历按钮
	// 未建队界面的控制
	private RelativeLayout relative_create;
	/**
	 * Buttons on the no-team page: btn_add opens the search screen and btn_create opens team
	 * creation.
	 */
	private Button btn_add, btn_create;
	private ImageView iv_add;// 添加好友按钮
	// 创建球队的界面
	private LinearLayout linear_create;
	// 补全控件
	private RelativeLayout group_layout_05 = null; // 球队主页
	private RelativeLayout group_layout_012 = null;// 赛事首页
	private RelativeLayout group_layout_012_add = null;// 赛事首页
	private TextView textview_name = null;// 名字
	private TextView textview_person = null;// 成立时间
	private TextView textview_person_number = null;// 领队
	private TextView team_count;// 人数
	private TextView textview_city;// 球队城市
	private ImageView team_flag;// 球队旗帜
	private ImageView team_icon;// 球队的icon
	// 下侧的滚动Layout
	private MyHorizontalScrollView mHorizontalScrollView;
	private MyHorizontalScrollViewSwitch mAdapter_up;
	private HorizontalViewAdapter mAdapter_see; // 查看
	private MyHorizontalScrollView mHorizontalScrollView_add;// 添加的底部赛事
	/**
	 * Emptied and dropped in onResume and onDestroy.
	 */
	private List<Bitmap> list;// 图片的list
	/**
	 * Created in InitView; linkserver reads the current player id from it, so InitView must run
	 * before the first onResume.
	 */
	private DBManager db;
	/**
	 * Set in linkserver before each request; initPlayer, judgeDate and the player click handler
	 * compare it with each player's id to find the user's role.
	 */
	private String player_id;
	private Spinner team_Exchange;
	/**
	 * Copied from the shown team in initDate and passed on when the team home page is opened.
	 */
	private String team_description;
	// 球员集合
	private List<PlayerInTeam> list_player = new ArrayList<PlayerInTeam>();
	/**
	 * Slots 1 to 5 hold the players of the teams at positions 0 to 4 of list_team; loginServer
	 * puts the players of any team past the fifth into list_player_1.
	 */
	private List<PlayerInTeam> list_player_1 = new ArrayList<PlayerInTeam>();
	private List<PlayerInTeam> list_player_2 = new ArrayList<PlayerInTeam>();
	private List<PlayerInTeam> list_player_3 = new ArrayList<PlayerInTeam>();
	private List<PlayerInTeam> list_player_4 = new ArrayList<PlayerInTeam>();
	private List<PlayerInTeam> list_player_5 = new ArrayList<PlayerInTeam>();
	/**
	 * Teams in the order the server sends them, so an index here equals a spinner position and a
	 * Team_Flag value.
	 */
	private List<TeamActivity> list_team = new ArrayList<TeamActivity>();
	Map<String, Object> map = new HashMap<String, Object>();
	/**
	 * Team events (flag 1) followed by recommended events (flag 0); rebuilt on worker threads by
	 * loginServer and byExchage and read by the event strips after the reply message.
	 */
	List<EventActivity> list_event = new ArrayList<EventActivity>();

	/**
	 * Index of the shown team, read from the "team_flag" preferences and reset to 0 once the
	 * stored team count is positive and not above it.
	 */
	private int Team_Flag;
	/**
	 * haveData_flag holds the reply's "haveData" field; team_info_flag holds the number of teams
	 * in the reply's "teaminfo", and 0 selects the no-team page in setinfo.
	 */
	private int haveData_flag, team_info_flag = 0;
	/**
	 * Team count as text from the "teamCount" preferences, default "0"; loginServer uses it to
	 * choose which parts of the reply to read, and the handler reads it again after loginServer
	 * stores the new count.
	 */
	private String teamNumber;
	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * the fragment; worker threads send their results here so views are only touched on that
	 * thread.
	 */
	public Handler msgHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// A reply that comes after the page has gone has nothing left to show on.
			if (getActivity() == null) {
				return;
			}
			int arg1 = -1;
			switch (msg.what) {
			// arg1 carries the code from loginServer: 0 means success, and 4 means the reply could
			// not be read.
			case ConstantEntity.MSG_MAIN_LOGIN_SUCCESS:
				arg1 = msg.arg1;
				if (arg1 == 0) {
					SharedPreferences sharedPreference_teamnumber = MimeGroupActivity.this
							.getActivity().getSharedPreferences("teamCount",
									android.content.Context.MODE_PRIVATE);
					// Read again because loginServer has just stored the team count from this
					// reply, e.g. "0" before and "2" after the user joined two teams.
					teamNumber = sharedPreference_teamnumber.getString(
							"team_count", "0");
					// A count that is not a number counts as 0, which leaves Team_Flag as it is.
					int team_count_fromserver = 0;
					try {
						team_count_fromserver = Integer.parseInt(teamNumber);
					} catch (Exception e) {
					}

					// Example: saved index 3 while the server now reports 2 teams, so the first
					// team is shown.
					if (team_count_fromserver > 0
							&& Team_Flag >= team_count_fromserver) {
						Team_Flag = 0;
					}
					setinfo();
				} else {
					Toast.makeText(MimeGroupActivity.this.getActivity(),
							"获取消息失败!", Toast.LENGTH_SHORT).show();

				}
				break;
			// Only the progress dialog is closed here; loginServer's finally block also closes it.
			case ConstantEntity.MSG_MAIN_LOGIN_FAIL:
				MyProgressDialog.dismiss();
				break;
			// byExchage refreshed only list_event; team details and players come from the lists
			// loaded by loginServer. The spinner listener runs on the main thread and sets
			// Team_Flag before it returns, so this reply already sees the new index.
			case ConstantEntity.MSG_MAIN_EXCHANGE_SUCCESS:
				arg1 = msg.arg1;
				if (arg1 == 0) {
					// 完成布局
					initDate();// 加载球队信息
					initHorizontal();// 选择滑动
					initPlayer();// 加载球员信息
				} else {
					Toast.makeText(MimeGroupActivity.this.getActivity(),
							"切换球队获取消息失败!", Toast.LENGTH_SHORT).show();

				}
				break;
			}

		}

	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// getView() exists only after onCreateView has returned, so the views are bound here
		// instead; this also runs before onResume, which needs db.
		super.onActivityCreated(savedInstanceState);
		InitView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		view = inflater.inflate(R.layout.team, container, false);
		// Kept from this point because setTeam and builtTeam switch these two panels through the
		// view field.
		relative_create = (RelativeLayout) view
				.findViewById(R.id.relative_create);
		linear_create = (LinearLayout) view.findViewById(R.id.linear_create);
		return view;
	}

	/**
	 * Binds the views and their click handlers, creates the database helper, and restores
	 * Team_Flag clamped to the stored team count.
	 */
	private void InitView() {
		team_flag = (ImageView) getView().findViewById(R.id.team_flag);
		team_Exchange = (Spinner) getView().findViewById(R.id.spinner_title);
		btn_add = (Button) getView().findViewById(R.id.btn_add);
		btn_create = (Button) getView().findViewById(R.id.btn_create);
		iv_add = (ImageView) getView().findViewById(R.id.iv_add);
		iv_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						AddFriendsOneActivity.class);
				startActivity(intent);
			}
		});
		calender_time = (LinearLayout) getView().findViewById(
				R.id.calender_time);
		calender_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(MimeGroupActivity.this.getActivity(),
						CalenderActivity.class);
				startActivity(intent);
			}
		});
		iv = (GalleryFlow) getView().findViewById(R.id.image_switch_view);
		group_layout_05 = (RelativeLayout) getView().findViewById(
				R.id.group_layout_05);
		textview_name = (TextView) getView().findViewById(R.id.textview_name);
		textview_person = (TextView) getView().findViewById(
				R.id.textview_person);
		textview_person_number = (TextView) getView().findViewById(
				R.id.textview_person_number);
		group_layout_012 = (RelativeLayout) getView().findViewById(
				R.id.group_layout_012);
		group_layout_012_add = (RelativeLayout) getView().findViewById(
				R.id.group_layout_012_add);
		team_icon = (ImageView) getView().findViewById(R.id.group_img_03);
		team_count = (TextView) getView().findViewById(
				R.id.textview_person_number_ren);
		textview_city = (TextView) getView().findViewById(R.id.textview_city);

		// 添加监听事件按钮实现
		group_layout_05.setOnClickListener(this);
		group_layout_012.setOnClickListener(this);
		group_layout_012_add.setOnClickListener(this);
		btn_add.setOnClickListener(this);
		btn_create.setOnClickListener(this);
		mHorizontalScrollView = (MyHorizontalScrollView) getView()
				.findViewById(R.id.id_horizontalScrollView);
		mHorizontalScrollView_add = (MyHorizontalScrollView) getView()
				.findViewById(R.id.id_horizontalScrollView_add);
		db = new DBManager(this.getActivity());
		SharedPreferences sharedPreference_teamnumber = MimeGroupActivity.this
				.getActivity().getSharedPreferences("teamCount",
						android.content.Context.MODE_PRIVATE);
		teamNumber = sharedPreference_teamnumber.getString("team_count", "0");
		SharedPreferences sharedPreference_team_flag = MimeGroupActivity.this
				.getActivity().getSharedPreferences("team_flag",
						android.content.Context.MODE_PRIVATE);
		// Parsed without a guard; the spinner listener in this class writes only "0" to "4" under
		// this key.
		Team_Flag = Integer.parseInt(sharedPreference_team_flag.getString(
				"team_flag", "0"));
		int team_count_fromserver = 0;
		try {
			team_count_fromserver = Integer.parseInt(teamNumber);
		} catch (Exception e) {
		}

		// A count of 0 means no known teams, so the saved index is kept; otherwise e.g. index 4
		// with 3 teams becomes 0.
		if (team_count_fromserver > 0 && Team_Flag >= team_count_fromserver) {

			Team_Flag = 0;
		}
	}

	private void setinfo() {
		// team_info_flag is set by loginServer; it stays 0 on the branch taken while the stored
		// count is "0".
		if (team_info_flag == 0) {// 没有创建球队,, 加入精彩活动，以及添加好友
			builtTeam();
		} else {// 先加球队信息， 再加入球员阵容，再加入活动
			SharedPreferences sharedPreferences = getActivity()
					.getSharedPreferences("team_flag",
							android.content.Context.MODE_PRIVATE);
			// Order matters: the team panel is shown, initDate reads list_team at Team_Flag,
			// initHorizontal binds the events, initPlayer needs player_id, and spinnerTeam comes
			// last so any selection it makes finds the views already filled.
			setTeam();
			initDate();
			initHorizontal();
			initPlayer();
			spinnerTeam();

		}

	}

	private void spinnerTeam() {
		List<String> teamNames = new ArrayList<String>();
		// team_info_flag equals the number of teams loginServer just added to list_team, so each
		// spinner position maps to the team at the same index.
		for (int i = 0; i < team_info_flag; i++) {

			teamNames.add(list_team.get(i).getShort_name());
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, teamNames);
		adapter.setDropDownViewResource(R.layout.my_spinner);
		team_Exchange.setAdapter(adapter);
		// 切换球队时记录所选球队的序号
		team_Exchange.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The selected item view from simple_spinner_item is a TextView; it is restyled on
				// every selection.
				TextView tv = (TextView) view;
				tv.setTextColor(getResources().getColor(
						R.color.bottom_text_color_normal));
				tv.setTextSize(16.0f);
				tv.setGravity(android.view.Gravity.CENTER);
				// Positions 0 to 4 each request that team's events and save the position as
				// "team_flag"; from position 5 on nothing is requested or saved, and Team_Flag is
				// read back unchanged.
				switch (position) {
				case 0:
					post_comment(list_team.get(position).getTeam_id());
					SharedPreferences sharedPreference_team_flag = MimeGroupActivity.this
							.getActivity()
							.getSharedPreferences("team_flag",
									android.content.Context.MODE_PRIVATE);
					android.content.SharedPreferences.Editor editor_team_flag = sharedPreference_team_flag
							.edit();
					editor_team_flag.putString("team_flag", "0");
					editor_team_flag.commit();
					break;
				case 1:
					post_comment(list_team.get(position).getTeam_id());
					SharedPreferences sharedPreference_team_flag_two = MimeGroupActivity.this
							.getActivity()
							.getSharedPreferences("team_flag",
									android.content.Context.MODE_PRIVATE);
					android.content.SharedPreferences.Editor editor_team_flag_two = sharedPreference_team_flag_two
							.edit();
					editor_team_flag_two.putString("team_flag", "1");
					editor_team_flag_two.commit();
					break;
				case 2:
					post_comment(list_team.get(position).getTeam_id());
					SharedPreferences sharedPreference_team_flag_three = MimeGroupActivity.this
							.getActivity()
							.getSharedPreferences("team_flag",
									android.content.Context.MODE_PRIVATE);
					android.content.SharedPreferences.Editor editor_team_flag_three = sharedPreference_team_flag_three
							.edit();
					editor_team_flag_three.putString("team_flag", "2");
					editor_team_flag_three.commit();
					break;
				case 3:
					post_comment(list_team.get(position).getTeam_id());
					SharedPreferences sharedPreference_team_flag_four = MimeGroupActivity.this
							.getActivity()
							.getSharedPreferences("team_flag",
									android.content.Context.MODE_PRIVATE);
					android.content.SharedPreferences.Editor editor_team_flag_four = sharedPreference_team_flag_four
							.edit();
					editor_team_flag_four.putString("team_flag", "3");
					editor_team_flag_four.commit();
					break;
				case 4:
					post_comment(list_team.get(position).getTeam_id());
					SharedPreferences sharedPreference_team_flag_five = MimeGroupActivity.this
							.getActivity()
							.getSharedPreferences("team_flag",
									android.content.Context.MODE_PRIVATE);
					android.content.SharedPreferences.Editor editor_team_flag_five = sharedPreference_team_flag_five
							.edit();
					editor_team_flag_five.putString("team_flag", "4");
					editor_team_flag_five.commit();
					break;
				default:
					break;
				}
				// Read back so Team_Flag matches what was just committed, e.g. choosing position 2
				// stores "2" and sets Team_Flag to 2.
				SharedPreferences sharedPreference = MimeGroupActivity.this
						.getActivity().getSharedPreferences("team_flag",
								android.content.Context.MODE_PRIVATE);
				Team_Flag = Integer.parseInt(sharedPreference.getString(
						"team_flag", "0"));

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// 设置默认值
		int team_count_fromserver = 0;
		try {
			team_count_fromserver = Integer.parseInt(teamNumber);
		} catch (Exception e) {
		}

		// With a count of "0", or one that is not a number, no selection is made and the spinner
		// keeps its default.
		if (team_count_fromserver > 0) {

			if (Team_Flag >= team_count_fromserver) {
				// Same fallback as initDate: e.g. a saved index of 3 with 2 teams selects the
				// first team.
				team_Exchange.setSelection(0, true);
			} else {
				team_Exchange.setSelection((Team_Flag), true);
			}

		}

	}

	// 获取切换球队的消息
	protected void post_comment(final String team_id) {
		// The request runs off the main thread; the reply always goes back as
		// MSG_MAIN_EXCHANGE_SUCCESS with the code in arg1, and the handler checks arg1.
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = new Message();

				try {
					int result = byExchage(
							"http://api.appserver.example/player/main", team_id);
					message.arg1 = result;
					message.what = ConstantEntity.MSG_MAIN_EXCHANGE_SUCCESS;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = ConstantEntity.MSG_MAIN_EXCHANGE_FAIL;

				}
				msgHandler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * Posts team_id and returns the reply's "code"; on code 0 it rebuilds list_event from
	 * "teamevent" and then "recommend_event". It returns 0 for an empty reply and 4 for any
	 * exception.
	 */
	protected int byExchage(String url, String team_id) {
		int result = 0;
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("team_id", team_id);
		try {
			String msg = HttpUtil.post(url, itemMap, "UTF-8");

			// A null or empty reply keeps result at 0, so the handler redraws from the lists
			// already held.
			if (msg != null && !"".equals(msg)) {
				JSONObject jsonObject = new JSONObject(msg);
				result = jsonObject.getInt("code");

				if (result == 0) {

					// 获取数据
					JSONObject jsonObject1 = jsonObject.getJSONObject("data");
					JSONArray jsonArray_teamevent = jsonObject1
							.getJSONArray("teamevent");
					// Cleared only after "data" and "teamevent" were read; if either is missing,
					// the exception comes first and the old events stay.
					list_event.clear();
					int length_teament = jsonArray_teamevent.length();
					if (length_teament != 0) {

						for (int i = 0; i < length_teament; i++) {
							JSONObject jsonObject_teamevent = (JSONObject) jsonArray_teamevent
									.opt(i);
							EventActivity event = new EventActivity();
							// 取得字段信息
							event.setStatus(jsonObject_teamevent
									.getString("status")); // 状态
							event.setId(jsonObject_teamevent.getString("id"));
							event.setTitle(jsonObject_teamevent
									.getString("title"));
							event.setTitle_short(jsonObject_teamevent
									.getString("title_short"));
							String logo_recommon = jsonObject_teamevent
									.getString("logo");
							// The logo field is a path, appended to a fixed resource prefix to
							// form the icon address.
							event.setIcon_string("http://res.appserver.example"
									+ logo_recommon);// 设置icon
							// Flag 1 marks the team's own events; recommended events below get 0.
							event.setFlag(1);
							list_event.add(event);
						}

					}

					JSONArray jsonArray_recommend_event = jsonObject1
							.getJSONArray("recommend_event");
					int length_recomment_event = jsonArray_recommend_event
							.length();
					// Appended after the team events, e.g. 2 team events and 3 recommended give 5
					// entries, with flag 1 at positions 0 and 1.
					if (length_recomment_event != 0) {

						for (int i = 0; i < length_recomment_event; i++) {
							JSONObject jsonObject_recomment = (JSONObject) jsonArray_recommend_event
									.opt(i);
							EventActivity recomment_event = new EventActivity();
							// 取得字段信息
							recomment_event.setStatus(jsonObject_recomment
									.getString("status")); // 状态
							recomment_event.setId(jsonObject_recomment
									.getString("id"));
							recomment_event.setTitle(jsonObject_recomment
									.getString("title"));
							recomment_event.setTitle_short(jsonObject_recomment
									.getString("title_short"));
							String logo_recommon = jsonObject_recomment
									.getString("logo");
							recomment_event.setIcon_string("http://res.appserver.example"
									+ logo_recommon);// 设置icon
							recomment_event.setFlag(0);
							list_event.add(recomment_event);
						}

					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Non-zero, so the handler also shows its failure toast besides this one.
			result = 4;
			// This runs on the worker thread, so the toast is posted to the handler's thread.
			msgHandler.post(new Runnable() {
				@Override
				public void run() {
					if (getActivity() != null) {
						Toast.makeText(getActivity(), "数据异常!", Toast.LENGTH_SHORT).show();
					}
				}
			});

		}
		return result;
	}

	/**
	 * 已经建队界面的控制
	 */
	@SuppressLint("NewApi")
	private void setTeam() {
		// 将界面去掉
		relative_create.setVisibility(view.GONE);
		// Hides the no-team panel and shows the team panel; builtTeam does the reverse.
		linear_create.setVisibility(view.VISIBLE);
	}

	/**
	 * 初始化图片所有信息
	 */
	private void initDate() {
		// Expects a stored count above zero; that holds on the path from setinfo, because
		// loginServer stores team_info_flag as the count and the handler reads it again. An index
		// at or beyond the count falls back to team 0.
		TeamActivity team = null;
		// 数据的加载，加载第几个球队的信息
		int team_count_fromserver = 0;
		try {
			team_count_fromserver = Integer.parseInt(teamNumber);
		} catch (Exception e) {
		}

		if (team_count_fromserver > 0) {
			if (Team_Flag >= team_count_fromserver) {
				team = list_team.get(0);
			} else {
				team = list_team.get(Team_Flag);
			}
		}
		// icon加载
		ImageLoaderView.getInstance().loadImage(team.getIcon_string(),
				team_icon, true);
		team_description = team.getDescription();
		textview_name.setText(team.getShort_name());
		textview_person.setText(team.getFounding_time() + "成立");// 成立时间
		textview_person_number.setText("领队： " + team.getLinkman());// 领队信息
		team_count.setText(team.getPlayer_count() + "人");// 球队人数
		textview_city.setText(team.getCity_name());// 设置城市
		// Levels "0", "1" and "2" select one of three flag images; any other value leaves the
		// image as it was.
		if ("0".equals(team.getLevel())) {
			// 业余
			team_flag.setImageResource(R.drawable.event_flag_a);
		} else if ("1".equals(team.getLevel())) {
			// 校园
			team_flag.setImageResource(R.drawable.event_team_b);
		} else if ("2".equals(team.getLevel())) {
			// 职业
			team_flag.setImageResource(R.drawable.event_flag_s);
		}
		// Shared through DataModel and, just below, the "team_Id" preferences so other screens
		// know the shown team.
		DataModel.team_name = team.getShort_name();// 球队名字的赋值
		// 保存球队id
		SharedPreferences sharedPreferences = getActivity()
				.getSharedPreferences("team_Id",
						android.content.Context.MODE_PRIVATE);

		android.content.SharedPreferences.Editor editor = sharedPreferences
				.edit();
		editor.putString("team_id", team.getTeam_id());
		editor.commit();

	}

	/**
	 * 初始化赛事信息
	 */
	private void initHorizontal() {
		// Events with status "2" open league details with type 1; "3" or "5" open the permission
		// screen with the status passed as num; other statuses do nothing on click.
		mAdapter_see = new HorizontalViewAdapter(getActivity(), list_event);
		mHorizontalScrollView
				.setOnItemClickListener(new MyHorizontalScrollView.oOnItemClickListener() {

					@Override
					public void onClick(View view, int pos) {

						String flag = list_event.get(pos).getStatus();

						if ("2".equals(flag)) {
							Intent intent = new Intent(getActivity(),
									TeamLeagueDetails.class);
							intent.putExtra("type", 1);
							intent.putExtra("event_id", list_event.get(pos)
									.getId());
							startActivity(intent);
						} else if ("3".equals(flag) || "5".equals(flag)) {
							Intent intent = new Intent(getActivity(),
									TeamPermission.class);
							Bundle bundle = new Bundle();
							int num = Integer.parseInt(flag);
							bundle.putInt("num", num);
							intent.putExtra("event_id", list_event.get(pos)
									.getId());
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}
				});
		// The strip is given the adapter and the event count to lay out that many items.
		mHorizontalScrollView.initDataShu(mAdapter_see, list_event.size());
	}

	/**
	 * 加载球员信息
	 */
	private void initPlayer() {
		// An index above 4 leaves list_player on the list chosen earlier, which starts as an empty
		// list.
		if (Team_Flag == 0) {
			list_player = list_player_1;
		} else if (Team_Flag == 1) {
			list_player = list_player_2;
		} else if (Team_Flag == 2) {
			list_player = list_player_3;
		} else if (Team_Flag == 3) {
			list_player = list_player_4;
		} else if (Team_Flag == 4) {
			list_player = list_player_5;
		}
		// 当前用户在球队中的身份
		String inviteFlag = "";
		// If the user appears more than once, the last match sets the role.
		int size = list_player.size();
		for (int i = 0; i < size; i++) {
			if (player_id.equals(list_player.get(i).getPlayer_id())) {
				inviteFlag = list_player.get(i).getPlayer_attr();
			}
		}
		// Stores the user's role in the shown team for other screens; the code reads "3" as
		// captain and "2" as admin.
		DataModel.inviteFlag = Integer.parseInt(inviteFlag);
		ImageAdapter adapter = new ImageAdapter(getActivity(), list_player);
		iv.setAdapter(adapter);
		iv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The gallery's position equal to the player count is the add slot after the last
				// player.
				if (position != list_player.size()) {
					String player_attr="";
					// The player count is sent on as player_count.
					int size=list_player.size();
					for (int i = 0; i < size; i++) {
						if (player_id.equals(list_player.get(i).getPlayer_id())) {
							player_attr = list_player.get(i).getPlayer_attr();
						}
					}
					// A captain may open any player, an admin any player who is not the captain,
					// and other members only their own entry; other clicks do nothing.
					if ("3".equals(player_attr)) {
						// 队长身份
						Intent intent = new Intent(getActivity(),
								TeamEditInfomation.class);
						Bundle bundle = new Bundle();
						intent.putExtra("player_info",
								list_player.get(position));
						bundle.putString("attr_", player_attr);
						intent.putExtras(bundle);
						intent.putExtra("player_count", size);
						startActivity(intent);
					} else {
						if ("2".equals(player_attr)) {// 管理员权限可以浏览
							if (!"3".equals(list_player.get(position)
									.getPlayer_attr())) {// 浏览队长以外的其他人
								Intent intent = new Intent(getActivity(),
										TeamEditInfomation.class);
								Bundle bundle = new Bundle();
								intent.putExtra("player_info",
										list_player
												.get(position));
								bundle.putString("attr_", player_attr);
								intent.putExtras(bundle);
								intent.putExtra("player_count", size);
								startActivity(intent);
							}
							
						} else {// 普通队员， 只可以浏览自己的信息
							if (player_id.equals(list_player.get(position)
									.getPlayer_id())) {
								Intent intent = new Intent(getActivity(),
										TeamEditInfomation.class);
								Bundle bundle = new Bundle();
								intent.putExtra("player_info",
										list_player
												.get(position));
								bundle.putString("attr_", player_attr);
								intent.putExtras(bundle);
								intent.putExtra("player_count", size);
								startActivity(intent);

							}

						}

					}

				} else {
					// 进入添加功能。
					Intent intent = new Intent(getActivity(),
							InvitePlayerActivity.class);
					startActivity(intent);
				}

			}
		});
	}

	/**
	 * 没有创建球队
	 */
	private void builtTeam() {
		// Shows the no-team panel and fills its own event strip from list_event, which on this
		// path holds recommended events.
		relative_create.setVisibility(view.VISIBLE);
		linear_create.setVisibility(view.GONE);

		mAdapter_see = new HorizontalViewAdapter(getActivity(), list_event);
		mHorizontalScrollView_add
				.setOnItemClickListener(new MyHorizontalScrollView.oOnItemClickListener() {

					@Override
					public void onClick(View view, int pos) {

						String flag = list_event.get(pos).getStatus();

						// Unlike the team page, only "3" opens TeamPermission here.
						if ("2".equals(flag)) {
							Intent intent = new Intent(getActivity(),
									TeamLeagueDetails.class);
							intent.putExtra("type", 1);
							intent.putExtra("event_id", list_event.get(pos)
									.getId());
							startActivity(intent);
						} else if ("3".equals(flag)) {
							Intent intent = new Intent(getActivity(),
									TeamPermission.class);
							Bundle bundle = new Bundle();
							bundle.putInt("num", Integer.parseInt(flag));
							intent.putExtra("event_id", list_event.get(pos)
									.getId());
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}
				});

		// Same adapter type as the team page, bound to the second strip with the current event
		// count.
		mHorizontalScrollView_add.initDataShu(mAdapter_see, list_event.size());
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add:
			// Opens the search screen to join an existing team.
			startActivity(new Intent(getActivity(), SearchAll.class));
			break;
		case R.id.btn_create:
			Intent intent3 = new Intent(getActivity(), BuiltTeam.class);
			startActivity(intent3);
			// The host activity is finished after team creation starts, so returning leaves this
			// screen.
			getActivity().finish();
			break;
		case R.id.group_layout_05:
			// 进入球队主页
			Intent intent = new Intent(getActivity(), TeamEditingManger.class);
			Bundle bundle = new Bundle();
			bundle.putInt("num", 1);
			// Team_Flag was clamped in onResume and in the handler, so it indexes a loaded team.
			bundle.putSerializable("team", list_team.get(Team_Flag));
			bundle.putString("team_description", team_description);

			// Picks the same slot list for Team_Flag as initPlayer does.
			if (Team_Flag == 0) {
				bundle.putSerializable("listPlayer",
						(Serializable) list_player_1);
			} else if (Team_Flag == 1) {

				bundle.putSerializable("listPlayer",
						(Serializable) list_player_2);
			} else if (Team_Flag == 2) {

				bundle.putSerializable("listPlayer",
						(Serializable) list_player_3);
			} else if (Team_Flag == 3) {

				bundle.putSerializable("listPlayer",
						(Serializable) list_player_4);
			} else if (Team_Flag == 4) {

				bundle.putSerializable("listPlayer",
						(Serializable) list_player_5);
			}
			// 1 when the user is captain or admin of the shown team, else 0.
			int Editflag = judgeDate();
			intent.putExtra("Editflag", Editflag);

			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.group_layout_012:
			Intent intent2 = new Intent();
			intent2.setClass(getActivity(), TeamLeagueManger.class);
			startActivity(intent2);
			break;
		case R.id.group_layout_012_add:
			Intent intent_add = new Intent();
			intent_add.setClass(getActivity(), TeamLeagueManger.class);
			startActivity(intent_add);
			break;
		default:

			break;
		}
	}

	/**
	 * 判断是否具备操作资格
	 */
	private int judgeDate() {
		// Scans list_player, the team chosen by initPlayer; the last match for player_id gives the
		// role, and a user not found yields 0.
		int flag = 0;
		String player_attr="";
		int size=list_player.size();
		for (int i = 0; i < size; i++) {
			if (player_id.equals(list_player.get(i).getPlayer_id())) {
				player_attr = list_player.get(i).getPlayer_attr();
			}
		}
		if ("3".equals(player_attr)||"2".equals(player_attr)) {
			flag = 1;
		}
		return flag;
	}

	@Override
	public void onResume() {
		// Each return to this page reloads everything from the server through linkserver.
		super.onResume();
		if (list != null) {
			list.clear();
			list = null;
			System.gc();
		}
		// Read again, so a team joined in another screen (an accepted invitation) shows on return.
		teamNumber = getActivity().getSharedPreferences("teamCount",
				android.content.Context.MODE_PRIVATE).getString("team_count", "0");
		int team_count_fromserver = 0;
		try {
			team_count_fromserver = Integer.parseInt(teamNumber);
		} catch (Exception e) {
		}

		// Same clamp as in InitView, so a team removed elsewhere does not leave Team_Flag past the
		// end.
		if (team_count_fromserver > 0 && Team_Flag >= team_count_fromserver) {

			Team_Flag = 0;
		}
		linkserver();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (list != null) {
			list.clear();
			list = null;
			System.gc();
		}
	}

	private void linkserver() {
		// Shown here and closed by loginServer's finally block, or right below when no player id
		// is found.
		MyProgressDialog.show(getActivity(), "正在加载数据...", true, false);
		player_id = db.selectId();
		// With no stored player id, the login screen is opened and this activity is finished, so
		// no request is sent.
		if (player_id == null || "".equals(player_id)) {
			MyProgressDialog.dismiss();
			Toast.makeText(getActivity(), "获取用户player_id失败，请重新登录！",
					Toast.LENGTH_LONG).show();
			startActivity(new Intent(getActivity(), LoginActivity.class));
			getActivity().finish();
			return;
		}
		// The network call runs off the main thread; the code travels in arg1 and the handler
		// chooses the page.
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = new Message();
				try {
					int result = loginServer("http://api.appserver.example/player/main");
					message.arg1 = result;
					message.what = ConstantEntity.MSG_MAIN_LOGIN_SUCCESS;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = ConstantEntity.MSG_MAIN_LOGIN_FAIL;

				}
				msgHandler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * Posts player_id and returns the reply's "code", or 4 when an exception occurs; the lists are
	 * filled only when code is 0 and "haveData" is 1.
	 */
	protected int loginServer(String url) {
		int result = 0;

		TreeMap<String, String> itemMap = new TreeMap<String, String>();

		itemMap.put("player_id", player_id);
		try {
			String msg = HttpUtil.post(url, itemMap, "UTF-8");
			if (msg != null && !"".equals(msg)) {
				JSONObject jsonObject = new JSONObject(msg);
				result = jsonObject.getInt("code");
				haveData_flag = jsonObject.getInt("haveData");
				// Any other combination returns the code and leaves every list as it was.
				if (result == 0 && haveData_flag == 1) {
					// 获取数据
					JSONObject jsonObject1 = jsonObject.getJSONObject("data");
					// Decided by the count stored before this reply: "0" reads only the
					// recommended events for the no-team page.
					if ("0".equals(teamNumber)) {
						team_info_flag = 0;
						JSONArray jsonArray_recommend_event = jsonObject1
								.getJSONArray("recommend_event");
						int length_recommend_event = jsonArray_recommend_event
								.length();
						// An empty recommendation array keeps the previous events.
						if (length_recommend_event != 0) {
							list_event.clear();
							for (int i = 0; i < length_recommend_event; i++) {
								JSONObject jsonObject_recomment = (JSONObject) jsonArray_recommend_event
										.opt(i);
								EventActivity recomment_event = new EventActivity();
								// 取得字段信息
								recomment_event.setStatus(jsonObject_recomment
										.getString("status")); // 状态
								recomment_event.setId(jsonObject_recomment
										.getString("id"));
								recomment_event
										.setTitle(jsonObject_recomment
												.getString("title"));
								recomment_event
										.setTitle_short(jsonObject_recomment
												.getString("title_short"));
								String logo_recommon = jsonObject_recomment
										.getString("logo");
								recomment_event
										.setIcon_string("http://res.appserver.example"
												+ logo_recommon);// 设置icon
								recomment_event.setFlag(0);
								list_event.add(recomment_event);

							}
							return result;
						}
					} else {
						JSONArray jsonArray = jsonObject1
								.getJSONArray("teaminfo");
						// Stored at once so the handler and onResume read the count from this
						// reply, e.g. 3 teams store "3".
						team_info_flag = jsonArray.length();
						getActivity()
								.getSharedPreferences("teamCount",
										android.content.Context.MODE_PRIVATE)
								.edit()
								.putString("team_count",
										team_info_flag + "").commit();
						// 此时为创建好球队，加入加载信息
						if (team_info_flag != 0) {
							// Emptied before refilling, so reloading on each resume does not
							// duplicate teams or players.
							list_team.clear();
							list_player_1.clear();
							list_player_2.clear();
							list_player_3.clear();
							list_player_4.clear();
							list_player_5.clear();

							// 分别关联一次图片，球队信息，1-5的球员信息
							for (int i = 0; i < team_info_flag; i++) {
								TeamActivity team = new TeamActivity();
								JSONObject jsonObject2 = (JSONObject) jsonArray
										.opt(i);

								team.setTeam_id(jsonObject2
										.getString("team_id"));
								team.setName(jsonObject2.getString("name"));// 球队全名
								// Founding time is a timestamp, formatted as a year.
								team.setFounding_time(DateTime.TimeStamp2Date(
										jsonObject2.getLong("founding_time"),
										"yyyy年"));// 成立时间
								// On a JSON null, org.json's getString returns the text "null";
								// province and city then become "" and area becomes "0".
								if (!"null".equals(jsonObject2
										.getString("province"))) {
									team.setProvince(jsonObject2
											.getString("province"));
								}else{
									team.setProvince("");
								}
								if (!"null".equals(jsonObject2
										.getString("city"))) {
									team.setCity(jsonObject2.getString("city"));
								}else{
									team.setCity("");
								}
								
								if (!"null".equals(jsonObject2
										.getString("area"))) {
									team.setArea(jsonObject2.getString("area"));
								}else{
									team.setArea("0");
								}								
								team.setCity_name(jsonObject2
										.getString("city_name"));// 球队所在城市
								team.setDescription(jsonObject2
										.getString("description"));// 球队介绍
								team.setPlayer_count(jsonObject2
										.getString("player_count"));// 球员人数
								// leader_nickname fills both the link person and the leader
								// nickname.
								team.setLinkman(jsonObject2
										.getString("leader_nickname"));// 领队名字
								team.setPhone(jsonObject2.getString("phone")); // 领队手机
								team.setShort_name(jsonObject2
										.getString("short_name"));// 球队简称
								team.setLevel(jsonObject2.getString("level"));// 所属层级
								team.setLeader_nickname(jsonObject2
										.getString("leader_nickname"));
								String team_icon = jsonObject2
										.getString("icon");
								team.setIcon_string("http://res.appserver.example"
										+ team_icon);// 设置icon
								list_team.add(team); // 所有球队的信息

								JSONArray jsonArray_playerinfo = jsonObject2
										.getJSONArray("playerinfo");
								int playerinfo_length = jsonArray_playerinfo
										.length();
								if (playerinfo_length != 0) {

									for (int j = 0; j < playerinfo_length; j++) {
										PlayerInTeam team_player = new PlayerInTeam();
										JSONObject jsonObject3 = (JSONObject) jsonArray_playerinfo
												.opt(j);
										// 取得字段值
										team_player.setPlayer_id(jsonObject3
												.getString("player_id"));
										team_player.setNickname(jsonObject3
												.getString("nickname"));
										team_player.setPlayer_number(jsonObject3
												.getString("player_number"));
										team_player.setPosition(jsonObject3
												.getString("position"));
										team_player.setPlayer_attr(jsonObject3
												.getString("player_attr"));// 球员属性
										team_player.setIcon_string("http://res.appserver.example"
												+ jsonObject3
														.getString("icon"));
										// i is the team's index; players of a sixth or later team
										// go into list_player_1.
										switch (i) {

										case 0:
											list_player_1.add(team_player);
											break;
										case 1:
											list_player_2.add(team_player);
											break;
										case 2:
											list_player_3.add(team_player);
											break;
										case 3:
											list_player_4.add(team_player);
											break;
										case 4:
											list_player_5.add(team_player);
											break;
										default:
											list_player_1.add(team_player);
											break;
										}

									}
								}
							}

						}
						// Read whether or not "teaminfo" was empty, so team events are replaced on
						// every successful reply on this branch.
						JSONArray jsonArray_teamevent = jsonObject1
								.getJSONArray("teamevent");
						list_event.clear();
						int length_teament = jsonArray_teamevent.length();
						if (length_teament != 0) {

							for (int i = 0; i < length_teament; i++) {
								JSONObject jsonObject_teamevent = (JSONObject) jsonArray_teamevent
										.opt(i);
								EventActivity event = new EventActivity();
								// 取得字段信息
								event.setStatus(jsonObject_teamevent
										.getString("status")); // 状态
								event.setId(jsonObject_teamevent
										.getString("id"));
								event.setTitle(jsonObject_teamevent
										.getString("title"));
								event.setTitle_short(jsonObject_teamevent
										.getString("title_short"));
								String logo_recommon = jsonObject_teamevent
										.getString("logo");
								event.setIcon_string("http://res.appserver.example"
										+ logo_recommon);// 设置icon
								event.setFlag(1);
								list_event.add(event);
							}

						}
						JSONArray jsonArray_recommend_event = jsonObject1
								.getJSONArray("recommend_event");
						int length_recomment_event = jsonArray_recommend_event
								.length();
						if (length_recomment_event != 0) {

							for (int i = 0; i < length_recomment_event; i++) {
								JSONObject jsonObject_recomment = (JSONObject) jsonArray_recommend_event
										.opt(i);
								EventActivity recomment_event = new EventActivity();
								// 取得字段信息
								recomment_event.setStatus(jsonObject_recomment
										.getString("status")); // 状态
								recomment_event.setId(jsonObject_recomment
										.getString("id"));
								recomment_event
										.setTitle(jsonObject_recomment
												.getString("title"));
								recomment_event
										.setTitle_short(jsonObject_recomment
												.getString("title_short"));
								String logo_recommon = jsonObject_recomment
										.getString("logo");
								recomment_event
										.setIcon_string("http://res.appserver.example"
												+ logo_recommon);// 设置icon
								recomment_event.setFlag(0);
								list_event.add(recomment_event);

							}

						}

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Marks a local failure, which the handler reports as failure because it is not 0.
			result = 4;
			msgHandler.post(new Runnable() {
				@Override
				public void run() {
					if (getActivity() != null) {
						Toast.makeText(getActivity(), "数据异常!", Toast.LENGTH_SHORT).show();
					}
				}
			});
		} finally {
			// Runs on every path, including the early return after the recommended events, so the
			// progress dialog is always closed.
			MyProgressDialog.dismiss();
		}
		return result;

	}
}

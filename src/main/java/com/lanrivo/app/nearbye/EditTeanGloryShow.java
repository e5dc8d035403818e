/*
 * Shows a team's honours in a list and lets the user add, edit or delete its manual ones. On each
 * resume a worker thread posts the stored team id to the honour endpoint, parses system and manual
 * honours into list_team_glory, and hands the response code to msgHandler. On success the handler
 * calls AddList on the UI thread, which turns each record into a TeamGloryEntity with a label and
 * trophy icon and installs a fresh adapter. System honours (flag "1") are read-only; tapping a
 * manual one opens a dialog whose buttons start the edit screen or post a delete and drop the row
 * from the adapter.
 */
package com.lanrivo.app.nearbye;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.util.HttpUtil;
import com.file.util.DateTime;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.TeamGloryAdapt;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.TeamGloryEntity;
import com.briberel.entity.TeamaGlory;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditTeanGloryShow extends BaseAct implements View.OnClickListener {

	/**
	 * Raw honour records, filled by SearchInfo on the worker thread and read by AddList on the UI
	 * thread once msgHandler has the result; flag "1" marks system honours and "0" manual ones.
	 */
	private List<TeamaGlory> list_team_glory = new ArrayList<TeamaGlory>();
	/**
	 * Display rows built from list_team_glory; item clicks and the edit and delete actions read
	 * the row at the clicked position from this list.
	 */
	private List<TeamGloryEntity> list = new ArrayList<TeamGloryEntity>();

	private ListView list_fix;
	private TeamGloryAdapt adapter;

	RelativeLayout top_bar;
	Button button_Add;
	/**
	 * Read from shared preferences in initView and sent with every search and delete request.
	 */
	String team_id;

	/**
	 * 用于显示编辑/删除选项弹出框
	 */
	private Dialog mDialog;

	/**
	 * 荣誉名次对应的奖杯图标
	 */
	int[] gloryImages = new int[] { R.drawable.first_trophy, R.drawable.second_trophy,
			R.drawable.three_trophy, R.drawable.before_eight,
			R.drawable.sixteen_trophy, R.drawable.three_two_trophy,
			R.drawable.six_four_trophy, R.drawable.four_trophy };
	/**
	 * Indexed by manual rank minus one (1..4). The order matches the trophy icons in gloryImages.
	 */
	private String[] glory = new String[] { "冠军", "亚军", "季军", "前八" };
	/**
	 * Lookup for system honour ranks: SearchInfo maps a numeric event_rank r to teamHonour[(r -
	 * 100) / 10], so 100 gives 冠军, 130 gives 第四名 and 140 gives 八强.
	 */
	private String teamHonour[] = { "冠军", "亚军", "季军", "第四名", "八强", "十六强",
			"三十二强", "六十四强", "第五名", "第六名", "第七名", "第八名", "第九名",
			"第十名", "第十一名", "第十二名", "第十三名", "第十四名", "第十五名", "第十六名",
			"第十七名", "第十八名", "第十九名", "第二十名", "第二十一名", "第二十二名", "第二十三名",
			"第二十四名", "第二十五名" };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the top bar acts as the back control.
		case R.id.top_bar:// 退出
			finish();
			break;
		case R.id.add:// 添加
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),EditAddTeamGlory.class);
			// Sends flag 0 with no honour data, while the edit path below sends flag 1 plus the
			// honour id and the row entity.
			intent.putExtra("flag", 0);
			startActivity(intent);
			break;
		}
	}

	protected void onResume() {
		super.onResume();

		// Runs on every resume, so the list is fetched again after returning from another screen
		// such as the add or edit screen.
		searchGlory();

	}

	private void searchGlory() {

		// The network call runs off the main thread; results return through msgHandler so that
		// views are only touched on the UI thread.
		new Thread(new Runnable() {
			public void run() {
				Message message = new Message();
				try {
					int result = SearchInfo("http://test.api.teamapp.example/team/all-honour");
					message.arg1 = result;
					// what 9 carries SearchInfo's code in arg1, so a server error code, or the 4
					// set on a caught exception, still arrives as what 9; -9 only comes from an
					// exception escaping SearchInfo.
					message.what = 9;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = -9;
				}
				msgHandler.sendMessage(message);
			}
		}).start();
	}
	
	/**
	 * 查询球队荣誉列表
	 * 
	 * @param url
	 */
	protected int SearchInfo(String url) {
		// Returns the server's code (0 on success), 0 when the body is null or empty, or 4 when
		// the request or parsing throws.
		int result = 0;
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("team_id", team_id);
		try {
			String msg = HttpUtil.post(url, itemMap, "UTF-8");

			if (msg != null && !"".equals(msg)) {

				final JSONObject jsonObject = new JSONObject(msg);
				// Any code other than 0 has the server's msg shown as a toast through
				// runOnUiThread, since this method runs on the worker thread.
				result = jsonObject.getInt("code");

				if (result == 0) {
					JSONObject data = jsonObject.getJSONObject("data");
					JSONArray jsonObject_sys = data
							.getJSONArray("system_honour");
					// The record list is cleared only after a code of 0, so a failed search leaves
					// the previous records in place; system honours are added first, then manual
					// ones.
					int sys_glory_length = jsonObject_sys.length();
					/** 先将数据清楚 */
					list_team_glory.clear();
					/** 判断系统荣誉对象的长度对系统荣誉进行遍历 */
					if (sys_glory_length != 0) {
						for (int i = 0; i < sys_glory_length; i++) {
							JSONObject jsonObject_glory = (JSONObject) jsonObject_sys
									.opt(i);
							TeamaGlory glory = new TeamaGlory();
							// 将系统荣誉的相关属性存入实体
							glory.setHonor_id(jsonObject_glory
									.getString("event_id"));
							glory.setEvent_title(jsonObject_glory
									.getString("event_title"));

							// The numeric rank becomes its text here, which AddList later matches
							// against fixed strings to pick a trophy; a value that lands outside
							// teamHonour throws and makes the method return 4.
							glory.setEvent_rank(teamHonour[(jsonObject_glory
									.getInt("event_rank") - 100) / 10]);

							glory.setEvent_time(DateTime.TimeStamp2Date(
									jsonObject_glory.getLong("event_time"),
									"yyyy-MM-dd"));
							// Flag "1" makes AddList render the row from its rank text and makes
							// the click handler refuse to edit it.
							glory.setFlag("1");
							list_team_glory.add(glory);
						}
					}
					JSONArray jsonObject_auto = data
							.getJSONArray("manual_honour");
					int auto_glory_length = jsonObject_auto.length();
					/** 判断手动荣誉对象的长度对手动荣誉进行遍历 */
					if (auto_glory_length != 0) {
						for (int i = 0; i < auto_glory_length; i++) {
							JSONObject jsonObject_glory = (JSONObject) jsonObject_auto
									.opt(i);
							TeamaGlory glory = new TeamaGlory();
							// 将手动荣誉的相关属性存入实体
							glory.setHonor_id(jsonObject_glory
									.getString("manual_honour_id"));
							glory.setEvent_title(jsonObject_glory
									.getString("event_title"));
							// Manual ranks stay as the raw string; AddList later parses it as an
							// integer.
							glory.setEvent_rank(jsonObject_glory
									.getString("event_rank"));
							glory.setEvent_time(DateTime.TimeStamp2Date(
									jsonObject_glory.getLong("event_time"),
									"yyyy-MM-dd"));
							glory.setFlag("0");
							list_team_glory.add(glory);
						}
					}

				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							try {
								Toast.makeText(getApplicationContext(),
										jsonObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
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
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		// Drops the adapter reference before the activity is destroyed; System.gc only requests a
		// collection.
		adapter = null;
		System.gc();
		super.onDestroy();
	}


	@Override
	public int getLayoutId() {
		return R.layout.add_team_glory;
	}

	@Override
	public void initView() {
		// The id comes from the team_Id preferences file; when it is empty the screen cannot query
		// honours, so it shows an error and finishes.
		team_id = getSharedPreferences("team_Id", MODE_PRIVATE).getString("team_id", "")
				.toString();
		if ("".equals(team_id)) {
			Toast.makeText(getApplicationContext(), "获取球队id失败!",
					Toast.LENGTH_SHORT).show();
			finish();
		}
		// Created once and reused; each manual-row click sets its content view again and rebinds
		// both buttons.
		mDialog = new Dialog(this,R.style.DialogStyle);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		list_fix = (ListView) findViewById(R.id.list_glory);
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		button_Add = (Button) findViewById(R.id.add);
		button_Add.setOnClickListener(this);
		top_bar.setOnClickListener(this);
	}

	/**
	 * 添加数据
	 */
	private void AddList() {

		// Rebuilt from scratch on each successful search, and a new adapter is installed each
		// time.
		list.clear();

		if (list_team_glory != null) {
			for (int i = 0; i < list_team_glory.size(); i++) {
				TeamGloryEntity teamGloryEntity = new TeamGloryEntity();
				String sys_auto_flag = list_team_glory.get(i).getFlag();
				// System honours choose the trophy from the rank text: 冠军, 亚军, 季军 and 八强 map to
				// gloryImages[0] through gloryImages[3].
				if ("1".equals(sys_auto_flag)) {
					teamGloryEntity.setFlag("1");
					if ("冠军".equals(list_team_glory.get(i).getEvent_rank())) {
						teamGloryEntity.setImage(gloryImages[0]);
					} else if ("亚军".equals(list_team_glory.get(i)
							.getEvent_rank())) {
						teamGloryEntity.setImage(gloryImages[1]);
					} else if ("季军".equals(list_team_glory.get(i)
							.getEvent_rank())) {
						teamGloryEntity.setImage(gloryImages[2]);
					} else if ("八强".equals(list_team_glory.get(i)
							.getEvent_rank())) {
						teamGloryEntity.setImage(gloryImages[3]);
					} else if ("十六强".equals(list_team_glory.get(i)
							.getEvent_rank())) {
						teamGloryEntity.setImage(gloryImages[4]);
					} else if ("三十二强".equals(list_team_glory.get(i)
							.getEvent_rank())) {
						teamGloryEntity.setImage(gloryImages[5]);
					} else if ("六十四强".equals(list_team_glory.get(i)
							.getEvent_rank())) {
						teamGloryEntity.setImage(gloryImages[6]);
					} else {
						// Any other system rank text, such as 第四名 or 第五名, falls through to
						// gloryImages[7].
						teamGloryEntity.setImage(gloryImages[7]);
					}
					teamGloryEntity
							.setGlory(list_team_glory.get(i).getEvent_rank());
				} else {
					teamGloryEntity.setFlag("0");

					// Ranks other than 1 to 4 match no case and leave the row's label and image
					// unset; rank 2, for example, gives glory[1] 亚军 with gloryImages[1].
					int rank = Integer
							.parseInt(list_team_glory.get(i).getEvent_rank());

					switch (rank) {
					case 1:
						teamGloryEntity.setGlory(glory[0]);
						teamGloryEntity.setImage(gloryImages[0]);
						break;
					case 2:
						teamGloryEntity.setGlory(glory[1]);
						teamGloryEntity.setImage(gloryImages[1]);
						break;
					case 3:
						teamGloryEntity.setGlory(glory[2]);
						teamGloryEntity.setImage(gloryImages[2]);
						break;
					case 4:
						teamGloryEntity.setGlory(glory[3]);
						teamGloryEntity.setImage(gloryImages[3]);
						break;
					}

				}
				teamGloryEntity.setName(list_team_glory.get(i).getEvent_title());
				teamGloryEntity.setDate(list_team_glory.get(i).getEvent_time());
				// The honour id stays on the row so the edit and delete actions can send it.
				teamGloryEntity.setId(list_team_glory.get(i).getHonor_id());
				list.add(teamGloryEntity);
			}
			adapter = new TeamGloryAdapt(this,list);
			list_fix.setAdapter(adapter);
		} else {
			list = null;
		}
		/**
		 * 给ListView中的item添加监听事件，编辑/删除荣誉
		 */
		list_fix.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Rows are checked by flag, so a system honour only gets a toast and never opens
				// the dialog.
				if ("1".equals(list.get(position).getFlag())) {
					Toast.makeText(EditTeanGloryShow.this, "不可修改系统荣誉!",
							Toast.LENGTH_SHORT).show();
				} else {
					/**
					 * 弹出Dialog
					 */
					mDialog.getWindow().setContentView(R.layout.msg_dialog);
					
					TextView msg=(TextView) (mDialog.findViewById(R.id.t_msg));
					Button btnCancel = (Button) mDialog
							.findViewById(R.id.btnCancel);
					Button btnOK = (Button) mDialog.findViewById(R.id.btnOK);
					// The shared message dialog is relabeled: its OK button becomes edit, its
					// Cancel button becomes delete, and the message text is cleared.
					btnOK.setText("编辑");
					btnCancel.setText("删除");
					msg.setText("");
					
					btnOK.setVisibility(View.VISIBLE);
					btnCancel.setVisibility(View.VISIBLE);
					mDialog.show();
					/**
					 * 编辑
					 */
					btnOK.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							intent.setClass(getApplicationContext(),
									EditAddTeamGlory.class);
							intent.putExtra("flag", 1);
							intent.putExtra("honour_id", list.get(position)
									.getId());
							// Passes the whole row entity, serialized, alongside its id to
							// EditAddTeamGlory.
							bundle.putSerializable("honour", list.get(position));
							intent.putExtras(bundle);
							startActivity(intent);
							mDialog.dismiss();
						}
					});
					/**
					 * 删除
					 */
					btnCancel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							delectGlory();
						}

						private void delectGlory() {
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										// The delete request runs on a new worker thread; on code
										// 0 the row at the captured position is removed from the
										// adapter on the UI thread.
										int result = sendPerfectInfo("http://test.api.teamapp.example/team/deletehonour");
										// The dialog is dismissed after the request returns,
										// whatever its result.
										mDialog.dismiss();
										if (result == 0) {
											runOnUiThread(new Runnable() {
												public void run() {
													Toast.makeText(
															EditTeanGloryShow.this,
															"删除球队荣誉成功!",
															Toast.LENGTH_SHORT).show();
													adapter.removeItem(position);
												}
											});
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								private int sendPerfectInfo(String url) {
									// Returns the server code, 0 for a null or empty body, or 4
									// when the request or parsing throws; a nonzero server code
									// also shows the server's msg.
									int result = 0;
									TreeMap<String, String> itemMap = new TreeMap<String, String>();
									itemMap.put("team_id", team_id);
									// Both team_id and the clicked row's honour id are sent;
									// TreeMap keeps the parameters sorted by key.
									itemMap.put("honour_id", list
											.get(position).getId());
									try {
										String msg = HttpUtil.post(url,
												itemMap,
												"UTF-8");

										if (msg != null && !"".equals(msg)) {
											final JSONObject jsonObject = new JSONObject(msg);
											result = jsonObject.getInt("code");
											if (result != 0) {
												runOnUiThread(new Runnable() {
													public void run() {
														try {
															Toast.makeText(
																	getApplicationContext(),
																	jsonObject
																			.getString("msg"),
																	Toast.LENGTH_SHORT)
																	.show();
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
									}
									return result;
								}
							}).start();
						}
					});
				}
			}
		});
	}

	/**
	 * Created while the activity is constructed on the main thread, so it can update views; it
	 * receives what 9 or -9 from searchGlory.
	 */
	private Handler msgHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 查询球队荣誉成功
			case 9:
				int result = msg.arg1;
				if (result == 0) {
					Toast.makeText(EditTeanGloryShow.this, "获取球队荣誉成功",
							Toast.LENGTH_SHORT).show();
					// Only a code of 0 rebuilds the list; any other code leaves the rows as they
					// were.
					AddList();
				}
				break;
			// 查询球队荣誉异常失败
			case -9:
				Toast.makeText(getApplicationContext(), "获取球队荣誉异常!",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};
}

/*
 * Loads a team's honours from a web service and shows them in a list. initView reads the team_id
 * extra and calls searchGlory, which runs SearchInfo on a new thread. SearchInfo posts the id,
 * parses the system and manual honours into list_team_glory, and returns the response code. The
 * outcome reaches msgHandler as a Message with what 9 and the code in arg1. On code 0 the handler
 * runs AddList on the main thread, which turns list_team_glory into TeamGloryEntity rows behind a
 * new TeamGloryAdapt.
 */
package com.lanrivo.app.nearbye.group;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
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

public class TeamGloryFromSearch extends BaseAct implements View.OnClickListener {
	private List<TeamaGlory> list_team_glory = new ArrayList<TeamaGlory>();
	private List<TeamGloryEntity> list = new ArrayList<TeamGloryEntity>();

	private ListView list_fix;
	private TeamGloryAdapt adapter;
	
	// 存放球队荣誉
	private List<TeamaGlory> list_team_glory_new;
	String team_id;
	
	/**
	 * AddList picks indices 0 to 6 by specific system rank labels and uses index 7 as the fallback
	 * for any other system rank; manual ranks 1 to 4 use indices 0 to 3.
	 */
	int[] gloryImages = { R.drawable.first_trophy, R.drawable.second_trophy,
			R.drawable.three_trophy, R.drawable.before_eight,
			R.drawable.sixteen_trophy, R.drawable.three_two_trophy,
			R.drawable.six_four_trophy, R.drawable.four_trophy };
	/**
	 * Labels for manual honours, indexed by their numeric event_rank minus one, so only ranks 1 to
	 * 4 have an entry.
	 */
	private String[] glory = { "冠军", "亚军", "季军", "前八" };
	/**
	 * Labels for system honours, indexed by (event_rank - 100) / 10 in SearchInfo; with 29
	 * entries, codes 91 through 389 land inside the array.
	 */
	private String[] teamHonour = { "冠军", "亚军", "季军", "第四名", "八强", "十六强",
			"三十二强", "六十四强", "第五名", "第六名", "第七名", "第八名", "第九名", "第十名",
			"第十一名", "第十二名", "第十三名", "第十四名", "第十五名", "第十六名", "第十七名",
			"第十八名", "第十九名", "第二十名", "第二十一名", "第二十二名", "第二十三名",
			"第二十四名", "第二十五名" };
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		if (list_team_glory_new != null) {
			list_team_glory_new.clear();
		}
		list_team_glory_new = null;
		adapter=null;
		System.gc();
		super.onDestroy();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.team_glory;
	}

	@Override
	public void initView() {
		list_fix=(ListView) findViewById(R.id.list_fix);
		team_id=getIntent().getStringExtra("team_id");
		if("".equals(team_id)){
			Toast.makeText(getApplicationContext(), "获取球队id失败!", Toast.LENGTH_SHORT).show();
			finish();
		}
		searchGlory();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// 查询荣誉
	private void searchGlory() {
		// The network call runs off the main thread, and the Message carries its outcome back so
		// the list is built on the thread that owns the views.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					int result = SearchInfo("http://test.api.teamsport.example/team/all-honour");
					message.arg1 = result;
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
	 * Created as a field, so it is bound to the looper of the thread constructing the activity;
	 * what 9 carries SearchInfo's code in arg1.
	 */
	private Handler msgHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 9:
				int result=msg.arg1;
				// Nonzero codes, including 4 from a parse failure, skip the list, because
				// SearchInfo has already queued a toast for those cases.
				if(result==0){
					AddList();
				}
				break;
			case -9:
				Toast.makeText(getApplicationContext(), "获取球队荣誉异常!", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Posts team_id as the only form field and returns the response's code: 0 when the body is
	 * null or empty, or 4 when the request or parsing throws. On code 0 it rebuilds
	 * list_team_glory from system_honour (flag 1) followed by manual_honour (flag 0).
	 */
	protected int SearchInfo(String url) {
		int result = 0;
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("team_id", team_id);
		try {
			final String msg = HttpUtil.post(url, itemMap, "UTF-8");
			if (msg != null && !"".equals(msg)) {
				final JSONObject jsonObject = new JSONObject(msg);
				result = jsonObject.getInt("code");
				if (result == 0) {
					JSONObject data = jsonObject.getJSONObject("data");
					JSONArray jsonObject_sys = data
							.getJSONArray("system_honour");
					int sys_glory_length = jsonObject_sys.length();
					list_team_glory.clear();
					if (sys_glory_length != 0) {
						for (int i = 0; i < sys_glory_length; i++) {
							JSONObject jsonObject_glory = (JSONObject) jsonObject_sys
									.opt(i);
							TeamaGlory glory = new TeamaGlory();
							glory.setHonor_id(jsonObject_glory
									.getString("event_id"));
							glory.setEvent_title(jsonObject_glory
									.getString("event_title"));
							// System ranks arrive as numeric codes: 130 gives (130 - 100) / 10 =
							// 3, so teamHonour[3]; 105 truncates to index 0. A code outside
							// 91..389 throws, and the outer catch returns 4.
							glory.setEvent_rank(teamHonour[(jsonObject_glory
									.getInt("event_rank")-100)/10]);
							glory.setEvent_time(DateTime.TimeStamp2Date(
									jsonObject_glory.getLong("event_time"),
									"yyyy-MM-dd"));
							glory.setFlag("1");
							list_team_glory.add(glory);
						}
					}
					JSONArray jsonObject_auto = data
							.getJSONArray("manual_honour");
					int auto_glory_length = jsonObject_auto.length();
					if (auto_glory_length != 0) {
						for (int i = 0; i < auto_glory_length; i++) {
							JSONObject jsonObject_glory = (JSONObject) jsonObject_auto
									.opt(i);
							TeamaGlory glory = new TeamaGlory();
							glory.setHonor_id(jsonObject_glory
									.getString("manual_honour_id"));
							glory.setEvent_title(jsonObject_glory
									.getString("event_title"));
							glory.setEvent_rank(jsonObject_glory
									.getString("event_rank"));
							glory.setEvent_time(DateTime.TimeStamp2Date(
									jsonObject_glory.getLong("event_time"),
									"yyyy-MM-dd"));
							glory.setFlag("0");
							list_team_glory.add(glory);
						}
					}
					if (sys_glory_length == 0 && auto_glory_length == 0) {
						// Null rather than empty tells AddList there is nothing to show, so no
						// adapter gets attached.
						list_team_glory = null;
					}
				} else {
					// This method runs on the worker thread, so the server's msg text has to be
					// posted to the UI thread to be toasted.
					runOnUiThread(new Runnable() {
						@Override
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
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), "数据异常!", Toast.LENGTH_SHORT).show();
				}
			});
		}
		return result;
	}

	private void AddList() {
		list.clear();
		if (list_team_glory != null) {

			for (int i = 0; i < list_team_glory.size(); i++) {
				TeamGloryEntity teamGloryEntity = new TeamGloryEntity();
				String sys_auto_flag = list_team_glory.get(i).getFlag();

				if ("1".equals(sys_auto_flag)) {
					teamGloryEntity.setFlag("1");
					// System honours match by label text; any label not listed here, such as
					// teamHonour[3] or teamHonour[8] onward, falls through to gloryImages[7].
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
						teamGloryEntity.setImage(gloryImages[7]);
					}
					teamGloryEntity.setGlory(list_team_glory.get(i)
							.getEvent_rank());
				} else {
					teamGloryEntity.setFlag("0");
					// Manual ranks are stored as raw strings; for example, rank 2 gives glory[1]
					// and gloryImages[1], while ranks other than 1 to 4 match no case and leave
					// label and image unset.
					int rank = Integer.parseInt(list_team_glory.get(i)
							.getEvent_rank());
					switch (rank) {
					// 冠军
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
				teamGloryEntity.setDate(list_team_glory.get(i)
						.getEvent_time());
				teamGloryEntity.setId(list_team_glory.get(i).getHonor_id());
				list.add(teamGloryEntity);
			}
			adapter = new TeamGloryAdapt(this, list);
			list_fix.setAdapter(adapter);

		} else {
			// Mirrors the null list_team_glory: no adapter is set, so the ListView keeps its
			// previous adapter, if any.
			list = null;
		}
	}


}

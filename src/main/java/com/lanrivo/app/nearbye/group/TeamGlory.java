/*
 * Loads a team's honours and lists them. initView reads the team id from shared preferences, and
 * searchGlory starts a worker thread that calls SearchInfo. SearchInfo posts the id, parses system
 * and manual honours from the JSON reply into list_team_glory and returns the server code. The
 * result reaches msgHandler as a Message; on code 0 the handler calls AddList on the main thread,
 * which turns each honour into a row with a label and trophy image and sets the adapter.
 * list_team_glory is the state shared across the two threads: it is written before the message is
 * sent and read after.
 */
package com.lanrivo.app.nearbye.group;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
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

public class TeamGlory extends BaseAct implements OnClickListener {

	private TeamGloryAdapt adapter;
	private ListView list_fix;
	private List<TeamaGlory> list_team_glory_new;
	/**
	 * Filled by SearchInfo on the worker thread and read by AddList on the main thread; set to
	 * null when the server returns no honours of either kind.
	 */
	private List<TeamaGlory> list_team_glory=new ArrayList<TeamaGlory>();
	/**
	 * Read from shared preferences in initView and sent as the only POST parameter.
	 */
	String team_id;//用于查询当前球队的荣耀
	/**
	 * Display rows for the adapter; set to null when there is nothing to show.
	 */
	private List<TeamGloryEntity> list=new ArrayList<TeamGloryEntity>();
	/**
	 * gloryImages and glory are matched by index. Manual ranks 1 to 4 use entries 0 to 3.
	 */
	int[] gloryImages={R.drawable.first_trophy,R.drawable.second_trophy,R.drawable.three_trophy,R.drawable.before_eight,R.drawable.sixteen_trophy,R.drawable.three_two_trophy,R.drawable.six_four_trophy,R.drawable.four_trophy};
	String[] glory={"冠军","亚军","季军","前八"};
	/**
	 * Indexed by (event_rank - 100) / 10, so its 29 entries cover server ranks 100 through 389;
	 * for example, 120 gives index 2, the third-place label.
	 */
	private String[] teamHonour={"冠军","亚军","季军","第四名","八强","十六强","三十二强","六十四强","第五名","第六名","第七名","第八名","第九名","第十名","第十一名","第十二名","第十三名","第十四名","第十五名","第十六名","第十七名","第十八名","第十九名","第二十名","第二十一名","第二十二名","第二十三名","第二十四名","第二十五名"};

	@Override
	public void onClick(View v) {

		switch(v.getId()){

		}

	}

	@Override
	protected void onDestroy() {

		if(list_team_glory_new!=null){
			list_team_glory_new.clear();
		}
		list_team_glory_new=null;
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

		list_fix=(ListView)findViewById(R.id.list_fix);
		// With an empty-string default, a missing stored id takes the toast-and-finish branch
		// below.
		team_id=getSharedPreferences("team_Id", MODE_PRIVATE).getString("team_id", "").toString();
		if("".equals(team_id)){
			Toast.makeText(getApplicationContext(), "获取球队id失败!", Toast.LENGTH_SHORT).show();
			finish();
		}
		searchGlory();//球队荣耀查询
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void searchGlory() {
		// The network call runs off the main thread, and the outcome comes back through
		// msgHandler, so the views are touched only on the handler's thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					int result = SearchInfo("http://test.api.teamapp.example/team/all-honour");
					// what 9 carries SearchInfo's code in arg1; because SearchInfo catches its own
					// exceptions, failures normally arrive here as code 4 rather than as what -9.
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

	protected int SearchInfo(String url) {
		// Returns the server's "code", where 0 means success; it stays 0 when the response is null
		// or empty, and becomes 4 when the request or JSON parsing throws.
		int result=0;
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("team_id", team_id);
		try {
			String msg = HttpUtil.post(url, itemMap, "UTF-8");
			if (null != msg && !"".equals(msg)) {
				final JSONObject jsonObject = new JSONObject(msg);
				result=jsonObject.getInt("code");
				if(0==result){
					JSONObject data =jsonObject.getJSONObject("data");
					JSONArray jsonObject_sys= data.getJSONArray("system_honour");
					int sys_glory_length=jsonObject_sys.length();
					// The list is cleared only after a code of 0, so a reply with an error code
					// leaves the previous honours in place.
					list_team_glory.clear();
					if(sys_glory_length!=0){
						for(int i=0;i<sys_glory_length;i++){
							JSONObject jsonObject_glory=(JSONObject)jsonObject_sys.opt(i);
							TeamaGlory glory=new TeamaGlory();
							glory.setHonor_id(jsonObject_glory.getString("event_id"));
							glory.setEvent_title(jsonObject_glory.getString("event_title"));
							// System ranks are stored as label text; for example, event_rank 100
							// gives index 0, the champion label.
							glory.setEvent_rank(teamHonour[(jsonObject_glory.getInt("event_rank")-100)/10]);
							glory.setEvent_time(DateTime.TimeStamp2Date(jsonObject_glory.getLong("event_time"),  "yyyy-MM-dd"));
							// Flag "1" marks a system honour and "0" a manual one; AddList
							// branches on this flag.
							glory.setFlag("1");
							list_team_glory.add(glory);
						}
					}
					JSONArray jsonObject_auto= data.getJSONArray("manual_honour");
					int auto_glory_length=jsonObject_auto.length();
					if(auto_glory_length!=0){
						for(int i=0;i<auto_glory_length;i++){
							JSONObject jsonObject_glory=(JSONObject)jsonObject_auto.opt(i);
							TeamaGlory glory=new TeamaGlory();
							glory.setHonor_id(jsonObject_glory.getString("manual_honour_id"));
							glory.setEvent_title(jsonObject_glory.getString("event_title"));
							// Manual ranks stay as numeric strings and are turned into labels
							// later, in AddList.
							glory.setEvent_rank(jsonObject_glory.getString("event_rank"));
							glory.setEvent_time(DateTime.TimeStamp2Date(jsonObject_glory.getLong("event_time"),  "yyyy-MM-dd"));
							glory.setFlag("0");
							list_team_glory.add(glory);
						}
					}
					// Null tells AddList there are no honours, so it sets no adapter.
					if(sys_glory_length==0&&auto_glory_length==0){
						list_team_glory=null;
					}

				}else{
					// The error toast is posted to the UI thread because this method runs on the
					// worker thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								Toast.makeText(getApplicationContext(), jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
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

	private void AddList() {//将球队荣誉添加入list集合
		list.clear();
		String sys_auto_flag;
		if(list_team_glory!=null){
			for (int i = 0; i < list_team_glory.size(); i++) {
				TeamGloryEntity teamGloryEntity=new TeamGloryEntity();
				sys_auto_flag=list_team_glory.get(i).getFlag();//荣誉颁发flag(0-手动，1-系统)
				// System honours pick an image by label: champion, runner-up, third place and the
				// rounds of 8, 16, 32 and 64 each get their own trophy, and any other label, such
				// as fourth place, gets gloryImages[7].
				if("1".equals(sys_auto_flag)){//系统
					teamGloryEntity.setFlag("1");
					if("冠军".equals(list_team_glory.get(i).getEvent_rank())){
						teamGloryEntity.setImage(gloryImages[0]);
					}else if("亚军".equals(list_team_glory.get(i).getEvent_rank())){
						teamGloryEntity.setImage(gloryImages[1]);
					}else if("季军".equals(list_team_glory.get(i).getEvent_rank())){
						teamGloryEntity.setImage(gloryImages[2]);
					}else if("八强".equals(list_team_glory.get(i).getEvent_rank())){
						teamGloryEntity.setImage(gloryImages[3]);
					}else if("十六强".equals(list_team_glory.get(i).getEvent_rank())){
						teamGloryEntity.setImage(gloryImages[4]);
					}else if("三十二强".equals(list_team_glory.get(i).getEvent_rank())){
						teamGloryEntity.setImage(gloryImages[5]);
					}else if("六十四强".equals(list_team_glory.get(i).getEvent_rank())){
						teamGloryEntity.setImage(gloryImages[6]);
					}else{
						teamGloryEntity.setImage(gloryImages[7]);
					}
					teamGloryEntity.setGlory(list_team_glory.get(i).getEvent_rank());
				}else{//手动
					teamGloryEntity.setFlag("0");
					// The manual rank is parsed as an int; values outside 1 to 4 match no case, so
					// the glory text and image are left unset on the entity.
					int rank=Integer.parseInt(list_team_glory.get(i).getEvent_rank());
					switch(rank){
						case 1://冠军
							teamGloryEntity.setGlory(glory[0]);
							teamGloryEntity.setImage(gloryImages[0]);
							break;
						case 2://亚军
							teamGloryEntity.setGlory(glory[1]);
							teamGloryEntity.setImage(gloryImages[1]);
							break;
						case 3://季军
							teamGloryEntity.setGlory(glory[2]);
							teamGloryEntity.setImage(gloryImages[2]);
							break;
						case 4://前八
							teamGloryEntity.setGlory(glory[3]);
							teamGloryEntity.setImage(gloryImages[3]);
					}
				}
				teamGloryEntity.setName(list_team_glory.get(i).getEvent_title());
				teamGloryEntity.setDate(list_team_glory.get(i).getEvent_time());
				teamGloryEntity.setId(list_team_glory.get(i).getHonor_id());
				list.add(teamGloryEntity);
			}
			adapter = new TeamGloryAdapt(this, list);
			list_fix.setAdapter(adapter);
		}else{
			list=null;
		}
	}

	/**
	 * Created when the activity is constructed, so it runs on that thread's looper, the main
	 * thread, where AddList can touch the views.
	 */
	private Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case -9:
					Toast.makeText(getApplicationContext(), "获取球队荣誉异常!", Toast.LENGTH_SHORT).show();
					break;
				case 9://查询球队荣誉
					int result = msg.arg1;
					// AddList runs only for code 0, which also covers an empty server response; in
					// that case it rebuilds from whatever list_team_glory already holds.
					if (0 == result) {
						AddList();
					}
					break;
				default:
					break;
			}
		}
	};
}

/*
 * Shows a schedule-and-results list for rounds passed in through the intent, like PersonFixture
 * but with PartyFixturesListViewAdapter, fewer copied fields, hidden top and bottom buttons and no
 * row clicks. It can also reload the rounds from the server. changeTurn posts the change, round
 * and event parameters on a background thread through loginServer, which refills list_team_round
 * from the JSON reply and returns its code. msgHandler receives the outcome on the main thread and
 * either rebuilds the rows with AddList or shows a toast.
 */
package com.lanrivo.app.standings;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.file.util.DateTime;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.PartyFixturesListViewAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.FixturesEntity;
import com.briberel.entity.EventRoundEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 赛程、赛果
 */
public class PersonPartyFixture extends BaseAct implements View.OnClickListener{
	private List<FixturesEntity> list=new ArrayList<FixturesEntity>();
	private PartyFixturesListViewAdapter adapter;
	private ListView list_fix;
	private Button textTop,textBottom;
	private TextView textFix;
	List<EventRoundEntity> list_team_round;
	String event_id,changeTurn,round_number,elimination_game;//判断是分组赛还是淘汰赛
	int eventNature;
	int[] scoreIcons={R.drawable.score1,R.drawable.score2,R.drawable.score3,R.drawable.score4,R.drawable.score5,R.drawable.score6,R.drawable.score7,R.drawable.score8,R.drawable.score9,R.drawable.score10};
		
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * 更新赛程、赛果数据
	 */
	private void AddList(){
		// Cleared first so a redraw after a server refresh replaces the old rows.
		list.clear();
		if(list_team_round!=null){
			// event_id comes from the first round and is later sent back by loginServer, so a
			// non-null list should hold at least one entry.
			event_id=list_team_round.get(0).getEvent_id();
			for(int i=0;i<list_team_round.size();i++){
				FixturesEntity entity=new FixturesEntity();
				entity.setText_yue_time(list_team_round.get(i).getMatch_time());
				entity.setEvent_name(list_team_round.get(i).getAwayid());
				entity.setCount(list_team_round.get(i).getRound_number());
				entity.setHost_icon_string(list_team_round.get(i).getHomeicon());
				entity.setNext_icon_string(list_team_round.get(i).getAwayicon());
				entity.setHost_team(list_team_round.get(i).getHomeshort_name());
				entity.setNext_team(list_team_round.get(i).getAwayshort_name());
				entity.setHome_score(list_team_round.get(i).getHome_score());
				entity.setAway_score(list_team_round.get(i).getAway_score());
				entity.setTeam_group_id(list_team_round.get(i).getTeam_group_id());
				list.add(entity);
			}
			// No item click listener is set here, so rows are display only.
			adapter=new PartyFixturesListViewAdapter(PersonPartyFixture.this, list);
			list_fix.setAdapter(adapter);
		}
		else{
			// With no intent data the list is dropped and the ListView gets no adapter.
			list=null;
		}
	}
	
	private void changeTurn(){
		// Network work runs off the main thread, and the result comes back as a Message so that
		// view updates happen in msgHandler.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Message msg=new Message();
				try {
					int result;
					// eventNature 0 selects the first endpoint and any other value the second;
					// both replies go through the same parsing in loginServer.
					if(eventNature==0){
						result=loginServer("http://test.api.appserver.example/event/league-changegroup");
					}
					else{
						result=loginServer("http://test.api.appserver.example/event/change-group");
					}
					// arg1 carries the server code, or 4 if loginServer caught an error, while
					// what marks that the request finished.
					msg.arg1=result;
					msg.what=ConstantEntity.MSG_CHANGE_TURN_CUP_SUCCESS;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what=ConstantEntity.MSG_CHANGE_TURN_CUP_FAIL;
				}
				msgHandler.sendMessage(msg);
			}
		}).start();
	}
	
	protected int loginServer(String url){
		int result=0;
		// TreeMap keeps the request parameter keys sorted by name.
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("change", changeTurn);
		itemMap.put("round_number", round_number);
		itemMap.put("event_id", event_id);
		// elimination_game is sent, and read back for each round, only when eventNature is 1.
		if(eventNature==1){
			itemMap.put("elimination_game", elimination_game);
		}
		
		String msg_team;
		try {
			msg_team = HttpUtil.post(url, itemMap, "UTF-8");
			// A null or empty reply skips parsing and returns 0, which msgHandler treats as
			// success and redraws the unchanged rows.
			if (null != msg_team && !"".equals(msg_team)) {
				JSONObject jsonObject = new JSONObject(msg_team);
				result=jsonObject.getInt("code");
				// Only code 0 carries round data; any other code is returned as is, for example
				// 300000, which msgHandler reports as no matching information.
				if(result==0){
					JSONArray jsonArray_event_round=jsonObject.getJSONArray("data");
					int length=jsonArray_event_round.length();
					// An empty data array leaves list_team_round untouched, so the previous rounds
					// stay on screen after the redraw.
					if(length!=0){
						JSONObject jsonObject_round;
						// This is the same list the intent delivered and AddList reads; it is
						// rebuilt here on the worker thread before the handler redraws.
						list_team_round.clear();
						for(int i=0;i<length;i++){
							 jsonObject_round=(JSONObject) jsonArray_event_round.opt(i);
							 EventRoundEntity event_round=new EventRoundEntity();
							 if(eventNature==1){
								 event_round.setElimination_game(jsonObject_round.getString("elimination_game"));
							 }
							 event_round.setAwayicon("http://test.resource.appserver.example"+jsonObject_round.getString("awayicon"));
							 event_round.setAwayid(jsonObject_round.getString("awayid"));
							 event_round.setAwayname(jsonObject_round.getString("awayname"));
							 event_round.setAwayshort_name(jsonObject_round.getString("awayshort_name"));
							 event_round.setEvent_id(jsonObject_round.getString("event_id"));
							 event_round.setHomeicon("http://test.resource.appserver.example"+jsonObject_round.getString("homeicon"));
							 event_round.setHomeid(jsonObject_round.getString("homeid"));
							 event_round.setHomename(jsonObject_round.getString("homename"));
							 event_round.setHomeshort_name(jsonObject_round.getString("homeshort_name"));
							 event_round.setMatch_address(jsonObject_round.getString("match_address"));
							 event_round.setHome_score(jsonObject_round.getString("home_score"));
							 event_round.setAway_score(jsonObject_round.getString("away_score"));
							 // getString returns the text "null" for a JSON null, which is shown
							 // as "待定" (to be decided) instead of being parsed as a timestamp.
							 if("null".equals(jsonObject_round.getString("match_time"))){
								 event_round.setMatch_time("待定");
							 }
							 else{
								 // Other values are read as a long and formatted as month-day
								 // hour:minute.
								 event_round.setMatch_time(DateTime.TimeStamp2Date(jsonObject_round.getLong("match_time"), "MM-dd HH:mm"));
							 }
			                 event_round.setRound_number(jsonObject_round.getString("round_number"));
			                 event_round.setTeam_group_id(jsonObject_round.getString("team_group_id"));
			                 list_team_round.add(event_round);
			            }
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in the request or the parsing becomes code 4, which msgHandler shows as
			// a fetch failure.
			result=4;
		}
		return result;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(list!=null){
			list.clear();
		}
		list=null;
		adapter=null;
		System.gc();
	}

	/**
	 * Created on the main thread, so handleMessage runs there and may touch the views.
	 */
	public Handler msgHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case ConstantEntity.MSG_CHANGE_TURN_CUP_SUCCESS:

				// Code 0 rebuilds the rows from the refreshed list_team_round; 300000 means no
				// matching information; any other code, including 4, is reported as a failed
				// fetch.
				if (msg.arg1 == 0) {
					AddList();
				}else if(msg.arg1==300000){
					Toast.makeText(getApplicationContext(), "无相关信息",
							Toast.LENGTH_SHORT).show();
					
				}
				else {
					Toast.makeText(getApplicationContext(), "获取信息失败",
							Toast.LENGTH_SHORT).show();
					
				}
				break;
			case ConstantEntity.MSG_CHANGE_TURN_CUP_FAIL:
				// Reached only when the worker thread threw outside loginServer's own catch.
				Toast.makeText(getApplicationContext(), "获取信息异常",
						Toast.LENGTH_SHORT).show();
				break;
			}
			
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.party_fix;
	}

	@Override
	public void initView() {
		list_team_round=(List<EventRoundEntity>) getIntent().getSerializableExtra("list_team_round");
		
		list_fix=(ListView)findViewById(R.id.list_fix);
		textTop=(Button)findViewById(R.id.textTop);
		textBottom=(Button)findViewById(R.id.textBottom);
		textFix=(TextView)findViewById(R.id.textFix);
		// Both buttons are hidden on this screen; textFix is looked up but not changed here.
		textTop.setVisibility(View.GONE);
		textBottom.setVisibility(View.GONE);
		// Runs after the views are found because AddList sets the adapter on list_fix.
		AddList();
	}
	
}

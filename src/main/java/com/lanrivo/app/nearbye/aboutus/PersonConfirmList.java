/*
 * Lets a team member review and change which players are confirmed for the current event. initView
 * calls sendRaceConfirm, which posts the team and event ids on a worker thread, fills list and
 * isRemarkFromServer from the reply, copies the flags into isRemarked, and builds the adapter on
 * the UI thread. Row taps toggle a checkbox, update isRemarked and the count num. The confirm
 * button submits only when isRemarked differs from the server copy, and each successful submit
 * reloads everything. list, isRemarked and isRemarkFromServer are all indexed by row position, so
 * they must come from the same load.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.util.HttpUtil;
import com.google.gson.Gson;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.PersonalConfirmListViewAdapter;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.ManageEntity;
import com.lanrivo.mobile.util.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息---本场比赛名单确认
 */
public class PersonConfirmList extends BaseAct implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private Button b_confirm;
	private RelativeLayout top_bar;
	private ListView list_confirm;
	private Gson gson;
	private PersonalConfirmListViewAdapter adapter;
	/**
	 * Rows from the most recent successful load; each load replaces it with a new list.
	 */
	private List<ManageEntity.Data> list = new ArrayList<ManageEntity.Data>();
	private String[] imageResId;
	private TextView t_tNumber;
	/**
	 * Number of checked rows shown in t_tNumber; recomputed from the server flags on every load,
	 * then moved by one per tap.
	 */
	private int num=0;
	/**
	 * Local confirmation state per row, edited by taps; empty until the first load, so the confirm
	 * loop does nothing before then.
	 */
	private Boolean[] isRemarked = new Boolean[0];
	/**
	 * Confirmation flags as last returned by the server, kept unchanged for comparison with
	 * isRemarked.
	 */
	private Boolean[] isRemarkFromServer = new Boolean[0];
	@Override	protected void onDestroy() {
		list.clear();list=null;adapter=null;System.gc();super.onDestroy();
	}
	@Override	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();break;
		case R.id.b_confirm:
				// 检查是否有改动
				for(int i=0;i<isRemarkFromServer.length;i++){
					if(isRemarked[i]==isRemarkFromServer[i]){
						
					}else{
						// This dialog is dismissed in the finally block of msg.
						MyProgressDialog.show(this, "正在提交数据...", true, false);
						sendMsg();return;
					}
					}
		Toast.makeText(getApplicationContext(), "未作任何改动！", Toast.LENGTH_LONG).show();
			break;
		default:break;}}
	@Override	public int getLayoutId() {
		return R.layout.personal_confirm;}
	@Override	public void initView() {

		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		top_bar.setOnClickListener(this);
		list_confirm = (ListView) findViewById(R.id.list_confirm);
		t_tNumber = (TextView) findViewById(R.id.t_tNumber);
		b_confirm = (Button) findViewById(R.id.b_confirm);
		
		list_confirm.setOnItemClickListener(this);
		b_confirm.setOnClickListener(this);
		Log.e("", "msg="+ DataModel.entity);
		Log.e("", "msg="+ DataModel.eventEntity);
		sendRaceConfirm();
	}
	// Listview各项监听事件
	@Override	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		// 获取当前用户选中的Item的控件,通过tag,然后处理checkbox的checked状态。
		PersonalConfirmListViewAdapter.Viewgroupholder vHollder = (PersonalConfirmListViewAdapter.Viewgroupholder) view.getTag();
		vHollder.cb.toggle();// vHollder.cb.toggle()表示选取状态由“选中”转向“未选中”，反之亦然
		// The new state is also stored in the adapter's shared isSelected map under this position.
		PersonalConfirmListViewAdapter.isSelected.put(position, vHollder.cb
				.isChecked());// 将CheckBox的选中状况记录下来
		// Example: with 3 rows checked, checking another makes num 4, and unchecking one makes it
		// 2.
		if(vHollder.cb.isChecked()){
			num+=1;
			isRemarked[position]=true;
		}else{
			num-=1;
			isRemarked[position]=false;
		}
		t_tNumber.setText(num+"");
		}

	// Listview数据请求
	private void sendRaceConfirm() {
		// The dialog is dismissed in the finally block of msgRaceConfirm, on every outcome.
		MyProgressDialog.show(PersonConfirmList.this, "正在加载数据...", true, false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				msgRaceConfirm("http://test.api.teamsport.example/teamevent/managelist");
			}
		}).start();
	}
	/**
	 * 个人信息---成员管理列表
	 */
	private int msgRaceConfirm(String url) {
		// Form body for the POST; the ids become strings by concatenation with "".
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("team_id", DataModel.eventEntity.getTeam_id()+"");
		itemMap.put("event_id", DataModel.eventEntity.getEvent_id()+"");
		int result=0;
		try {
			String msg = HttpUtil.post(url, itemMap, "UTF-8");
			if (msg != null && !"".equals(msg)) {
				gson=new Gson();
				// The whole reply is parsed into ManageEntity; code 0 means the data can be used.
				final ManageEntity manageEntity = gson.fromJson(msg,ManageEntity.class);
				result=manageEntity.getCode();
				if(result==0){
					// A new list each time, so a reload after a submit replaces the rows instead
					// of adding to them.
					list=new ArrayList<ManageEntity.Data>();
					isRemarkFromServer=new Boolean[manageEntity.getData().size()];
					for (int i = 0; i < manageEntity.getData().size(); i++) {
						ManageEntity.Data data = manageEntity.getData().get(i);
						// Remark 1 maps to true and 0 to false; any other value leaves that slot
						// null.
						switch (data.getRemark()) {
						case 0:
							isRemarkFromServer[i]=false;
							break;
						case 1:
							isRemarkFromServer[i]=true;							
							break;
						default:break;
						}
						list.add(data);
					}
					// 复制服务器的出场确认情况，用于和本地修改比较
			isRemarked=new Boolean[isRemarkFromServer.length];
			for(int i=0;i<isRemarkFromServer.length;i++){
				isRemarked[i]=isRemarkFromServer[i];
			}
					//////////////回到UI线程设置数据
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							num=0;
							for(int i=0;i<isRemarkFromServer.length;i++){
								if(isRemarkFromServer[i]){
									num+=1;	}
							}
							t_tNumber.setText(num+"");
							Toast.makeText(getApplicationContext(),manageEntity.getMsg(), Toast.LENGTH_SHORT).show();
							adapter=new PersonalConfirmListViewAdapter(PersonConfirmList.this, list);
							list_confirm.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}});
					return result;
				}
			}else{
				runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(),"数据加载异常!", Toast.LENGTH_SHORT).show();}});
				}
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
		finally{
			MyProgressDialog.dismiss();
		}
		return result;
	}
	/**
	 * 个人中心 ----本场比赛名单确认
	 */
	private void sendMsg() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				msg("http://test.api.teamsport.example/teamevent/confirmlist");
			}
		}).start();
	}
	/**
	 * Sends the ids of all rows checked in isRemarked as player_id, along with the team and event
	 * ids.
	 */
	private int msg(String url) {
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("team_id", DataModel.eventEntity.getTeam_id()+"");
		itemMap.put("event_id", DataModel.eventEntity.getEvent_id()+"");
		int result = 0;
		StringBuffer sb=new StringBuffer();
		sb.append("[");
		for(int i=0;i<list.size();i++){
			if (isRemarked[i]) { sb.append(list.get(i).getPlayer_id()+",");}
		}
		// 去掉末尾多余的逗号
		if(sb.charAt(sb.length()-1)==','){sb.deleteCharAt(sb.length()-1);}sb.append("]");itemMap.put("player_id", sb.toString());
		try {
			String msg = HttpUtil.post(url, itemMap, "UTF-8");
			if (msg != null && !"".equals(msg)) {
				final JSONObject jsonObject = new JSONObject(msg);
				Log.e("", "msg=" + jsonObject);result = jsonObject.getInt("code");
				// The finally block calls sendRaceConfirm even if reading msg fails, so the list
				// and both flag arrays reload from the server after a successful submit.
				if (result == 0) {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							try {
								Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							e.printStackTrace();}
							finally{
								sendRaceConfirm();
							}
					}});
				}
				}else{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							MyProgressDialog.dismiss();
						}});
					}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			// This dismisses the dialog shown by onClick, whether the submit worked, failed or
			// returned an empty reply.
			MyProgressDialog.dismiss();
		}
		return result;
	}
}

/*
 * Shows a paged list of search results for players, teams or events, and loads more pages from the
 * server as the user reaches the end. initView reads the search text, the kind, the starting id
 * and the rows already loaded from the intent, then calls sendserver. sendserver runs loginServer
 * on a worker thread, which posts the query, parses each returned row into list_page and reports
 * the server code to msgHandler on the main thread. On code 0 the handler appends the page to
 * list_server and initListView either builds the adapter or refreshes it. A row tap opens a
 * person, team or event screen, depending on kind.
 */
package com.lanrivo.app.fx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.SearchNextPagerListAdapter;
import com.lanrivo.app.league.PersonPager;
import com.lanrivo.app.nearbye.group.TeamPermission;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.util.MyProgressDialog;
import com.briberel.entity.PlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索事件，加队，用户播夫页
 */
public class SearchNestPager extends BaseAct implements View.OnClickListener{
	private RelativeLayout top_bar;//搜索事件页头部，返回层
	private ListView list_data;//数据列表
	private String image_text;//用来拼接路径
	/**
	 * Value 1 reads nickname and icon, 2 reads short_name and icon, and any other value reads
	 * title_short and logo; a row tap only opens a screen for 1, 2 or 3.
	 */
	private int kind;//判断是加队搭配还是事件组队搭配
	/**
	 * kind as a decimal string, sent as the "kind" parameter, e.g. 2 becomes "2".
	 */
	private String s_kind;//传递判断符
	/**
	 * Search text from the "search_info" extra, sent as the "name" parameter.
	 */
	private String s_username;
	/**
	 * Sent as "maxid"; it starts as the "max_id" extra and is then set to the last row's id before
	 * each further request.
	 */
	private String maxid;
	private LinearLayout search_for;
	private SearchNextPagerListAdapter adapt;//数据适配器
	private List<PlayerActivity> list_server;//存放请求动态活动服务器数据
	private List<PlayerActivity> list_page;//the page the worker thread reads, added to list_server on the main thread
	private int flag = 0;
	
	/**
	 * msg.what -8 means the request threw, and 8 means it finished with the server code in arg1.
	 * Only code 0 adds the page to the list; other codes keep what is shown.
	 */
	private Handler msgHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case ConstantEntity.MSG_SEARCH_HTTP_FAIL://请求抛出异常
				MyProgressDialog.dismiss();
				Toast.makeText(SearchNestPager.this, "查询异常!", Toast.LENGTH_SHORT).show();
				break;
			case ConstantEntity.MSG_SEARCH_HTTP_SUCCESS://请求完成，arg1为返回码
				// A non-zero code adds nothing here, because loginServer has already shown the
				// server's message or its own error toast, and has dismissed the dialog.
				if(msg.arg1==0){
					list_server.addAll(list_page);
					initListView();
				}
				break;
			}
		}
	};
	
	@Override
	public int getLayoutId() {
		return R.layout.search_nest_pager;
	}

	@Override
	public void initView() {
		top_bar = (RelativeLayout)findViewById(R.id.top_bar);
		
		list_data = (ListView)findViewById(R.id.list);
		top_bar.setOnClickListener(this);
		maxid = getIntent().getStringExtra("max_id");
		s_username = getIntent().getStringExtra("search_info");
		kind = getIntent().getIntExtra("flag", 0);
		s_kind = Integer.toString(kind);
		// These are the caller's rows, and new pages are appended to this same list. Nothing is
		// shown until the first request returns code 0, and then these rows and the new page
		// appear together.
		list_server = (List<PlayerActivity>) getIntent().getSerializableExtra("list_server");
		sendserver();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.top_bar:
			finish();
			break;
		}
	}
	
	/**
	 * 请求服务器
	 */
	private void sendserver(){
		// Closed by loginServer's finally block, or by the handler when the request throws.
		MyProgressDialog.show(SearchNestPager.this, "正在链接...", true, false);
		new Thread(new Runnable(){

			@Override
			public void run() {
				Message message = new Message();
				try {
					// loginServer catches its own parse and network exceptions and returns 4, so
					// this catch only handles what escapes it.
					int returnCode = loginServer("http://test.api.fieldapp.example/look/lookmore");
					message.arg1 = returnCode;
					message.what = ConstantEntity.MSG_SEARCH_HTTP_SUCCESS;
				} catch (Exception e) {
					message.what = ConstantEntity.MSG_SEARCH_HTTP_FAIL;
				}
				msgHandler.sendMessage(message);
			}
		}).start();
	}
	
	protected int loginServer(String url){
		int returnCode = 0;
		// A fresh page for each request; the handler reads it only after this thread's message
		// arrives.
		list_page = new ArrayList<PlayerActivity>();
		// A TreeMap keeps the parameters sorted by key, in the order kind, maxid, name.
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("kind", s_kind);
		itemMap.put("name", s_username);
		itemMap.put("maxid", maxid);
		String msg = null;
		try {
			msg = HttpUtil.post(url, itemMap, "UTF-8");
			// A null or empty body leaves returnCode at 0 and an empty page, so the list stays as it
			// was.
			if(msg!=null&&!"".equals(msg)){
				JSONObject jsonObject = new JSONObject(msg);
				// A missing or non-integer "code" throws, which ends in the catch below with code
				// 4.
				returnCode = jsonObject.getInt("code");
				if(returnCode==0){
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					for(int i = 0 ; i < jsonArray.length() ; i ++){
						// A row that is not a JSON object, or that lacks a needed key, throws. The
						// code then becomes 4, so the handler drops the partly filled page.
						JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
						PlayerActivity player = new PlayerActivity();
						if(kind==1){
							player.setShort_name(jsonObject2.getString("nickname"));
							// The image path is the fixed resource prefix followed by the row's
							// icon or logo value.
							image_text="http://test.resource.fieldapp.example"+jsonObject2.getString("icon");
						}else if(kind==2){
							player.setShort_name(jsonObject2.getString("short_name"));
					    	image_text="http://test.resource.fieldapp.example"+jsonObject2.getString("icon");
						}else {
							player.setShort_name(jsonObject2.getString("title_short"));
							image_text="http://test.resource.fieldapp.example"+jsonObject2.getString("logo");
						}
						player.setId(jsonObject2.getString("id"));
						player.setIcon(image_text);
						player.setCity_name(jsonObject2.getString("city_name"));
						list_page.add(player);
					}
				}else{
					// For a non-zero code, list_page stays empty and the server's "msg" text is
					// toasted on the UI thread.
					runOnUiThread(new Runnable(){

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
		}catch(Exception e){
			e.printStackTrace();
			// This runs on the worker thread too, so the toast is posted to the UI thread.
			runOnUiThread(new Runnable(){

				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), "数据异常!", Toast.LENGTH_SHORT).show();
				}
			});
			// Any non-zero value makes the handler keep the list as it is.
			returnCode = 4;
		} finally{
			// Runs on every path, on the worker thread.
			MyProgressDialog.dismiss();
		}
		return returnCode;
	}
	
	protected void initListView() {  
		// The adapter and its listeners are set for the first page; a later page only tells it
		// that list_server grew, so the list keeps its place.
		if(adapt!=null){
			adapt.notifyDataSetChanged();
			return;
		}
		// The adapter holds list_server itself, so the handler's addAll plus notifyDataSetChanged
		// is what shows a new page.
		adapt = new SearchNextPagerListAdapter(getApplicationContext(), list_server);
		list_data.setAdapter(adapt);
		list_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
            @Override  
            public void onItemClick(AdapterView<?> parent, View view,  
                    int position, long id) {  
            	if(kind==1){
            		Intent intent = new Intent(getApplicationContext(),PersonPager.class);
					Bundle bundle=new Bundle(); 
		    		// The position indexes list_server directly, and the row's id is passed as
		    		// "player_id" along with flag 0.
		    		bundle.putSerializable("player_id",list_server.get(position).getId());
		    		intent.putExtra("flag", 0);
		    		intent.putExtras(bundle);
		    		startActivity(intent);
            	}else if(kind==2){
            		Intent intent = new Intent(getApplicationContext(), SearchAddTeam.class);
					Bundle bundle=new Bundle(); 
					// SearchAddTeam gets "num" 11 and the row's id as "team_id".
					intent.putExtra("num", 11);
		    		bundle.putSerializable("team_id", list_server.get(position).getId());
		    		intent.putExtras(bundle);
		    		startActivity(intent);
            	}else if(kind==3){
            		Intent intent = new Intent(getApplicationContext(), TeamPermission.class);
					Bundle bundle=new Bundle();
		    		bundle.putSerializable("event_id",list_server.get(position).getId());
		    		intent.putExtras(bundle);
		    		startActivity(intent);
            	}
            }  
        });  
		
		list_data.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
				
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) { 
		        //当不滚动时 
		        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://是当屏幕停止滚动时 
		            // getCount()-1 is the last row's position. With 20 rows, an idle stop with
		            // position 19 visible sends the next request, and every idle stop at the
		            // bottom sends another.
		            if(list_data.getLastVisiblePosition() == list_data.getCount()-1){
		            	maxid = list_server.get(list_server.size()-1).getId();
		            	sendserver();
		            }
		        }
			}
		});
    }
}

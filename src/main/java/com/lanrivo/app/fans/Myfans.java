/*
 * Screen that lists player entries, filled with five placeholder MyFansEntity rows numbered from
 * 1. Its list is the same instance the adapter deletes from, so click positions stay aligned with
 * the rows shown. Tapping a row opens the player management screen with num set to 4 and the
 * clicked entity.
 */
package com.lanrivo.app.fans;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.league.TeamPersonManger;
import com.lanrivo.mobile.main.R;

import java.util.ArrayList;
import java.util.List;

public class Myfans extends BaseAct implements View.OnClickListener{

	private List<MyFansEntity> list = new ArrayList<MyFansEntity>();
	private MyFansListViewAdapter adapter;
	
	private ListView list_fans;
	
	private void  AddList(){
		list.clear();
		for(int i = 0;i<5;i++){
			MyFansEntity myFansEntity = new MyFansEntity();
			// The number is i+1, so the rows run from "XXX球员1" to "XXX球员5".
			myFansEntity.setNear_name("XXX球员"+(i+1));
			list.add(myFansEntity);
         
		}
		adapter = new MyFansListViewAdapter(this, list);
		list_fans.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		
		int id=v.getId();
		
		switch (id) {
		// When called with the top_bar view, the screen closes.
		case R.id.top_bar:
			finish();
			break;

		default:
			break;
		}
	}

	
	@Override  
    protected void onDestroy() {  
        //释放列表数据和adapter  
        list.clear();  
        list = null;  
        adapter = null;  
        System.gc();  
         
        super.onDestroy();  
    }

	@Override
	public int getLayoutId() {
		return R.layout.my_fans;
	}

	@Override
	public void initView() {
		list_fans = (ListView) findViewById(R.id.list_fans);

		list_fans.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent=new Intent();
				intent.putExtra("num", 4);
				// MyFansEntity is Serializable, so this resolves to the Serializable overload of
				// putExtra.
				intent.putExtra("play_information", list.get(position));
				intent.setClass(getApplicationContext(),TeamPersonManger.class);
				startActivity(intent);
			}
		});

		AddList();
	}
	


	

}

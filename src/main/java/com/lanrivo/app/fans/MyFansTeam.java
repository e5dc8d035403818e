/*
 * Screen that lists team entries, filled with five placeholder NearByeEntity rows whose names end
 * in 0 to 4. The list is shared with MyFansTeamListViewAdapter, so deletions made there are seen
 * by the item click handler. A tap opens the team editing screen with the clicked entity and a num
 * value in a Bundle.
 */
package com.lanrivo.app.fans;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.nearbye.group.TeamEditingManger;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.NearByeEntity;

import java.util.ArrayList;
import java.util.List;

public class MyFansTeam extends BaseAct implements View.OnClickListener{

	private List<NearByeEntity> list = new ArrayList<NearByeEntity>();
	private MyFansTeamListViewAdapter adapter;
	
	private ListView list_fans_qiudui;
	
	private void  AddList(){
		list.clear();
		for(int i = 0;i<5;i++){
			NearByeEntity nearByeEntity = new NearByeEntity();
			nearByeEntity.setNear_name("我的昵称叫小亮"+i);
			list.add(nearByeEntity);
         
		}
		adapter = new MyFansTeamListViewAdapter(this, list);
		list_fans_qiudui.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		
		int id=v.getId();
		
		switch (id) {
		
		default:
			break;
		}
	}

	
	@Override  
    protected void onDestroy() {  
        //释放列表数据和adapter  
        list.clear();  
        // The adapter holds the same list, so clearing it first empties the adapter's data as
        // well; the fields are then dropped before super.onDestroy.
        list = null;  
        adapter = null;  
        System.gc();  
         
        super.onDestroy();  
    }

	@Override
	public int getLayoutId() {
		return R.layout.my_qiudui;
	}

	@Override
	public void initView() {
		list_fans_qiudui = (ListView) findViewById(R.id.list_fans_qiudui);

		list_fans_qiudui.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
					// Logs the clicked position at error level with no tag.
					Log.e(null, "position="+position);
				Intent intent=new Intent();
				// The extras go in a Bundle: "num" is 2 and "details" is the clicked entity.
				Bundle bundle=new Bundle();
				bundle.putInt("num", 2);
				// putSerializable only accepts a Serializable, so NearByeEntity must implement it
				// for this to compile.
				bundle.putSerializable("details", list.get(position));
				intent.putExtras(bundle);
				intent.setClass(getApplicationContext(),TeamEditingManger.class);
				startActivity(intent);
			}
		});

		AddList();
	}
	


	

}

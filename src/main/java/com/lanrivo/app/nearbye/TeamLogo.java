/*
 * Lets the user pick a team logo from a grid of twelve drawables. onCreate sets the layout,
 * initView wires the back bar and grid taps, and AddList pairs each drawable in logo with the
 * label at the same index in str. Tapping a cell passes the chosen drawable id out through the
 * static CDApplication.serializable field and closes the screen. The back bar closes it without
 * making a choice.
 */
package com.lanrivo.app.nearbye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.talvira.lib.CDApplication;
import com.lanrivo.mobile.main.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TeamLogo extends Activity implements OnClickListener {

	private ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
	private SimpleAdapter saImageItems;
	private HashMap<String, Object> map = new HashMap<String, Object>();
	private RelativeLayout top_bar;
	private GridView gridview;
	/**
	 * logo and str are parallel arrays read by the same index in AddList, so both need at least
	 * twelve entries kept in matching order.
	 */
	private int[] logo={R.drawable.team_archer,R.drawable.team_aries,
			R.drawable.team_balance,R.drawable.team_bottle,
			R.drawable.team_cancer,R.drawable.team_gemini,
			R.drawable.team_goat,R.drawable.team_lion,
			R.drawable.team_pisces,R.drawable.team_scorpio,
			R.drawable.team_taurus,R.drawable.team_virgin};
	private String[] str={"射手座","白羊座","天平座","水瓶座","摩羯座","双子座",
			"山羊座","狮子座","双鱼座","天蝎座","金牛座","处女座"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bendi_logo);
		initView();
		AddList();
	}
    //初始化View
	private void initView() {
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		top_bar.setOnClickListener(this);		
		gridview = (GridView) findViewById(R.id.gridview);
		gridview.setOnItemClickListener(new ItemClickListener());

	}
	
	//添加数据
	public void AddList() {

		// The bound of 12 matches the length of both arrays; a larger bound would throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 12; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", logo[i]);
			map.put("text_ImageName", str[i]);
			lstImageItem.add(map);
		}

		// Only two keys are bound here: the drawable id goes to R.id.ItemImage and the label to
		// R.id.text_ImageName.
		saImageItems = new SimpleAdapter(this, lstImageItem,
				R.layout.logo_item, 
				
				new String[] { "ItemImage", "text_ImageName" }, new int[] {
						R.id.ItemImage, R.id.text_ImageName });

		gridview.setAdapter(saImageItems);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		}
		
		
	}


	class ItemClickListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0,
				View arg1,//The view within the AdapterView that was clicked 
				int arg2,//The position of the view in the adapter
				long arg3//The row id of the item that was clicked
				
		){
			
			//此处进行监听事件的业务处理
			HashMap<String,Object> item=(HashMap<String,Object>)arg0.getItemAtPosition(arg2);
			Intent intent=new Intent(getApplicationContext(),BuiltTeam.class);
			// The chosen drawable id is stored on this Intent under the key "logo".
			intent.putExtra("logo", (Integer)item.get("ItemImage"));
			
			// The cast succeeds because the int id was autoboxed to Integer when it was put into
			// the row map, and Integer implements Serializable.
			CDApplication.serializable = (Serializable) item.get("ItemImage");
			finish();
		}
		
	}

}

/*
 * Shows a grid of team honours. onCreate sets the layout, initView wires the back bar, the add
 * button and grid taps, and AddList then fills the grid; initView must run first because AddList
 * sets the adapter on gridview. Each cell is a HashMap whose keys are the same strings
 * SimpleAdapter maps onto the cell views. Tapping the back bar closes the screen, the add button
 * opens TeamAddHonour, and tapping a cell shows that cell's title in a toast.
 */
package com.lanrivo.app.nearbye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.lanrivo.mobile.main.R;

import java.util.ArrayList;
import java.util.HashMap;

//球队荣誉
 public class TeamHonour extends Activity implements OnClickListener {

	/**
	 * Backing rows for the grid; each map holds one cell's drawable id and its three strings.
	 */
	private ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
	private SimpleAdapter saImageItems;
	private HashMap<String, Object> map = new HashMap<String, Object>();
	private RelativeLayout top_bar;
	private GridView gridview;
	private Button btn_add;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rongyu);
		initView();
		AddList();
	}
    //初始化View
	private void initView() {
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		btn_add=(Button) findViewById(R.id.btn_add);
		top_bar.setOnClickListener(this);
		btn_add.setOnClickListener(this);
		gridview = (GridView) findViewById(R.id.gridview);
		gridview.setOnItemClickListener(new ItemClickListener());
	}
	
	//添加数据
	public void AddList() {

		for (int i = 0; i < 10; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", R.drawable.team_honour);
			// The year suffix is the loop index, so i = 3 gives a title starting with 2013, and
			// the ten rows run from 2010 to 2019.
			map.put("ItemText", "201" + String.valueOf(i) + "年超级五星联赛");
			map.put("ItemLocation", "上海八万人体育馆");
			map.put("ItemAwards", "冠军");
			lstImageItem.add(map);
		}

		// Keys and view ids pair by position: ItemImage to R.id.ItemImage, ItemText to
		// R.id.ItemText, ItemLocation to R.id.ItemText_location, and ItemAwards to
		// R.id.ItemText_Awards.
		saImageItems = new SimpleAdapter(this, lstImageItem,
				R.layout.grid_item, new String[] { "ItemImage", "ItemText",
						"ItemLocation", "ItemAwards" }, new int[] {
						R.id.ItemImage, R.id.ItemText, R.id.ItemText_location,
						R.id.ItemText_Awards });

		gridview.setAdapter(saImageItems);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.btn_add:
			//添加荣誉
			Intent intent=new Intent();
			intent.setClass(getApplicationContext(), TeamAddHonour.class);
			startActivity(intent);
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
			
			// getItemAtPosition returns the row map that SimpleAdapter was given, which is why the
			// cast above holds and the ItemText value is a String.
			Toast.makeText(getApplicationContext(), (String)item.get("ItemText"), Toast.LENGTH_SHORT ).show();
			
			
			
		}
		
	}

}

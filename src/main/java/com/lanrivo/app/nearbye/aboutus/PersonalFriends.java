/*
 * Builds ten friend entries in list, plus one row map per entry in rows, which a SimpleAdapter
 * binds to name, position and state text. Tapping a row opens GoodFriendsDetails for a result with
 * that friend. The returned nick is matched against the row names, the matching rows are updated
 * in place and the adapter is refreshed.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.PersonFriendsEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的好友: a friend opens GoodFriendsDetails, which hands back isTrue 1 and the friend's userNick
 * when the friend was invited to the team; that friend's row then shows it.
 */
public class PersonalFriends extends Activity implements View.OnClickListener {

	/**
	 * Lets onActivityResult tell that a result came from GoodFriendsDetails.
	 */
	private static final int REQUEST_DETAILS = 1;
	private RelativeLayout top_bar;
	private ListView list_friend;
	private SimpleAdapter adapter;
	private List<PersonFriendsEntity> list = new ArrayList<PersonFriendsEntity>();
	/** One row per friend of list, at the same position. */
	private List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_friends);
		initView();
		AddList();
	}

	private void initView() {
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		list_friend = (ListView) findViewById(R.id.list_friend);
		top_bar.setOnClickListener(this);
		list_friend.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(PersonalFriends.this, GoodFriendsDetails.class);
				// position indexes list directly, which holds because list and rows are filled in
				// the same order.
				intent.putExtra("details", list.get(position));
				startActivityForResult(intent, REQUEST_DETAILS);
			}
		});
	}

	private void AddList() {
		list.clear();
		rows.clear();
		// The ten entries are generated locally; nothing is fetched.
		for (int i = 0; i < 10; i++) {
			PersonFriendsEntity entity = new PersonFriendsEntity();
			entity.setNear_name("好友" + (i + 1));
			entity.setNear_location("前锋");
			list.add(entity);
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put("name", entity.getNear_name());
			row.put("location", entity.getNear_location());
			// State starts blank and is changed only by onActivityResult.
			row.put("state", "");
			rows.add(row);
		}
		// The key order matches the view id order: name to text_team_some, location to
		// text_msg_time, state to text_sign.
		adapter = new SimpleAdapter(this, rows, R.layout.personal_friends_list,
				new String[] { "name", "location", "state" }, new int[] {
						R.id.text_team_some, R.id.text_msg_time, R.id.text_sign });
		list_friend.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_DETAILS && resultCode == RESULT_OK
				&& data.getIntExtra("isTrue", 0) == 1) {
			String userNick = data.getStringExtra("userNick");
			for (HashMap<String, Object> row : rows) {
				// Matching is by name, so every row with that name is marked; a null userNick
				// matches nothing.
				if (row.get("name").equals(userNick)) {
					row.put("state", "已邀请");
				}
			}
			// The rows were changed in place, so the adapter must be told to redraw them.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		}
	}

}

/*
 * Fills ten generated contacts and hands them to PersonAddFriendsListAdapter for the list view;
 * the top bar closes the screen.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanrivo.app.adapter.PersonAddFriendsListAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.PersonAddFriendsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机通讯录好友: the phone contacts that can be added as friends, each with its number.
 */
public class PhoneFriendList extends Activity implements View.OnClickListener {

	private RelativeLayout top_bar;
	private ListView list_friends;
	private PersonAddFriendsListAdapter adapter;
	private List<PersonAddFriendsEntity> list = new ArrayList<PersonAddFriendsEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_friend_list);
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		list_friends = (ListView) findViewById(R.id.list_friends);
		top_bar.setOnClickListener(this);
		AddList();
	}

	private void AddList() {
		list.clear();
		// Ten entries with names numbered from 1. The list is cleared first, so calling AddList
		// again does not duplicate them.
		for (int i = 0; i < 10; i++) {
			PersonAddFriendsEntity entity = new PersonAddFriendsEntity();
			entity.setNear_name("通讯录好友" + (i + 1));
			// Each number is a fixed prefix plus the loop index, so entries differ only in their
			// last digit.
			entity.setNear_location("1380000000" + i);
			list.add(entity);
		}
		adapter = new PersonAddFriendsListAdapter(this, list);
		list_friends.setAdapter(adapter);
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

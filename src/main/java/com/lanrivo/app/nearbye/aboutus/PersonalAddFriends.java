/*
 * Screen for finding friends: it shows a fixed list of ten sample entries and opens FriendsDetails
 * for a tapped entry. The phone-contacts row opens PhoneFriendList. Typed text is mirrored into a
 * search row that is visible only while the field holds text. onCreate must bind the views before
 * AddList runs, because AddList sets the adapter on list_friends.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.app.adapter.PersonAddFriendsListAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.PersonAddFriendsEntity;

import java.util.ArrayList;
import java.util.List;

public class PersonalAddFriends extends Activity implements View.OnClickListener {

	private RelativeLayout top_bar;
	private EditText edit_duiname;
	private RelativeLayout re_search, phone_friends;
	private ListView list_friends;
	private PersonAddFriendsListAdapter adapter;
	/**
	 * Filled by AddList; the item click indexes it by position, matching the adapter built from
	 * this same list.
	 */
	private List<PersonAddFriendsEntity> list = new ArrayList<PersonAddFriendsEntity>();
	private ProgressDialog progressDialog;
	private TextView tv_search;
	private View line_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_friends);
		initView();
		AddList();
	}

	private void initView() {
		phone_friends = (RelativeLayout) findViewById(R.id.phone_friends);
		tv_search = (TextView) findViewById(R.id.tv_search);
		re_search = (RelativeLayout) findViewById(R.id.re_search);
		edit_duiname = (EditText) findViewById(R.id.edit_duiname);
		list_friends = (ListView) findViewById(R.id.list_friends);
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		line_view = findViewById(R.id.line_view);
		top_bar.setOnClickListener(this);
		phone_friends.setOnClickListener(this);
		list_friends.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(PersonalAddFriends.this,
						FriendsDetails.class);
				// The whole entry for the tapped row goes to FriendsDetails under "details".
				intent.putExtra("details", list.get(position));
				startActivity(intent);

			}
		});

		edit_duiname.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any non-empty text, even spaces alone, shows the row, but the label gets the
				// trimmed text: "  abc " shows "abc" and "   " shows an empty label.
				if (s.length() > 0) {
					re_search.setVisibility(View.VISIBLE);
					line_view.setVisibility(View.VISIBLE);
					tv_search.setText(edit_duiname.getText().toString().trim());
				} else {
					re_search.setVisibility(View.GONE);
					line_view.setVisibility(View.GONE);
					tv_search.setText("");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		re_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String uid = edit_duiname.getText().toString().trim();
				if (uid != null && uid.equals("")) {
				}
			}
		});

	}

	private void AddList() {
		list.clear();
		// Builds ten entries numbered 1 to 10 in both name and location, clearing the list first
		// so a repeat call does not duplicate them.
		for (int i = 0; i < 10; i++) {
			PersonAddFriendsEntity entity = new PersonAddFriendsEntity();
			entity.setNear_name("梅西小弟" + (i + 1));
			entity.setNear_location("MVP" + (i + 1));
			list.add(entity);
		}
		adapter = new PersonAddFriendsListAdapter(this, list);
		list_friends.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		// top_bar closes the screen and phone_friends opens the phone contact list; the other
		// views get their own listeners in initView.
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.phone_friends:
			Intent intent = new Intent(getApplicationContext(),
					PhoneFriendList.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}

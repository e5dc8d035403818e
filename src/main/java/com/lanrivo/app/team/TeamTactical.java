/*
 * Activity that shows the team_tactical layout. A tap on its image_people view opens the team
 * popup anchored to that view.
 */
package com.lanrivo.app.team;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanrivo.mobile.main.R;

public class TeamTactical extends Activity implements View.OnClickListener{
	
	private ImageView image_people;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_tactical);
		initView();
	}

	private void initView() {
		image_people = (ImageView) findViewById(R.id.image_people);
		image_people.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_people:
			// A new popup is built on every tap, so its toggle always sees a hidden window and
			// shows it. Closing relies on touches outside the popup.
			AddTeamPopWindow addPopWindow = new AddTeamPopWindow(this);
			addPopWindow.showPopupWindow(image_people);
			break;

		default:
			break;
		}
	}
}

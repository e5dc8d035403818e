/*
 * Shows one team's profile in editable fields, taken from the TeamActivity passed in the
 * "team_means" extra. initView fills the fields once. Description, name, founding time, short name
 * and ID come straight from the entity. The area and city ids are turned into names by placeName,
 * using the bundled address database that initView opens and closes itself.
 */
package com.lanrivo.app.standings;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.applib.model.AddressData;
import com.lanrivo.mobile.main.R;
import com.briberel.entity.TeamActivity;
import com.talvira.lib.util.db.util.AssetAdressDBManager;

import java.io.IOException;

public class Means extends BaseAct {
	private ImageView image_erweima;
	private TeamActivity team;
	private EditText textview_city,textview_area,
	textview_name,textview_person,text_profile;
	private TextView teamId;
	private EditText textview_short_name;
	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public int getLayoutId() {

		return R.layout.means;
	}

	@Override
	public void initView() {
		teamId = (TextView) findViewById(R.id.text_ID);
		textview_city = (EditText) findViewById(R.id.textview_city);
		image_erweima = (ImageView) findViewById(R.id.image_erweima);
		textview_name = (EditText) findViewById(R.id.textview_name);
		textview_person = (EditText) findViewById(R.id.textview_person);
		textview_area = (EditText) findViewById(R.id.textview_area);
		text_profile = (EditText) findViewById(R.id.text_profile);
		textview_short_name=(EditText) findViewById(R.id.textview_short_name);
		team = (TeamActivity) getIntent().getSerializableExtra("team_means");
		// The description is compared with the literal text "null", which stands for no
		// description; in that case a fixed placeholder text is shown instead.
		if(team.getDescription().equals("null")){
			text_profile.setText("该球队暂无简介...");
		}else{
			text_profile.setText(team.getDescription());
		}
		textview_name.setText(team.getName());
		textview_person.setText(team.getFounding_time()+"成立");
		// The team holds place ids: their names come from the address data shipped with the app,
		// as FragmentAboutUs names the player's. Provinces of 4 or less are the municipalities,
		// whose city carries their name.
		try {
			SQLiteDatabase addressDB = AssetAdressDBManager.getInstance(this).createDataBase();
			int province = Integer.parseInt(team.getProvince());
			textview_area.setText(placeName(addressDB, "local_area", team.getArea()));
			// Example: province 6 gives PROVINCES[5], a space, then the city name; province 3
			// shows the city name alone.
			textview_city.setText((province > 4 ? AddressData.PROVINCES[province - 1] + " " : "")
					+ placeName(addressDB, "local_city", team.getCity()));
			addressDB.close();
		} catch (IOException e) {
			// An IOException from createDataBase is only printed, and the area and city fields
			// keep their layout text.
			e.printStackTrace();
		}
		textview_short_name.setText(team.getShort_name());
		teamId.setText("ID:"+team.getTeam_id());
		
		
	}

	/** The name in the address table's row of this id, or "" when none matches. */
	private static String placeName(SQLiteDatabase addressDB, String table, String id) {
		// The table name is joined into the SQL text, so only the fixed table names passed from
		// initView belong here; the id is bound as a parameter. Only the first matching row is
		// read.
		Cursor cursor = addressDB.rawQuery("select name from " + table + " where id=?", new String[] { id });
		String name = cursor.moveToFirst() ? cursor.getString(0) : "";
		cursor.close();
		return name;
	}

}

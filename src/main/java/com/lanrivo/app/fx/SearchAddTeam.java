/*
 * Supplies its layout and an initView to BaseAct. initView binds the views, reads team_id, hides
 * the join button unless num is 11, and requests the team's details. Both the info request and the
 * join request go through sendserver and come back to msgHandler, told apart by the message's
 * what. The handler toasts the server's msg for failures and for every join reply, and fills the
 * views through showTeam only for a successful info reply.
 */
package com.lanrivo.app.fx;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.file.util.DateTime;
import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.nearbye.group.TeamGloryFromSearch;
import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.mobile.main.R;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 球队主页: a team's page, reached from search (num 11), standings and honours. It shows the team
 * from /team/info, opens its honours (TeamGloryFromSearch) and, from search, asks to join the team
 * through /teamplayer/applyjoin.
 */
public class SearchAddTeam extends BaseAct implements View.OnClickListener {
	/**
	 * Used as the message's what so that msgHandler can tell which request a reply belongs to.
	 */
	private static final int TEAM_INFO = 1;
	private static final int APPLY_JOIN = 2;
	private RelativeLayout top_bar;
	private ImageView image_team_icon;
	private TextView text_team_name, text_short_name, text_city, text_chengli_time,
			text_team_count, text_lingdui_name, text_team_jianjie, text_team_rongyu;
	private Button btn_jiaru;// 申请加入
	private String team_id;

	@Override
	public int getLayoutId() {
		return R.layout.search_add_team;
	}

	@Override
	public void initView() {
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		image_team_icon = (ImageView) findViewById(R.id.image_team_icon);
		text_team_name = (TextView) findViewById(R.id.text_team_name);
		text_short_name = (TextView) findViewById(R.id.text_short_name);
		text_city = (TextView) findViewById(R.id.text_city);
		text_chengli_time = (TextView) findViewById(R.id.text_chengli_time);
		text_team_count = (TextView) findViewById(R.id.text_team_count);
		text_lingdui_name = (TextView) findViewById(R.id.text_lingdui_name);
		text_team_jianjie = (TextView) findViewById(R.id.text_team_jianjie);
		text_team_rongyu = (TextView) findViewById(R.id.text_team_rongyu);
		btn_jiaru = (Button) findViewById(R.id.btn_jiaru);
		// Tapping the top bar closes the screen.
		top_bar.setOnClickListener(this);
		text_team_rongyu.setOnClickListener(this);
		btn_jiaru.setOnClickListener(this);
		// Read before the first request, because sendserver puts it in every post.
		team_id = getIntent().getStringExtra("team_id");
		// Only the search screens send num 11; there the viewer is looking for a team to join.
		if (getIntent().getIntExtra("num", 0) != 11) {
			btn_jiaru.setVisibility(View.GONE);
		}
		sendserver(ConstantEntity.COMMON_HTTP_TEAM_INFO, TEAM_INFO);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.text_team_rongyu:// 球队荣誉
			Intent intent = new Intent(getApplicationContext(), TeamGloryFromSearch.class);
			intent.putExtra("team_id", team_id);
			startActivity(intent);
			break;
		case R.id.btn_jiaru:
			sendserver(ConstantEntity.COMMON_HTTP_APPLY_JOIN_TEAM, APPLY_JOIN);
			break;
		}
	}

	/**
	 * Posts team_id (and for a join request the viewer's player_id) on a worker thread; the reply
	 * goes to msgHandler as obj, or null when the request or its parsing failed.
	 */
	private void sendserver(final String url, final int what) {
		final TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("team_id", team_id);
		if (what == APPLY_JOIN) {
			// The viewer's id is read from the userInfo preferences at each join request and is
			// not cached.
			itemMap.put("player_id", getSharedPreferences("userInfo", MODE_PRIVATE).getString("player_id", ""));
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				// what is set now, so the reply carries its request type even when obj stays null.
				Message message = msgHandler.obtainMessage(what);
				try {
					message.obj = new JSONObject(HttpUtil.post(url, itemMap, "UTF-8"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The message is sent even after a failure. Its null obj then makes getInt throw
				// in the handler, which shows the data-error toast.
				msgHandler.sendMessage(message);
			}
		}).start();
	}

	private Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			JSONObject jsonObject = (JSONObject) msg.obj;
			try {
				// Example: a code-0 info reply goes to showTeam, a code-0 join reply still shows
				// the server's msg, and any nonzero code shows msg.
				if (jsonObject.getInt("code") != 0 || msg.what == APPLY_JOIN) {
					Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
				} else {
					showTeam(jsonObject.getJSONObject("data"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "数据异常!", Toast.LENGTH_SHORT).show();
			}
		}
	};

	private void showTeam(JSONObject data) throws Exception {
		// The icon comes back as a relative path and is joined to URL_IMAGE.
		ImageLoaderView.getInstance().loadImage(ConstantEntity.URL_IMAGE + data.getString("icon"), image_team_icon, true);
		text_team_name.setText(data.getString("name"));
		text_short_name.setText("简称:" + data.getString("short_name"));
		// A JSON null city is read by getString as the text "null", so that text is what this
		// compares against.
		if ("null".equals(data.getString("city_name"))) {
			text_city.setText("城市:未设置");
		} else {
			text_city.setText("城市:" + data.getString("city_name"));
		}
		// Only the year of founding_time is shown, formatted through DateTime with the pattern
		// "yyyy".
		text_chengli_time.setText("成立:" + DateTime.TimeStamp2Date(data.getLong("founding_time"), "yyyy") + "年");
		// player_count is shown as returned, followed by the people suffix.
		text_team_count.setText(data.getString("player_count") + "人");
		text_lingdui_name.setText("领队:" + data.getString("leader_nickname"));
		text_team_jianjie.setText(data.getString("description"));
	}
}

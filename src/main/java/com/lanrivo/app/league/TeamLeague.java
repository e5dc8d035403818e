/*
 * Shows one of three league lists (ongoing, preparing or finished, picked by the "isTure" extra),
 * built from event lists passed in the launching intent, and loads more rows when scrolling stops
 * at the bottom. AddList turns the chosen EventStationEntity list into LeagueEntity rows, records
 * the last id as maxid, and installs the click and scroll listeners. A stop at the last row calls
 * linkServer, which runs loginServer on a worker thread. loginServer posts maxid and a status
 * value, then appends the parsed events to the same event list. msgHandler then reruns AddList on
 * the main thread to rebuild every row, and the loading flag allows only one request out at a
 * time.
 */
package com.lanrivo.app.league;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.TeamLeagueListViewAdapter;
import com.lanrivo.app.nearbye.group.TeamPermission;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.LeagueEntity;
import com.briberel.entity.EventStationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 球队联赛
 * 
 */
public class TeamLeague extends BaseAct implements View.OnClickListener {
	/**
	 * Event lists from the launching intent. loginServer appends later pages to them, so each one
	 * holds every event loaded so far for its type.
	 */
	private List<EventStationEntity> list_event_ready;
	private List<EventStationEntity> list_event_ing;
	private List<EventStationEntity> list_event_final;

	/**
	 * Rows given to the adapter. AddList rebuilds it from scratch, and it is set to null when the
	 * chosen event list is null and again in onDestroy.
	 */
	private List<LeagueEntity> list = new ArrayList<LeagueEntity>();
	private ListView list_league;
	private TeamLeagueListViewAdapter adapter;
	/**
	 * Id of the last event in the chosen list, sent as "maxid" so the server can return the events
	 * after it.
	 */
	private String maxid;
	// 判断类型: 0是进行中,1是准备中,2是已结束,
	private int num;
	// Set while a page request is out, so a second stop at the bottom asks for no second page.
	private boolean loading;

	/**
	 * 显示的默认图片
	 */
	int[] levelImages = { R.drawable.event_flag_a, R.drawable.event_team_b,
			R.drawable.event_flag_s };

	@Override
	public int getLayoutId() {
		return R.layout.team_league;
	}

	@Override
	public void initView() {

		// The key "isTure" is used as it stands; with no extra, 0 picks the ongoing list.
		num = getIntent().getIntExtra("isTure", 0);// 判断类型: 0是进行中,1是准备中,2是已结束,

		// Unchecked casts that expect each extra to be a serialized List of EventStationEntity. A
		// missing extra gives null, and AddList then leaves list null for that type.
		list_event_ready = (List<EventStationEntity>) getIntent()
				.getSerializableExtra("event_ready");
		list_event_ing = (List<EventStationEntity>) getIntent()
				.getSerializableExtra("event_ing");
		list_event_final = (List<EventStationEntity>) getIntent()
				.getSerializableExtra("event_final");

		list_league = (ListView) findViewById(R.id.list_league);

		// 初始化列表
		AddList();

	};

	/**
	 * 数据请求成功后开始初化列表
	 */
	private void AddList() {
		// Clearing first makes every call a full rebuild, so rows appended by loginServer appear
		// once and are not doubled.
		list.clear();
		switch (num) {
		case 0:// 0是进行中
			if (list_event_ing != null) {
				// maxid is read before the loop from the last element; for event ids 12, 15, 20 it
				// becomes "20".
				maxid = list_event_ing.get(list_event_ing.size() - 1).getId();
				for (int i = 0; i < list_event_ing.size(); i++) {
					LeagueEntity leagueEntity = new LeagueEntity();
					leagueEntity.setId(list_event_ing.get(i).getId());
					leagueEntity.setLeague_name(list_event_ing.get(i).getTitle());
					// Level "0" maps to levelImages[0] and "1" to levelImages[1]. Any other value,
					// including null, maps to levelImages[2].
					if ("0".equals(list_event_ing.get(i).getLevel())) {
						leagueEntity.setImage(levelImages[0]);
					} else if ("1".equals(list_event_ing.get(i).getLevel())) {
						leagueEntity.setImage(levelImages[1]);
					} else {
						leagueEntity.setImage(levelImages[2]);
					}
					leagueEntity.setIcon_String(list_event_ing.get(i).getLogo());
					list.add(leagueEntity);
					// The adapter and both listeners are replaced on every AddList call, including
					// the reruns after each loaded page.
					adapter = new TeamLeagueListViewAdapter(this, list);
					list_league.setAdapter(adapter);
				}
				// Ongoing rows open TeamPermission with "num" 3 and the row id. This listener
				// keeps one Intent and reuses it, so each click overwrites the same keys.
				list_league.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					private Intent intent = new Intent();

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Bundle bundle = new Bundle();
						bundle.putInt("num", 3);
						intent.setClass(getApplicationContext(),
								TeamPermission.class);// 跳转到这个界面
						// list is read at click time, so position indexes the current, rebuilt
						// rows.
						intent.putExtra("event_id", list.get(position).getId());
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				list_league
						.setOnScrollListener(new AbsListView.OnScrollListener() {

							@Override
							public void onScrollStateChanged(AbsListView view,
									int scrollState) {
								switch (scrollState) {
								case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
									// Each time scrolling stops with the last row visible, another
									// request is started for the same type, unless one is still out.
									if (view.getLastVisiblePosition() == view
											.getCount() - 1) {
										// 滑到底部后自动加载
										linkServer(0);
									}
									break;
								case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

									break;
								}

							}

							@Override
							public void onScroll(AbsListView view,
									int firstVisibleItem, int visibleItemCount,
									int totalItemCount) {

							}
						});
			} else {
				// With no event list, no listeners are installed, and msgHandler's list != null
				// check skips any rebuild.
				list = null;
			}
			break;
		case 1:// 1是准备中
			if (list_event_ready != null) {
				maxid = list_event_ready.get(list_event_ready.size() - 1)
						.getId();
				for (int i = 0; i < list_event_ready.size(); i++) {
					LeagueEntity leagueEntity = new LeagueEntity();
					leagueEntity.setId(list_event_ready.get(i).getId());
					leagueEntity.setLeague_name(list_event_ready.get(i)
							.getTitle());
					if ("0".equals(list_event_ready.get(i).getLevel())) {
						leagueEntity.setImage(levelImages[0]);
					} else if ("1".equals(list_event_ready.get(i).getLevel())) {
						leagueEntity.setImage(levelImages[1]);
					} else {
						leagueEntity.setImage(levelImages[2]);
					}
					leagueEntity.setIcon_String(list_event_ready.get(i)
							.getLogo());
					list.add(leagueEntity);
					adapter = new TeamLeagueListViewAdapter(this, list);
					list_league.setAdapter(adapter);
				}
				// Preparing rows open TeamLeagueDetails with "type" 1 instead of going to
				// TeamPermission.
				list_league.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					private Intent intent = new Intent();

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						intent.putExtra("type", 1);
						intent.putExtra("event_id", list.get(position).getId());
						intent.setClass(getApplicationContext(),
								TeamLeagueDetails.class);// 跳转到这个界面
						startActivity(intent);
					}
				});
				list_league
						.setOnScrollListener(new AbsListView.OnScrollListener() {

							@Override
							public void onScrollStateChanged(AbsListView view,
									int scrollState) {
								switch (scrollState) {
								case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
									if (view.getLastVisiblePosition() == view
											.getCount() - 1) {
										// 滑到底部后自动加载
										linkServer(1);
									}
									break;
								case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

									break;
								}

							}

							@Override
							public void onScroll(AbsListView view,
									int firstVisibleItem, int visibleItemCount,
									int totalItemCount) {

							}
						});
			} else {
				list = null;
			}
			break;
		case 2:
			if (list_event_final != null) {
				maxid = list_event_final.get(list_event_final.size() - 1)
						.getId();
				for (int i = 0; i < list_event_final.size(); i++) {
					LeagueEntity leagueEntity = new LeagueEntity();
					leagueEntity.setId(list_event_final.get(i).getId());
					leagueEntity.setLeague_name(list_event_final.get(i)
							.getTitle());
					if ("0".equals(list_event_final.get(i).getLevel())) {
						leagueEntity.setImage(levelImages[0]);
					} else if ("1".equals(list_event_final.get(i).getLevel())) {
						leagueEntity.setImage(levelImages[1]);
					} else {
						leagueEntity.setImage(levelImages[2]);
					}
					leagueEntity
							.setIcon_String(list_event_final.get(i).getLogo());
					list.add(leagueEntity);
					adapter = new TeamLeagueListViewAdapter(this, list);
					list_league.setAdapter(adapter);
				}
				// Finished rows open TeamPermission like ongoing ones, but with "num" 5.
				list_league.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					private Intent intent = new Intent();

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Bundle bundle = new Bundle();
						bundle.putInt("num", 5);
						intent.setClass(getApplicationContext(),
								TeamPermission.class);// 跳转到这个界面
						intent.putExtra("event_id", list.get(position).getId());
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				list_league
						.setOnScrollListener(new AbsListView.OnScrollListener() {

							@Override
							public void onScrollStateChanged(AbsListView view,
									int scrollState) {
								switch (scrollState) {
								case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
									// Same bottom check as the ongoing case, but it requests the
									// finished type (flag 2).
									if (view.getLastVisiblePosition() == view
											.getCount() - 1) {
										// 滑到底部后自动加载
										linkServer(2);
									}
									break;
								case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

									break;
								}

							}

							@Override
							public void onScroll(AbsListView view,
									int firstVisibleItem, int visibleItemCount,
									int totalItemCount) {

							}
						});
			} else {
				list = null;
			}
			break;
		}
	}

	/**
	 * 链接服务器获取球队联赛数据
	 * 
	 */
	protected void linkServer(final int flag) {
		final String url = "http://api.league-portal.example/event/eventpage";
		// A request is already out, so this scroll stop is ignored; msgHandler clears the flag
		// when the reply arrives.
		if (loading) {
			return;
		}
		loading = true;

		// The request runs off the main thread. sendMessage comes after the try/catch, so a
		// message is always posted and loading is always reset.
		new Thread(new Runnable() {

			@Override
			public void run() {
				int result = 0;
				Message message = new Message();

				try {
					result = loginServer(url, flag);
					// arg1 carries the server code, or 4 when loginServer hit an exception.
					message.arg1 = result;
					message.what = ConstantEntity.MSG_MORE_EVENT_SUCCESS;

				} catch (Exception e) {
					e.printStackTrace();
					message.what = ConstantEntity.MSG_MORE_EVENT_FAIL;

				}
				msgHandler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * 请求联赛数据并追加到对应列表
	 * 
	 */
	protected int loginServer(String url, int flag) {
		int result = 0;
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		// flag becomes the status parameter: 0 gives "3", 1 gives "2", anything else gives "5".
		// For example, flag 2 sends "5".
		if (flag == 0) {
			itemMap.put("status", "3");
		} else if (flag == 1) {
			itemMap.put("status", "2");
		} else {
			itemMap.put("status", "5");
		}
		itemMap.put("maxid", maxid);
		try {
			String msg = HttpUtil.post(url, itemMap, "UTF-8");
			// A null or empty reply leaves result 0, so msgHandler still reruns AddList and
			// redraws the same rows.
			if (msg != null && !"".equals(msg)) {
				final JSONObject jsonObject = new JSONObject(msg);
				// Only code 0 parses data. Any other code returns that code and shows the server's
				// "msg" text.
				result = jsonObject.getInt("code");
				if (result == 0) {

					JSONObject jsonObject1 = jsonObject.getJSONObject("data");

					if (flag == 0) {// 进行中的联赛
						JSONArray jsonArray_ing = jsonObject1
								.getJSONArray("ing");
						int ing_length = jsonArray_ing.length();
						if (ing_length != 0) {

							for (int i = 0; i < ing_length; i++) {
								JSONObject jsonObject_ing = (JSONObject) jsonArray_ing
										.opt(i);
								EventStationEntity event_ing = new EventStationEntity();
								event_ing.setId(jsonObject_ing.getString("id"));
								event_ing.setTitle(jsonObject_ing
										.getString("title"));
								event_ing.setStatus(jsonObject_ing
										.getString("status"));
								event_ing.setProperty(jsonObject_ing
										.getString("property"));
								event_ing.setLevel(jsonObject_ing
										.getString("level"));
								event_ing.setLogo("http://resource.league-portal.example"
										+ jsonObject_ing.getString("logo"));

								// The list is appended on the worker thread, and the rows only
								// change when AddList runs on the main thread. The scroll listener
								// that starts this is only installed when list_event_ing was
								// non-null.
								list_event_ing.add(event_ing);
							}
						}

					} else if (flag == 1) {// 准备中的联赛
						JSONArray jsonArray_ready = jsonObject1
								.getJSONArray("ready");
						int length_ready = jsonArray_ready.length();
						if (length_ready != 0) {
							for (int i = 0; i < length_ready; i++) {
								JSONObject jsonObject_ready = (JSONObject) jsonArray_ready
										.opt(i);
								EventStationEntity event_ready = new EventStationEntity();
								event_ready.setId(jsonObject_ready
										.getString("id"));
								event_ready.setTitle(jsonObject_ready
										.getString("title"));
								event_ready.setStatus(jsonObject_ready
										.getString("status"));
								event_ready.setProperty(jsonObject_ready
										.getString("property"));
								event_ready.setLevel(jsonObject_ready
										.getString("level"));
								event_ready
										.setLogo("http://resource.league-portal.example"
												+ jsonObject_ready
														.getString("logo"));

								list_event_ready.add(event_ready);
							}
						}
					} else {// 结束的联赛

						JSONArray jsonArray_final = jsonObject1
								.getJSONArray("final");
						int length_final = jsonArray_final.length();
						if (length_final != 0) {
							for (int i = 0; i < length_final; i++) {
								JSONObject jsonObject_final = (JSONObject) jsonArray_final
										.opt(i);
								EventStationEntity event_final = new EventStationEntity();
								event_final.setId(jsonObject_final
										.getString("id"));
								event_final.setTitle(jsonObject_final
										.getString("title"));
								event_final.setStatus(jsonObject_final
										.getString("status"));
								event_final.setProperty(jsonObject_final
										.getString("property"));
								event_final.setLevel(jsonObject_final
										.getString("level"));
								event_final
										.setLogo("http://resource.league-portal.example"
												+ jsonObject_final
														.getString("logo"));
								list_event_final.add(event_final);
							}
						}
					}

				} else {
					// The toast is posted to the UI thread because loginServer runs on the worker
					// thread started by linkServer.
					this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								Toast.makeText(getApplicationContext(),
										jsonObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 4 reaches msgHandler inside a success message. Because it is not 0, no rebuild
			// happens, and the toast below is the only feedback.
			result = 4;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), "数据异常!", Toast.LENGTH_SHORT)
							.show();
				}
			});
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	/**
	 * 处理消息
	 * 
	 */
	public Handler msgHandler = new Handler() {
		// The Handler is created as a field on the main thread, so handleMessage runs there.
		// loading is cleared before the switch for either message type.
		public void handleMessage(Message msg) {
			loading = false;
			switch (msg.what) {
			case ConstantEntity.MSG_MORE_EVENT_SUCCESS:
				int result = msg.arg1;
				// Other codes need no handling here, since loginServer has already shown the
				// server's message for them. list is null once the screen is destroyed.
				if (result == 0 && list != null) {// 0为成功
					AddList();
				}
				break;
			// This is reached only when run() throws outside loginServer, because loginServer
			// catches its own exceptions and returns 4.
			case ConstantEntity.MSG_MORE_EVENT_FAIL:
				Toast.makeText(getApplicationContext(), "获取数据异常!",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};

	@Override
	protected void onDestroy() {

		// Nulling list makes a reply that arrives after destruction skip AddList through
		// msgHandler's null check.
		if (list != null) {
			list.clear();
		}
		list = null;
		adapter = null;
		System.gc();
		super.onDestroy();
	}
}

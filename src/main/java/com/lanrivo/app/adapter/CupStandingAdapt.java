/*
 * Turns a list of CupEntity into cup list rows of two kinds, picked per item by getFlag(). Flag 0
 * gives a standings row with rank, team, played/won/drawn/lost, goals and points. Any other flag
 * gives a match row with home and away teams, time and score. Only rows whose isFirst_in_group is
 * true show a group header: the group text for standings, or a round title looked up from the
 * group code for matches. getView inflates a new layout on every call and does not reuse
 * convertView. The adapter holds the caller's list by reference, and removeItem changes that same
 * list and then refreshes.
 */
package com.lanrivo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.app.fx.SearchAddTeam;
import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.mobile.main.R;
import com.briberel.entity.CupEntity;

import java.util.List;

public class CupStandingAdapt extends BaseAdapter {

	/**
	 * Used both for inflating rows and for starting the team screen from match rows.
	 */
	private Context context;
	/**
	 * Shared with the caller, so anything added to or removed from this list outside the adapter
	 * shows after the next notifyDataSetChanged.
	 */
	private List<CupEntity> list;
	/**
	 * Type values must stay in the range 0 to getViewTypeCount()-1, because the list view uses
	 * them to pick its recycle bins.
	 */
	private final int TYPE_0 = 0;
	private final int TYPE_1 = 1;

	public CupStandingAdapt(Context context, List<CupEntity> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getItemViewType(int position) {
		// Only a flag of exactly 0 gives the standings layout; any other value, such as 1 or 2,
		// gives the match layout.
		if (list.get(position).getFlag() == 0) {
			return TYPE_0;
		} else {
			return TYPE_1;
		}
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType can return, which is two here.
		return 2;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	public class Viewgroupholder0 {
		LinearLayout hide_title_linear_team;// 第一种布局中的标题
		LinearLayout hide_team_linear;// 第一种布局中的固定文字标题
		LinearLayout hide_team_title_linear;// 第一种布局中的内容主体
		TextView hide_lunci;// 布局一中轮次
		TextView image_paiming;// 布局一中球队排名
		ImageView image_team_icon;// 布局一中球队图标
		TextView text_team;// 布局一中球队名字
		TextView text_event;// 布局一中比赛
		TextView text_success;// 布局一中胜
		TextView text_ping;// 布局一中平
		TextView text_failed;// 布局一中负
		TextView text_goal_difference;// 布局一中净胜球
		TextView text_goal_jifen;// 布局一中积分
	}

	public class Viewgroupholder1 {
		LinearLayout hide;// 隐藏布局
		TextView hide_title;// 隐藏标题
		TextView text_yue_time;// 比赛时间
		LinearLayout back_color;// 比分时间背景色
		TextView text_home_team;// 主队名字
		TextView text_next_team;// 客队名字
		ImageView text_home_team_image;// 主队图片
		ImageView text_next_team_image;// 客队图片
		TextView score;// 比分
		LinearLayout relative_home_dui;// 布局二中子布局点击
		LinearLayout relative_next_dui;// 布局二中子布局点击
	}

	/**
	 * An index outside 0..size-1 throws from List.remove. Row ids are positions, so every row
	 * after the removed one moves up by one id.
	 */
	public void removeItem(int index) {
		list.remove(index);
		this.notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new layout is inflated on every call whatever convertView holds, so each row's
		// visibility and text start from the layout defaults.
		int type = getItemViewType(position);

		LayoutInflater minflaterInflater = LayoutInflater.from(context);
		switch (type) {
		case TYPE_0:

			// Inflating with a null parent means the root's layout_* attributes are not applied
			// against the list.
			convertView = minflaterInflater.inflate(R.layout.team_cup,
					null);
			Viewgroupholder0 holder0 = new Viewgroupholder0();

			holder0.hide_title_linear_team = (LinearLayout) convertView
					.findViewById(R.id.hide_title_linear_team);// 第一种布局中的标题
			holder0.hide_team_linear = (LinearLayout) convertView
					.findViewById(R.id.hide_team_linear);// 第一种布局中的固定文字标题
			holder0.hide_team_title_linear = (LinearLayout) convertView
					.findViewById(R.id.hide_team_title_linear);// 第一种布局中的内容主体
			holder0.hide_lunci = (TextView) convertView
					.findViewById(R.id.hide_lunci);// 布局一中轮次
			holder0.image_paiming = (TextView) convertView
					.findViewById(R.id.image_paiming);// 布局一中球队排名
			holder0.image_team_icon = (ImageView) convertView
					.findViewById(R.id.image_team_icon);// 布局一中球队图标
			holder0.text_team = (TextView) convertView
					.findViewById(R.id.text_team);// 布局一中球队名字
			holder0.text_event = (TextView) convertView
					.findViewById(R.id.text_event);// 布局一中比赛
			holder0.text_success = (TextView) convertView
					.findViewById(R.id.text_success);// 布局一中胜
			holder0.text_ping = (TextView) convertView
					.findViewById(R.id.text_ping);// 布局一中平
			holder0.text_failed = (TextView) convertView
					.findViewById(R.id.text_failed);// 布局一中负
			holder0.text_goal_difference = (TextView) convertView
					.findViewById(R.id.text_goal_difference);// 布局一中净胜球
			holder0.text_goal_jifen = (TextView) convertView
					.findViewById(R.id.text_goal_jifen);// 布局一中积分

			// Logs the header flag at error level with an empty tag for every standings row bound.
			Log.e("", "list" + "=" + list.get(position).isFirst_in_group());
			// isFirst_in_group marks the first row of a group. Only that row shows the group header, and
			// the group text is set only when the header is visible.
			if (list.get(position).isFirst_in_group() == true) {
				holder0.hide_title_linear_team.setVisibility(View.VISIBLE);
				holder0.hide_team_linear.setVisibility(View.VISIBLE);
				holder0.hide_team_title_linear.setVisibility(View.VISIBLE);
				holder0.hide_lunci.setText(list.get(position).getGroup());
			} else {
				holder0.hide_title_linear_team.setVisibility(View.GONE);
				holder0.hide_team_linear.setVisibility(View.GONE);
				holder0.hide_team_title_linear.setVisibility(View.GONE);
			}

			// Passes the icon string and target view to the shared ImageLoaderView instance; the
			// final true is passed through unchanged.
			ImageLoaderView.getInstance().loadImage(
					list.get(position).getIcon(), holder0.image_team_icon, true);
			holder0.image_paiming.setText(list.get(position).getMingci());// 排名名次
			holder0.text_team.setText(list.get(position).getShort_name());// 声明队名

			// The check is against the literal text "null", not a Java null. If any one of the six
			// stats is that text, all six cells are blanked together, points included, even though
			// getPoint itself is not checked.
			if ("null".equals(list.get(position).getNumber())
					|| "null".equals(list.get(position).getWin())
					|| "null".equals(list.get(position).getEqual())
					|| "null".equals(list.get(position).getLoss())
					|| "null".equals(list.get(position).getFumble())
					|| "null".equals(list.get(position).getGoals())) {
				holder0.text_event.setText("");
				holder0.text_success.setText("");
				holder0.text_ping.setText("");
				holder0.text_failed.setText("");
				holder0.text_goal_difference.setText("");
				holder0.text_goal_jifen.setText("");
			} else {
				holder0.text_event.setText(list.get(position).getNumber());
				holder0.text_success.setText(list.get(position).getWin());
				holder0.text_ping.setText(list.get(position).getEqual());
				holder0.text_failed.setText(list.get(position).getLoss());
				// Shows goals and fumble as one cell joined by a slash, e.g. goals "12" and fumble
				// "5" give "12/5".
				holder0.text_goal_difference.setText(list.get(position)
						.getGoals() + "/" + list.get(position).getFumble());
				holder0.text_goal_jifen.setText(list.get(position).getPoint());
			}

			if ("1".equals(list.get(position).getMingci())) {
			} else if ("2".equals(list.get(position).getMingci())) {
			}

			convertView.setTag(holder0);
			break;

		case TYPE_1:

			convertView = minflaterInflater.inflate(R.layout.cup_stand,
					null);
			Viewgroupholder1 holder1 = new Viewgroupholder1();
			holder1.hide = (LinearLayout) convertView.findViewById(R.id.hide);// 隐藏布局
			holder1.hide_title = (TextView) convertView
					.findViewById(R.id.hide_title);// 隐藏标题
			holder1.text_yue_time = (TextView) convertView
					.findViewById(R.id.text_yue_time);// 比赛时间
			holder1.back_color = (LinearLayout) convertView
					.findViewById(R.id.back_color);// 比分时间背景色
			holder1.text_home_team = (TextView) convertView
					.findViewById(R.id.text_home_team);// 主队名字
			holder1.text_next_team = (TextView) convertView
					.findViewById(R.id.text_next_team);// 客队名字
			holder1.text_home_team_image = (ImageView) convertView
					.findViewById(R.id.text_home_team_image);// 主队图片
			holder1.text_next_team_image = (ImageView) convertView
					.findViewById(R.id.text_next_team_image);// 客队图片
			holder1.score = (TextView) convertView.findViewById(R.id.score);// 比分
			holder1.relative_home_dui = (LinearLayout) convertView
					.findViewById(R.id.relative_home_dui);// 布局二中子布局
			holder1.relative_next_dui = (LinearLayout) convertView
					.findViewById(R.id.relative_next_dui);// 布局二中子布局点击

			// Maps the group code to a round title, e.g. "8" gives "八分之一决赛" and "3" gives "半决赛". A
			// code not in this chain, such as "5", leaves the title as the freshly inflated layout
			// has it.
			if (list.get(position).isFirst_in_group() == true) {
				holder1.hide.setVisibility(View.VISIBLE);
				if ("64".equals(list.get(position).getGroup())) {
					holder1.hide_title.setText("六十四分之一决赛");
				} else if ("32".equals(list.get(position).getGroup())) {
					holder1.hide_title.setText("三十二分之一决赛");
				} else if ("16".equals(list.get(position).getGroup())) {
					holder1.hide_title.setText("十六分之一决赛");
				} else if ("8".equals(list.get(position).getGroup())) {
					holder1.hide_title.setText("八分之一决赛");
				} else if ("4".equals(list.get(position).getGroup())) {
					holder1.hide_title.setText("四分之一决赛");
				} else if ("3".equals(list.get(position).getGroup())) {
					holder1.hide_title.setText("半决赛");
				} else if ("2".equals(list.get(position).getGroup())) {
					holder1.hide_title.setText("三四名决赛");
				} else if ("1".equals(list.get(position).getGroup())) {
					holder1.hide_title.setText("决赛");
				} else if ("100".equals(list.get(position).getGroup())) {
					holder1.hide_title.setText("排位赛");
				} else if ("0".equals(list.get(position).getGroup())) {
					holder1.hide_title.setText("小组赛");
				} else if ("-1".equals(list.get(position).getGroup())) {
					holder1.hide_title.setText("无");
				}

			} else {
				holder1.hide.setVisibility(View.GONE);
			}

			holder1.text_yue_time.setText(list.get(position).getMatch_time());
			// A match time of exactly "总分" gets the dark background; every other value, including
			// an empty one, gets the light one.
			if ("总分".equals(list.get(position).getMatch_time())) {
				holder1.back_color.setBackgroundResource(R.drawable.dark_grey_last);
			} else {
				holder1.back_color.setBackgroundResource(R.drawable.light_grey_last);
			}

			holder1.text_home_team.setText(list.get(position).getHome_name());// 主队名字
			holder1.text_next_team.setText(list.get(position).getAway_name());// 客队名字

			ImageLoaderView.getInstance().loadImage(
					list.get(position).getHome_icon(),
					holder1.text_home_team_image, true);

			ImageLoaderView.getInstance().loadImage(
					list.get(position).getAway_icon(),
					holder1.text_next_team_image, true);

			holder1.score.setText(list.get(position).getScore());

			// The listener captures the final position and reads the entity from the list when the
			// tap happens, not when the row was bound.
			holder1.relative_home_dui
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							// The home team id from getHome_court goes under the key "team_id";
							// SearchAddTeam must read that same key.
							bundle.putSerializable("team_id", (list.get(position).getHome_court()));
							intent.putExtras(bundle);

							// No new-task flag is set, so the context passed to the constructor
							// needs to be able to start activities directly, such as an Activity.
							intent.setClass(context, SearchAddTeam.class);
							context.startActivity(intent);
						}
					});

			holder1.relative_next_dui
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							// Same as the home side, but it sends the away team id from
							// getAway_court under the same "team_id" key.
							bundle.putSerializable("team_id", (list.get(position).getAway_court()));
							intent.putExtras(bundle);

							intent.setClass(context, SearchAddTeam.class);
							context.startActivity(intent);
						}
					});
			convertView.setTag(holder1);
			break;
		}
		return convertView;

	}

}

/*
 * Inflates the team_people_left layout into a focusable popup that sizes to its content, has a
 * transparent background and the AnimationPreview style, and closes on outside touches.
 * showPopupWindow toggles it against an anchor view.
 */
package com.lanrivo.app.team;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.lanrivo.mobile.main.R;

public class AddTeamPopWindow extends PopupWindow {

	private View conentView;

	@SuppressLint("InflateParams")
	public AddTeamPopWindow(Activity context) {
		// 设置视图
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.conentView = inflater.inflate(
				R.layout.team_people_left, null);
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击获得焦点
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 设置动画
		this.setAnimationStyle(R.style.AnimationPreview);
	}

	/** 显示popupWindow菜单
	 * @param parent 弹出窗体所依附的视图 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			// Offsets are in pixels from the anchor's bottom-left corner: 380 to the left and 110
			// upward.
			this.showAsDropDown(parent, -380, -110);
		} else {
			// Calling again on a showing instance closes it, so one instance works as a toggle.
			this.dismiss();
		}
	}

}

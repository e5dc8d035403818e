/*
 * Shows a menu of three tappable rows and routes each tap. One row swaps a TeamCircle fragment
 * into this fragment's own container, and the other two start the TeamChartsManger and
 * TeamFightManger activities. The layout is inflated in onCreateView, and the rows are looked up
 * and wired in onActivityCreated, once getView() is available.
 */
package com.lanrivo.app.fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanrivo.app.circle.TeamChartsManger;
import com.lanrivo.app.circle.TeamCircle;
import com.lanrivo.app.nearbye.aboutus.TeamFightManger;
import com.lanrivo.mobile.main.R;

public class MimeWeiCircle extends Fragment implements View.OnClickListener {
	private RelativeLayout relative_mayi;
	private RelativeLayout relative_paihang;
	private RelativeLayout relative_yuezhan;
	Context context = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; passing true would attach it twice.
		return inflater.inflate(R.layout.find_circle, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView reads getView(), which is only set after onCreateView has returned, so the
		// lookup must happen here and not earlier.
		initView();

	}

	private void initView() {
		relative_mayi = (RelativeLayout) getView().findViewById(
				R.id.relative_mayi);
		relative_paihang = (RelativeLayout) getView().findViewById(
				R.id.relative_paihang);
		relative_yuezhan = (RelativeLayout) getView().findViewById(
				R.id.relative_yuezhan);
		relative_mayi.setOnClickListener(this);
		relative_paihang.setOnClickListener(this);
		relative_yuezhan.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.relative_mayi:
			// getId() is the container id this fragment was added with, so TeamCircle takes this
			// menu's place; addToBackStack(null) lets Back bring the menu back.
			getFragmentManager().beginTransaction().replace(getId(), new TeamCircle()).addToBackStack(null).commit();
			break;
		case R.id.relative_paihang:
			intent = new Intent(getActivity(), TeamChartsManger.class);
			startActivity(intent);
			break;
		case R.id.relative_yuezhan:
			intent = new Intent(getActivity(), TeamFightManger.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}

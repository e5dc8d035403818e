/*
 * Hub screen whose rows lead to other screens: onClick switches on the tapped view's id, finishing
 * on the top bar, starting BuiltTeam, SearchAll or CaptureActivity for the create, search and scan
 * rows, and showing a modal dialog for the create-event row. initView has to run before any tap,
 * since it both builds the shared mDialog and registers this class as the click listener.
 */
package com.lanrivo.app.fx;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.app.nearbye.BuiltTeam;
import com.lanrivo.app.nearbye.aboutus.CaptureActivity;
import com.lanrivo.mobile.main.R;

public class AddFriendsOneActivity extends BaseAct implements View.OnClickListener {

	private RelativeLayout  top_bar,btn_create_event,search;
	private RelativeLayout re_search,near_saoyisao,btn_create;
	private View line_view;
	private TextView tv_search;
	private Dialog mDialog;
	
	@Override
	public int getLayoutId() {
		return R.layout.team_found;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.btn_create:
			intent.setClass(getApplicationContext(), BuiltTeam.class);
			startActivity(intent);
			break;
		case R.id.searching:
			intent.setClass(getApplicationContext(), SearchAll.class);
			startActivity(intent);
			break;
		case R.id.near_saoyisao:
			intent.setClass(getApplicationContext(), CaptureActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_create_event:
			// The dialog layout is set on every tap, before findViewById, because btnOK only
			// exists once that layout has been inflated into the window; the listener is therefore
			// attached to whatever button the current inflation produced.
			mDialog.getWindow().setContentView(R.layout.create_event_dialog);
			
			Button btnOK = (Button) mDialog.findViewById(R.id.btnOK);
			
			mDialog.show();

			btnOK.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
	
			break;

		}
	}


	@Override
	public void initView() {
		// requestWindowFeature must be called before any content is set on the dialog's window,
		// which is why it runs here, ahead of the first setContentView in onClick.
		mDialog = new Dialog(this, R.style.DialogStyle);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		btn_create_event=(RelativeLayout) findViewById(R.id.btn_create_event);
		btn_create_event.setOnClickListener(this);   //创建赛事
		search=(RelativeLayout) findViewById(R.id.searching);
		search.setOnClickListener(this);   //搜索
		tv_search=(TextView) findViewById(R.id.tv_search);
		re_search=(RelativeLayout) findViewById(R.id.re_search);
		line_view=findViewById(R.id.line_view);
		top_bar=(RelativeLayout) findViewById(R.id.top_bar);
		near_saoyisao=(RelativeLayout) findViewById(R.id.near_saoyisao);
		btn_create=(RelativeLayout) findViewById(R.id.btn_create);
		top_bar.setOnClickListener(this);
		near_saoyisao.setOnClickListener(this);
		btn_create.setOnClickListener(this);
		

	}
}

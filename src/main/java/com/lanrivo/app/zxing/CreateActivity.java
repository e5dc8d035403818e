/*
 * Screen that shows a string passed in the launching Intent and closes when its top bar is tapped;
 * BaseAct drives it through getLayoutId and initView.
 */
package com.lanrivo.app.zxing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.app.BaseAct;
import com.lanrivo.mobile.main.R;

public class CreateActivity extends BaseAct implements View.OnClickListener {
	private RelativeLayout top_bar;
	private ImageView qr_show;
	private TextView permission_name;
	private String content;
	private String encode;

	@Override
	public void onClick(View v) {
		// Only a click on the top bar is handled, and it finishes the activity; any other view id
		// falls to default and does nothing.
		switch (v.getId()) {
			case R.id.top_bar:
				finish();
				break;
			default:
				break;
		}
	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int getLayoutId() {
		return R.layout.create_zxing;
	}

	@Override
	public void initView() {
		permission_name = (TextView) CreateActivity.this.findViewById(R.id.permission_name);
		// The text comes from the "str" extra of the launching Intent and is null if the caller
		// put none.
		content = getIntent().getStringExtra("str");
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		qr_show = (ImageView) findViewById(R.id.qr_show);
		permission_name.setText(content);
		top_bar.setOnClickListener(this);
	}

}

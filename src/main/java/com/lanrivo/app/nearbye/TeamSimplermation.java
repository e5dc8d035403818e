/*
 * Edits a team introduction with a live character counter. initView binds the counter, the edit
 * box and the back bar, and then TextWatch attaches the listener that updates the counter on each
 * change. The back bar will not close the screen while the box is blank.
 */
package com.lanrivo.app.nearbye;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrivo.mobile.main.R;

//球队简介
 public class TeamSimplermation extends Activity implements OnClickListener {

	private TextView text_num;
	private RelativeLayout top_bar;
	private EditText edit_jianjie;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jianjie);
		initView();
	}

	
	
	
	private void initView() {
		text_num=(TextView) findViewById(R.id.text_num);
		edit_jianjie=(EditText) findViewById(R.id.edit_jianjie);
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		top_bar.setOnClickListener(this);
		TextWatch();
	}
	
	//监听文本字数
	public void TextWatch(){
		edit_jianjie.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// A length from 1 to 49 shows as, for example, 12/50. Exactly 50 shows 50/50 and
				// also a toast. A length of 0 or above 50 leaves the counter at its previous
				// value.
				if (s.length() > 0&&s.length()<50) {
					text_num.setText(String.valueOf(s.length()) + "/50");
				} else if (s.length() == 50) {
					text_num.setText(String.valueOf(s.length()) + "/50");
					Toast.makeText(getApplicationContext(), "不能再编辑啦~",
							Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				
				
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			// trim makes whitespace-only input count as empty, so the toast appears and the screen
			// stays open; any other text finishes the activity.
			if (edit_jianjie.getText().toString().trim().isEmpty()) {
				Toast.makeText(getApplicationContext(), "您还没有输入球队简介", Toast.LENGTH_SHORT).show();
			}else {
				finish();
				
			}
			break;
		}

	}

}

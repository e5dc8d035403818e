/*
 * Template activity whose onCreate inflates getLayoutId's layout, then calls initView, so views
 * exist before lookup.
 */
package com.lanrivo.app;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initView();
	}

	public abstract int getLayoutId();

	public abstract void initView();

}

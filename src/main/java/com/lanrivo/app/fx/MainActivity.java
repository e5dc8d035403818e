/*
 * Hosts three tab fragments in one container and switches between them when the bottom bar is
 * tapped. fragments, imagebuttons and textviews are parallel arrays, so index i ties a fragment to
 * its icon and its label. showTab adds a fragment the first time it is shown and afterwards only
 * shows or hides it, so the tabs keep their state while hidden.
 */
package com.lanrivo.app.fx;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanrivo.app.nearbye.aboutus.FragmentAboutUs;
import com.lanrivo.mobile.main.R;

/**
 * 主界面: the tab fragments "my team", "discover" and "me" in fragment_container under the bottom
 * tabs. It opens on "my team", which the screens that start it after a team change come back to.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Index order matters: onClick maps the three bar items to 0, 1 and 2, and the same index
	 * selects the fragment, the icon and the label.
	 */
	private Fragment[] fragments;
	private ImageButton[] imagebuttons;
	private TextView[] textviews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_botton_tab);
		fragments = new Fragment[] { new MimeGroupActivity(), new MimeWeiCircle(), new FragmentAboutUs() };
		imagebuttons = new ImageButton[] { (ImageButton) findViewById(R.id.ib_contact_list),
				(ImageButton) findViewById(R.id.ib_find), (ImageButton) findViewById(R.id.ib_profile) };
		textviews = new TextView[] { (TextView) findViewById(R.id.tv_contact_list),
				(TextView) findViewById(R.id.tv_find), (TextView) findViewById(R.id.tv_profile) };
		findViewById(R.id.re_contact_list).setOnClickListener(this);
		findViewById(R.id.re_find).setOnClickListener(this);
		findViewById(R.id.re_profile).setOnClickListener(this);
		// Opening on tab 0 adds only the first fragment; the other two are created here but are
		// not added until they are first selected.
		showTab(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.re_contact_list:
			showTab(0);
			break;
		case R.id.re_find:
			showTab(1);
			break;
		case R.id.re_profile:
			showTab(2);
			break;
		}
	}

	/** Shows one tab and hides the others, which stay attached so that their loads can finish. */
	private void showTab(int index) {
		FragmentManager fm = getSupportFragmentManager();
		// Leaves a page that a tab put in its place, such as the team circle.
		fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction ft = fm.beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			if (i == index) {
				// Adding a fragment that is already added throws, so each one is added once and
				// only shown afterwards.
				if (!fragments[i].isAdded()) {
					ft.add(R.id.fragment_container, fragments[i]);
				}
				ft.show(fragments[i]);
			} else if (fragments[i].isAdded()) {
				ft.hide(fragments[i]);
			}
			// The selected state is set right away, while the fragment change happens when the
			// transaction runs.
			imagebuttons[i].setSelected(i == index);
			textviews[i].setSelected(i == index);
		}
		// commit schedules the transaction on the main thread rather than running it before
		// returning.
		ft.commit();
	}
}

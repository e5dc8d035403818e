/*
 * Fills a ViewPager with one full-screen ImageView per drawable in PAGES, creating each view as
 * its page is needed and removing it on destroy. A page-change listener turns pull_out's sliding
 * on only for the last page. A slide up starts LoginActivity and finishes this activity, so Back
 * from the log-in screen does not come back to the guide.
 */
package com.lanrivo.app.fx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrivo.app.view.PullUpToView;
import com.lanrivo.mobile.main.R;

/**
 * 首次启动的引导页: the guide pages swipe; on the last one the guide is pulled up and the log-in
 * screen opens.
 */
public class AndViewPager extends Activity {
	/**
	 * The page count and the index of the last page both come from this array, so adding a
	 * drawable also moves the slide-up page.
	 */
	private static final int[] PAGES = { R.drawable.first_01, R.drawable.first_02, R.drawable.first_03,
			R.drawable.first_04 };
	private PullUpToView pull_out;
	private ViewPager viewpager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_pager);
		pull_out = (PullUpToView) findViewById(R.id.pull_out);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		// Pulling up takes every touch, so it is on only at the last page.
		pull_out.setSlidePanel(false);
		viewpager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the ImageView itself as the page key, so the key and the
				// view are the same object.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(AndViewPager.this);
				image.setImageResource(PAGES[position]);
				// FIT_XY stretches each image to the page's size without keeping its aspect ratio.
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// onPageSelected is not fired for the first page shown, so the false set above holds until
		// the first swipe.
		viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// With four pages, only position 3 turns sliding on, and swiping back to position
				// 2 turns it off again.
				pull_out.setSlidePanel(position == PAGES.length - 1);
			}
		});
		pull_out.setOnSlideUpListener(new PullUpToView.OnSlideUpListener() {
			@Override
			public void onSlideUp() {
				startActivity(new Intent(AndViewPager.this, LoginActivity.class));
				// Finishing removes the guide from the back stack once the log-in screen has
				// started.
				finish();
			}
		});
	}
}

/*
 * Frame layout that lets the user drag its child LinearLayout (id shang) vertically, then animates
 * that child either fully off the top or back to top 0. While sliding is enabled it takes over
 * every touch and moves the child by each ACTION_MOVE step. On release it picks a direction from
 * drag direction and distance compared with a threshold. UpdateTask reposts itself every 10 ms,
 * moving 30 px, until the child settles. It then updates isFinished and, after a full upward
 * slide, notifies the listener.
 */
package com.lanrivo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanrivo.mobile.main.R;

public class PullUpToView extends FrameLayout {
	private static final String TAG = "PullUpToView";
	// 拖动的Y轴坐标
	private int startY;
	private int offsetY;
	private int mHeight;
	private LinearLayout upLayout;
	private static final int DISTANCE = 30;// 每隔10ms移动的像素
	private static final long DURATION = 10;// 间隔时间 10ms
	private OnSlideUpListener mOnSlideUpListener;
	private boolean isSlidePanel = true;// 是否开启滑动
	/**
	 * Set true when an upward slide completes; set false when the child returns to top 0 or
	 * updateInvalide runs.
	 */
	private boolean isFinished = false;// 是否打开 默认是未打开状态

	public PullUpToView(Context context) {
		this(context, null);
	}

	public PullUpToView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 动态获取UI界面大小
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Release threshold in pixels. For example, a 1920 px tall screen gives 1920 / 2 - 150 =
		// 810.
		mHeight = metrics.heightPixels / 2 - 150;
		Log.d(TAG, "height:" + mHeight);

	}

	/*
	 * 开启滑动时拦截所有触摸事件，交给onTouchEvent()处理
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isSlidePanel) {
			return super.onInterceptTouchEvent(ev);
		}
		// 拖动的坐标
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		// 按下
		case MotionEvent.ACTION_DOWN:
			Log.d(TAG, "开始拦截touch事件,按下");
			// offsetY keeps the press position for the release decision, while startY advances
			// with each move.
			offsetY = y;
			// 开始的Y轴坐标
			startY = y;
			Log.d(TAG, "onInterceptTouchEvent >> ACTION_DOWN:" + y);
			break;
		default:
			break;

		}
		// Returning true for every action, DOWN included, sends the whole gesture to onTouchEvent,
		// so children get no touches while sliding is on.
		return true;
	}

	/*
	 * 处理拦截后的触摸事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isOkay = false;
		int y = (int) event.getY();
		Log.d(TAG, "真正touch事件:" + y);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:// 按下事件
			Log.d(TAG, "真正touch事件,按下");
			break;

		case MotionEvent.ACTION_UP:
			Log.d(TAG, "真正touch事件,按上");
		// UP falls through so both ending actions share the settle logic.
		case MotionEvent.ACTION_CANCEL:
			Log.d(TAG, "真正touch事件,取消");
			if (offsetY > y) {
				if (Math.abs(offsetY - y) >= mHeight) {
					// 向上移动
					upLayout.postDelayed(new UpdateTask(true), DURATION);// 10毫秒后开始移动
				} else {
					// 没到一半就向下移动
					upLayout.postDelayed(new UpdateTask(false), DURATION);// 10毫秒后向下移动
				}
			} else {
				if (Math.abs(offsetY - y) >= mHeight) {
					// 向下移动
					upLayout.postDelayed(new UpdateTask(false), DURATION);
				} else {
					// 向上移动
					upLayout.postDelayed(new UpdateTask(true), DURATION);
				}
			}
			break;

		case MotionEvent.ACTION_MOVE:
			Log.d(TAG, "真正touch事件,移动");
			// startY is reset after each move, so delY is only the step since the last event. For
			// example, events at 500, 480 and 470 move the child up 20, then 10.
			int delY = Math.abs(startY - y);
			if (startY > y) {
				upLayout.offsetTopAndBottom(-delY);
			} else {
				// A downward step is applied only if top + delY stays at or below 0. Otherwise the
				// child stays put rather than moving part of the way.
				if (upLayout.getTop() > -delY) {
					upLayout.offsetTopAndBottom(0);

				} else {
					upLayout.offsetTopAndBottom(delY);
				}

			}
			startY = y;
			break;
		default:
			break;
		}
		isOkay = true;
		return isOkay;
	}

	// 间隔10ms就移动30个像素
	private class UpdateTask implements Runnable {
		private boolean changed;// 变换标记

		public UpdateTask(boolean changed) {
			this.changed = changed;
		}

		@Override
		public void run() {
			if (this.changed) {
				// When bottom is within one step of 0, offsetting by -bottom lands it exactly at
				// 0. For example, bottom 25 moves up 25.
				int bottom = upLayout.getBottom();
				// 判断bottom获取移动Y轴的最小值
				if (bottom <= DISTANCE) {
					isFinished = true;
					// 移动剩余的距离
					upLayout.offsetTopAndBottom(-bottom);
					// 移动到最后再通知监听
					if (null != mOnSlideUpListener)
						mOnSlideUpListener.onSlideUp();
				} else {
					// 移动30像素
					upLayout.offsetTopAndBottom(-DISTANCE);
					// 10毫秒后继续移动，手指并没有触摸到手机，所以要手动设置
					upLayout.postDelayed(this, DURATION);
				}
				Log.d(TAG, "向上移动 >> " + upLayout.getBottom());
			} else {
				// 向下移动回到初始位置，top为0
				int top = upLayout.getTop();
				// When top is within 30 px of 0, offsetting by -top lands it exactly at 0. For
				// example, top -20 moves down 20.
				if (top >= -DISTANCE) {
					isFinished = false;
					upLayout.offsetTopAndBottom(-top);
				} else {
					upLayout.offsetTopAndBottom(DISTANCE);
					// The same task is reposted, so one instance drives the whole animation until
					// it settles.
					upLayout.postDelayed(this, DURATION);
				}
				Log.d(TAG, "向下移动>> " + upLayout.getTop());
			}
		}
	}

	/** 设置是否开启滑动 */
	public void setSlidePanel(boolean isSlidePanel) {
		this.isSlidePanel = isSlidePanel;
	}

	// 监听
	public void setOnSlideUpListener(OnSlideUpListener onSlideUpListener) {
		mOnSlideUpListener = onSlideUpListener;
	}

	// 监听接口
	public interface OnSlideUpListener {
		void onSlideUp();
	}

	/**
	 * Clears the open flag and requests a layout pass so the parent re-places the child.
	 */
	public void updateInvalide() {
		this.isFinished = false;
		upLayout.requestLayout();
	}

	/** 是否打开,默认是未打开状态 */
	public boolean isFinished() {
		return isFinished;
	}

	@Override
	public void onFinishInflate() {
		// Every touch path and UpdateTask use upLayout, so the inflated content must contain a
		// LinearLayout with id shang.
		upLayout = (LinearLayout) findViewById(R.id.shang);
	}

}

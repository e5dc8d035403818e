// A small stand-in written for this project for the android-wheel library (kankan.wheel.widget),
// with only the members the app calls: a vertical picker showing the current item with the
// items above and below it.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {
	/**
	 * This stub always shows three rows, whereas android-wheel shows five by default and lets
	 * setVisibleItems change the count.
	 */
	private static final int VISIBLE_ITEMS = 3;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final View[] itemViews = new View[VISIBLE_ITEMS];
	private final Paint linePaint = new Paint();
	private final int defaultItemHeight;
	private final int touchSlop;
	private WheelViewAdapter viewAdapter;
	private int currentItem;
	private float downY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		defaultItemHeight = (int) (40 * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		linePaint.setColor(0xFFBBBBBB);
		linePaint.setStrokeWidth(density);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		// This stub keeps only the reference, so nothing redraws when the adapter's data changes,
		// whereas android-wheel registers a data-set observer on the adapter and redraws when
		// notified.
		viewAdapter = adapter;
		Arrays.fill(itemViews, null);
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	// An index outside the adapter's range is ignored.
	public void setCurrentItem(int index) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidate();
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, index);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(defaultItemHeight * 3, widthMeasureSpec),
				resolveSize(defaultItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int itemHeight = getHeight() / VISIBLE_ITEMS;
		if (viewAdapter == null || width <= 0 || itemHeight <= 0) {
			return;
		}
		for (int i = 0; i < VISIBLE_ITEMS; i++) {
			int index = currentItem - 1 + i;
			if (index < 0 || index >= viewAdapter.getItemsCount()) {
				continue;
			}
			View view = viewAdapter.getItem(index, itemViews[i], null);
			itemViews[i] = view;
			if (view == null) {
				continue;
			}
			view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			view.layout(0, 0, width, itemHeight);
			int top = i * itemHeight;
			// the rows above and below the current one are drawn faded
			int save = i == 1 ? canvas.save() : canvas.saveLayerAlpha(0, top, width, top + itemHeight, 100);
			canvas.translate(0, top);
			view.draw(canvas);
			canvas.restoreToCount(save);
		}
		canvas.drawLine(0, itemHeight, width, itemHeight, linePaint);
		canvas.drawLine(0, 2 * itemHeight, width, 2 * itemHeight, linePaint);
	}

	// A drag or fling moves by the dragged distance in items (at least one); a tap on the upper or
	// lower third moves up or down by one item.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:
			int itemHeight = Math.max(1, getHeight() / VISIBLE_ITEMS);
			float dy = event.getY() - downY;
			int step = 0;
			if (Math.abs(dy) > touchSlop) {
				step = Math.max(1, Math.round(Math.abs(dy) / itemHeight)) * (dy > 0 ? -1 : 1);
			} else if (event.getY() < itemHeight) {
				step = -1;
			} else if (event.getY() >= getHeight() - itemHeight) {
				step = 1;
			}
			int count = viewAdapter.getItemsCount();
			if (step != 0 && count > 0) {
				setCurrentItem(Math.max(0, Math.min(count - 1, currentItem + step)));
			}
			break;
		default:
			break;
		}
		return true;
	}

}

// A small stand-in written for this project for the android-wheel library
// (kankan.wheel.widget.adapters), with only the members the app calls.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library interface, this stub declares no empty-item or data-set-observer methods.
 */
public interface WheelViewAdapter {
	int getItemsCount();

	View getItem(int index, View convertView, ViewGroup parent);
}

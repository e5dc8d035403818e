// A small stand-in written for this project for the android-wheel library (kankan.wheel.widget),
// with only the members the app calls.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}

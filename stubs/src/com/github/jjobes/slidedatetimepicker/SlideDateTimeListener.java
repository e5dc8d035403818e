// A small stand-in written for this project for the SlideDateTimePicker library
// (com.github.jjobes.slidedatetimepicker), with only the members the app calls.
package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

public abstract class SlideDateTimeListener {

	public abstract void onDateTimeSet(Date date);

	public void onDateTimeCancel() {
	}

}

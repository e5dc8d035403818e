// A small stand-in written for this project for the SlideDateTimePicker library
// (com.github.jjobes.slidedatetimepicker), with only the members the app calls. The picker is a
// dialog holding a DatePicker, a TimePicker and OK/Cancel buttons.
package com.github.jjobes.slidedatetimepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.lanrivo.mobile.main.R;

import java.util.Calendar;
import java.util.Date;

public class SlideDateTimePicker {
	private static final String TAG = "slideDateTimePicker";

	private final FragmentManager fragmentManager;
	private SlideDateTimeListener listener;
	private Date initialDate;

	private SlideDateTimePicker(FragmentManager fm) {
		this.fragmentManager = fm;
	}

	/**
	 * A null listener is accepted here and the dialog then reports nothing, whereas the library's
	 * SlideDateTimePicker.show() throws a NullPointerException when no listener was set.
	 */
	public void show() {
		PickerDialogFragment fragment = new PickerDialogFragment();
		fragment.listener = listener;
		fragment.initialDate = initialDate == null ? new Date() : initialDate;
		fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
	}

	public static class Builder {
		private final SlideDateTimePicker picker;

		public Builder(FragmentManager fm) {
			picker = new SlideDateTimePicker(fm);
		}

		public Builder setListener(SlideDateTimeListener listener) {
			picker.listener = listener;
			return this;
		}

		public Builder setInitialDate(Date initialDate) {
			picker.initialDate = initialDate;
			return this;
		}

		public SlideDateTimePicker build() {
			return picker;
		}
	}

	public static class PickerDialogFragment extends DialogFragment {
		// Not kept across re-creation: a re-created picker has no listener and reports nothing.
		SlideDateTimeListener listener;
		Date initialDate = new Date();

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Context context = getActivity();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(initialDate);

			final DatePicker datePicker = new DatePicker(context);
			datePicker.setId(R.id.datePicker);
			datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH), null);
			final TimePicker timePicker = new TimePicker(context);
			timePicker.setId(R.id.timePicker);
			// This stub always shows a 24-hour clock, whereas the library's picker follows the
			// device's 12/24-hour setting unless the builder sets one.
			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

			Button cancelButton = new Button(context);
			cancelButton.setId(R.id.cancelButton);
			cancelButton.setText(android.R.string.cancel);
			Button okButton = new Button(context);
			okButton.setId(R.id.okButton);
			okButton.setText(android.R.string.ok);
			LinearLayout buttons = new LinearLayout(context);
			buttons.setOrientation(LinearLayout.HORIZONTAL);
			buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			buttons.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

			LinearLayout content = new LinearLayout(context);
			content.setOrientation(LinearLayout.VERTICAL);
			content.addView(datePicker);
			content.addView(timePicker);
			content.addView(buttons);
			ScrollView scrollView = new ScrollView(context);
			scrollView.addView(content);

			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Calendar chosen = Calendar.getInstance();
					chosen.clear();
					chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
							timePicker.getCurrentHour(), timePicker.getCurrentMinute());
					SlideDateTimeListener l = listener;
					listener = null;
					dismiss();
					if (l != null) {
						l.onDateTimeSet(chosen.getTime());
					}
				}
			});
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SlideDateTimeListener l = listener;
					listener = null;
					dismiss();
					if (l != null) {
						l.onDateTimeCancel();
					}
				}
			});
			return new AlertDialog.Builder(context).setView(scrollView).create();
		}

		// back key or a touch outside
		@Override
		public void onCancel(DialogInterface dialog) {
			super.onCancel(dialog);
			if (listener != null) {
				SlideDateTimeListener l = listener;
				listener = null;
				l.onDateTimeCancel();
			}
		}
	}

}

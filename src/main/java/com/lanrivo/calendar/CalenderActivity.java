package com.lanrivo.calendar;

import android.app.Activity;

public class CalenderActivity extends Activity {

}

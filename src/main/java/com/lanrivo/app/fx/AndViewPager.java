package com.lanrivo.app.fx;

import android.app.Activity;

public class AndViewPager extends Activity {

}

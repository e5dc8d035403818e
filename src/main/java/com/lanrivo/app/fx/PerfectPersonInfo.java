package com.lanrivo.app.fx;

import android.app.Activity;

public class PerfectPersonInfo extends Activity {

}

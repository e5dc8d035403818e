package com.lanrivo.app.circle;

import android.app.Activity;

public class TeamChartsManger extends Activity {

}

package com.lanrivo.app.nearbye.group;

import android.app.Activity;

public class SaiShiDetailsManger extends Activity {

}

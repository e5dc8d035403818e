package com.lanrivo.app.setting;

import android.app.Activity;

public class Setting extends Activity {

}

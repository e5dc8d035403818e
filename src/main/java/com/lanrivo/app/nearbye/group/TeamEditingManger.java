package com.lanrivo.app.nearbye.group;

import android.app.Activity;

public class TeamEditingManger extends Activity {

}

package com.lanrivo.app.nearbye.aboutus;

import android.app.Activity;

public class TeamFightManger extends Activity {

}

package com.lanrivo.app.nearbye.aboutus;

import android.app.Activity;

public class TeamPersonalManger extends Activity {

}

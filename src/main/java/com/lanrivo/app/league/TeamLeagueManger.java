package com.lanrivo.app.league;

import android.app.Activity;

public class TeamLeagueManger extends Activity {

}

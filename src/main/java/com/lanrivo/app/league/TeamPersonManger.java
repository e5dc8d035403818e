package com.lanrivo.app.league;

import android.app.Activity;

public class TeamPersonManger extends Activity {

}

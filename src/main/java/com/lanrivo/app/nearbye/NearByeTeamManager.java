package com.lanrivo.app.nearbye;

import android.app.Activity;

public class NearByeTeamManager extends Activity {

}

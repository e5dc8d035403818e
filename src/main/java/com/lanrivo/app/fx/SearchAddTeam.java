package com.lanrivo.app.fx;

import android.app.Activity;

public class SearchAddTeam extends Activity {

}

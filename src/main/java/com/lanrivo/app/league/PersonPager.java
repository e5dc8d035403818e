package com.lanrivo.app.league;

import android.app.Activity;

public class PersonPager extends Activity {

}

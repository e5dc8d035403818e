package com.lanrivo.app.nearbye.aboutus;

import android.app.Activity;

public class PersonalFriends extends Activity {

}

package com.lanrivo.app.modify;

import android.app.Activity;

public class InvitePlayerActivity extends Activity {

}
